/*
 * Extends ListView to act as its own scroll listener: when a scroll comes to rest with the last
 * row showing, it calls the registered LoadingListener, and a later loadComplete call stops those
 * calls for good. Separately, onMeasure turns an unspecified height into a very large at-most
 * bound, so the list measures to the height of all its rows.
 */
package com.example.wby.facaizhu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView that asks its LoadingListener for more rows when the user scrolls to the last row,
 * until loadComplete says there is nothing more. Inside a ScrollView (unspecified height) it
 * measures to the full height of its rows.
 */
public class CustListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * Null until setOnLoadingListener is called; onScrollStateChanged skips the call while it is
     * null.
     */
    private LoadingListener loadingListener;
    /**
     * Set by loadComplete: the last page has arrived, so reaching the end no longer loads.
     */
    private boolean allLoaded;

    public CustListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registers itself as the one scroll listener; a later setOnScrollListener call by a
        // caller would replace it and stop the loading calls.
        setOnScrollListener(this);
    }

    public void setOnLoadingListener(LoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    public void loadComplete() {
        // Never reset in this class, so once set, this instance makes no further loading calls.
        allLoaded = true;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Asks once each time a scroll comes to rest with the last row on screen.
        if (scrollState == SCROLL_STATE_IDLE && !allLoaded && loadingListener != null
                && getCount() > 0 && getLastVisiblePosition() == getCount() - 1) {
            loadingListener.onLoading();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // Integer.MAX_VALUE >> 2 keeps the size within the bits a MeasureSpec can hold,
            // because the top two bits carry the mode; AT_MOST then lets ListView add up the
            // heights of all its rows.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public interface LoadingListener {
        void onLoading();
    }
}
