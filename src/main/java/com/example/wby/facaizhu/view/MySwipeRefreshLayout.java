/*
 * Adds a gesture check in front of SwipeRefreshLayout's interception: once a drag has moved
 * sideways farther than both the touch slop and its own vertical distance, this layout stops
 * intercepting, so a child that scrolls horizontally keeps the gesture. The pulling flag is set
 * when the parent takes a gesture and cleared on DOWN, UP and CANCEL, and isBusy combines it with
 * the refresh state.
 */
package com.example.wby.facaizhu.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * SwipeRefreshLayout that leaves sideways drags to its children and tells whether a pull to
 * refresh is under way.
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * Distance in pixels a finger must move before it counts as a drag, scaled for the screen.
     */
    private final int touchSlop;
    private float startX, startY;
    private boolean pulling = false;

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - startX);
                // Example with a slop of 16: moving 30 sideways and 10 down returns false, while
                // 10 sideways and 30 down goes on to the parent's check.
                if (dx > touchSlop && dx > Math.abs(ev.getY() - startY)) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                break;
        }
        // A true result means the parent took the gesture as a pull, so pulling stays set until
        // that gesture ends.
        boolean intercepted = super.onInterceptTouchEvent(ev);
        if (intercepted) {
            pulling = true;
        }
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // Once the gesture is intercepted, its later events arrive here and not in
        // onInterceptTouchEvent, so the end of a pull is seen here.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            pulling = false;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * True while the user pulls this layout down or while it shows the refreshing spinner.
     */
    public boolean isBusy() {
        return pulling || isRefreshing();
    }
}
