/* Stand-in for com.jude:easyrecyclerview (outside UI library), written for this build:
   a FrameLayout holding a RecyclerView inside a SwipeRefreshLayout, plus a progress view shown while
   the adapter is still empty and an empty view shown when it stays empty. */
package com.jude.easyrecyclerview;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class EasyRecyclerView extends FrameLayout {

    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final FrameLayout progressView;
    private final FrameLayout emptyView;

    private RecyclerView.Adapter observedAdapter;
    // Shows the list or the empty view whenever the adapter's data changes.
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            update();
        }
    };

    /**
     * The attrs only reach FrameLayout. No progress, empty or padding attributes are read from XML
     * here, unlike the library, which sets its views from them.
     */
    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        refreshLayout = new SwipeRefreshLayout(context);
        refreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Pull to refresh only works once a refresh listener is set.
        refreshLayout.setEnabled(false);
        progressView = new FrameLayout(context);
        emptyView = new FrameLayout(context);
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(progressView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showRecycler();
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recyclerView.setLayoutManager(manager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
        observe(adapter);
        showRecycler();
    }

    /** Like setAdapter, but shows the progress view until the adapter gets data. */
    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
        observe(adapter);
        if (dataCount(adapter) == 0) {
            showProgress();
        }
    }

    public void setProgressView(@LayoutRes int res) {
        progressView.removeAllViews();
        LayoutInflater.from(getContext()).inflate(res, progressView);
    }

    public void setEmptyView(View view) {
        emptyView.removeAllViews();
        emptyView.addView(view);
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        refreshLayout.setEnabled(true);
        refreshLayout.setOnRefreshListener(listener);
    }

    public void setRefreshing(final boolean refreshing) {
        // Posted, so a spinner started while the view is being set up survives the first showRecycler().
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(refreshing);
            }
        });
    }

    public void setRefreshingColorResources(@ColorRes int... colorRes) {
        refreshLayout.setColorSchemeResources(colorRes);
    }

    /** Shows the empty view; without one, the list stays shown. */
    public void showEmpty() {
        if (emptyView.getChildCount() > 0) {
            hideAll();
            emptyView.setVisibility(View.VISIBLE);
        } else {
            showRecycler();
        }
    }

    private void showProgress() {
        if (progressView.getChildCount() > 0) {
            hideAll();
            progressView.setVisibility(View.VISIBLE);
        } else {
            showRecycler();
        }
    }

    private void showRecycler() {
        hideAll();
        recyclerView.setVisibility(View.VISIBLE);
    }

    private void hideAll() {
        progressView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);
        recyclerView.setVisibility(View.INVISIBLE);
    }

    private void observe(RecyclerView.Adapter adapter) {
        if (observedAdapter != null) {
            observedAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        observedAdapter = adapter;
        adapter.registerAdapterDataObserver(dataObserver);
    }

    private void update() {
        if (dataCount(observedAdapter) == 0) {
            showEmpty();
        } else {
            showRecycler();
        }
    }

    private static int dataCount(RecyclerView.Adapter adapter) {
        return adapter instanceof RecyclerArrayAdapter ? ((RecyclerArrayAdapter) adapter).getCount() : adapter.getItemCount();
    }
}
