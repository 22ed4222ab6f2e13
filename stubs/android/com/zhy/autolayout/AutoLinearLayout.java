/* Stand-in for com.zhy:autolayout (outside UI library), written for this build: the original scales
   sizes written in design px to the device; this build's layouts use dp, so a plain LinearLayout is
   the working form. AutoLinearLayout.LayoutParams is LinearLayout.LayoutParams. */
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AutoLinearLayout extends LinearLayout {

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
