/*
 * ViewPager calls transformPage for each page with its offset from the current page. Pages more
 * than one width away are hidden, and those within one width are scaled down to no less than 85%,
 * shifted toward the centre, and faded to as little as half opacity.
 */
package com.example.wby.facaizhu.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shrinks and fades the pages beside the current one as they move away from the centre.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            // Off screen on either side.
            page.setAlpha(0f);
            return;
        }
        // position runs from -1 (one page to the left) through 0 (centre) to 1 (one page right).
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
        float verticalMargin = page.getHeight() * (1 - scale) / 2;
        float horizontalMargin = page.getWidth() * (1 - scale) / 2;
        // Pulls the shrunken page back towards the centre so the gap between pages stays small.
        if (position < 0) {
            // Example: a 1000 by 1600 page at scale 0.85 has a horizontal margin of 75 and a
            // vertical margin of 120, so a page on the left moves 75 - 60 = 15 px right.
            page.setTranslationX(horizontalMargin - verticalMargin / 2);
        } else {
            page.setTranslationX(-horizontalMargin + verticalMargin / 2);
        }
        page.setScaleX(scale);
        page.setScaleY(scale);
        // Example: position 0.1 gives scale 0.9 and alpha 0.5 + (0.05 / 0.15) * 0.5, about 0.67;
        // from 0.15 on, scale stays 0.85 and alpha stays 0.5.
        page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
    }
}
