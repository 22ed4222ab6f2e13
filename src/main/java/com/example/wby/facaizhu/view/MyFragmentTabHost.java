/*
 * Subclasses FragmentTabHost only to provide the context-and-attributes constructor that layout
 * inflation uses; all tab behaviour comes from FragmentTabHost.
 */
package com.example.wby.facaizhu.view;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

/**
 * The tab host of the record, card, notice and product detail screens. setup(context, manager,
 * containerId) builds the tab row when the layout has none, and each tab shows its fragment in
 * containerId.
 */
public class MyFragmentTabHost extends FragmentTabHost {

    public MyFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
