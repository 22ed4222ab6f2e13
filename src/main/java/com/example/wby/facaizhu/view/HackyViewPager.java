/*
 * Wraps ViewPager's touch interception in a catch, so an IllegalArgumentException thrown there
 * ends interception for that event instead of propagating.
 */
package com.example.wby.facaizhu.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager for PhotoView pages. Zooming a photo with two fingers can make ViewPager's
 * onInterceptTouchEvent throw IllegalArgumentException (pointer index out of range); such events
 * are left to the page instead.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false lets the page, not the pager, handle the event.
            return false;
        }
    }
}
