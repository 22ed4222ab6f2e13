/* Stand-in for com.zhy:autolayout (outside UI library), written for this build: the original rescales
   a view's design-px sizes to the device; this build's layouts use dp, which Android already scales,
   so there is nothing to rescale. */
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {

    public static void autoSize(View view) {
        // Sizes are in dp: left as they are.
    }
}
