/*
 * Gives two scroll signals. onScrollChanged forwards each change to the OnScrollListener, and
 * startScrollStopCheck starts a polling loop on the view's message queue. The loop records
 * scrollY, checks it again every 100 ms, and calls the ScrollStoppedListener once when two
 * readings match, then stops. It runs only when started again.
 */
package com.example.wby.facaizhu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports scroll changes, and after startScrollStopCheck tells its
 * ScrollStoppedListener once the scroll position has stopped moving.
 */
public class ObservableScrollView extends ScrollView {
    /**
     * The position is compared every 100 ms; two equal readings mean the scroll has stopped.
     */
    private static final int STOP_CHECK_DELAY = 100;
    private OnScrollListener scrollViewListener;
    private ScrollStoppedListener scrollStoppedListener;
    /**
     * Reading from the previous check, shared by startScrollStopCheck and the checker.
     */
    private int lastScrollY;
    private final Runnable scrollStopChecker = new Runnable() {
        @Override
        public void run() {
            // Equal readings end the loop even when no listener is set; if scrolling resumes
            // later, another start call is needed.
            if (lastScrollY == getScrollY()) {
                if (scrollStoppedListener != null) {
                    scrollStoppedListener.onScrollStopped();
                }
            } else {
                lastScrollY = getScrollY();
                // Still moving, so the new reading is kept and checked again. Example: readings of
                // 300 at the start, then 420 and 420 report at the third reading, about 200 ms
                // after the start.
                postDelayed(this, STOP_CHECK_DELAY);
            }
        }
    };

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(OnScrollListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    public void setOnScrollStoppedListener(ScrollStoppedListener scrollStoppedListener) {
        this.scrollStoppedListener = scrollStoppedListener;
    }

    public void startScrollStopCheck() {
        // Removes any loop already pending, so repeated calls keep only one checker running.
        removeCallbacks(scrollStopChecker);
        lastScrollY = getScrollY();
        postDelayed(scrollStopChecker, STOP_CHECK_DELAY);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // The superclass call runs first, so the listener sees the view already at its new offset.
        super.onScrollChanged(x, y, oldX, oldY);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }

    public interface OnScrollListener {
        void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY);
    }

    public interface ScrollStoppedListener {
        void onScrollStopped();
    }
}
