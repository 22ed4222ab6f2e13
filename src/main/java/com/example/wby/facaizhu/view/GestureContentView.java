/*
 * Wraps a single GestureDrawline and keeps it square: onMeasure takes the smaller offered side,
 * measures the drawline exactly to it, and onLayout fills this view with it. The verify mode,
 * password and listener are handed to the drawline, so finished drawings reach the listener from
 * there. clearPattern passes straight through to it, and setParentView places this view, centred,
 * in the given FrameLayout.
 */
package com.example.wby.facaizhu.view;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Square holder of the gesture grid, added into a FrameLayout of the screen by setParentView.
 */
public class GestureContentView extends ViewGroup {

    private final GestureDrawline drawline;

    /**
     * @param isVerify true to check drawings against password, false to report them as input
     * @param password the stored pattern, used only when isVerify is true
     */
    public GestureContentView(Context context, boolean isVerify, String password,
                              GestureDrawline.GestureListener listener) {
        super(context);
        drawline = new GestureDrawline(context, isVerify, password, listener);
        addView(drawline);
    }

    public void setParentView(FrameLayout parent) {
        parent.addView(this, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /**
     * Clears the drawn pattern after delayMs milliseconds.
     */
    public void clearPattern(long delayMs) {
        drawline.clearDrawline(delayMs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: an offer of 1080 by 1500 gives a 1080 square, and the extra height is ignored.
        int side = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        int childSpec = MeasureSpec.makeMeasureSpec(side, MeasureSpec.EXACTLY);
        drawline.measure(childSpec, childSpec);
        setMeasuredDimension(side, side);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Fills the whole square, since the child was measured to exactly this size.
        drawline.layout(0, 0, r - l, b - t);
    }
}
