/*
 * Draws a small 3x3 grid of circles from a pattern string: each point whose digit appears anywhere
 * in the string is filled, and the rest are outlines. The order of the digits is ignored and no
 * lines join the points, so only which points are used shows. setPath stores the string and
 * redraws, and the grid is centred on the view's shorter side.
 */
package com.example.wby.facaizhu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Small 3x3 preview of a gesture pattern: the points named in the path ("1".."9") are filled.
 */
public class LockIndicator extends View {

    private static final int COLOR_NORMAL = Color.parseColor("#cccccc");
    private static final int COLOR_SELECTED = Color.parseColor("#00aaee");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String path = "";

    public LockIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPath(String path) {
        // null becomes the empty string, so onDraw needs no null check and shows every point
        // unfilled.
        this.path = path == null ? "" : path;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The 40dp default applies when the parent leaves the size open; resolveSize keeps an
        // exact size and caps the default at an at-most limit.
        int defaultSize = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float side = Math.min(getWidth(), getHeight());
        float cell = side / 3f;
        // These offsets centre the square grid in a view that is not square; for example, 120 by
        // 80 gives side 80, cell about 26.7, left 20 and top 0.
        float left = (getWidth() - side) / 2f;
        float top = (getHeight() - side) / 2f;
        float radius = cell * 0.3f;
        paint.setStrokeWidth(radius / 4);
        for (int i = 0; i < 9; i++) {
            // Point i is lit when the character '1' + i is in the path; for example, i 4 checks
            // for '5'.
            boolean lit = path.indexOf((char) ('1' + i)) >= 0;
            paint.setStyle(lit ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(lit ? COLOR_SELECTED : COLOR_NORMAL);
            canvas.drawCircle(left + (i % 3 + 0.5f) * cell, top + (i / 3 + 0.5f) * cell, radius, paint);
        }
    }
}
