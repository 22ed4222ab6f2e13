/* Stand-in for com.zhy:autolayout (outside UI library), written for this build: the original scales
   sizes written in design px to the device; this build's layouts use dp, so a plain RelativeLayout is
   the working form. AutoRelativeLayout.LayoutParams is RelativeLayout.LayoutParams. */
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AutoRelativeLayout extends RelativeLayout {

    public AutoRelativeLayout(Context context) {
        super(context);
    }

    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
