/*
 * Forwards every scroll change of this ScrollView to one optional listener, which gets this view
 * plus the new and old x and y offsets.
 */
package com.example.wby.facaizhu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports every scroll change to its ScrollViewListener.
 */
public class CustScrollView extends ScrollView {
    private ScrollViewListener scrollViewListener;

    public CustScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The superclass call runs first, so the listener sees the view already at its new offset.
        super.onScrollChanged(x, y, oldx, oldy);
        // With no listener set, scrolling works as in a plain ScrollView.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    public interface ScrollViewListener {
        void onScrollChanged(CustScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
