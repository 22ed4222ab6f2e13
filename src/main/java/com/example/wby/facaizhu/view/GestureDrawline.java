/*
 * Touch view that runs one gesture attempt per finger stroke. DOWN clears the last drawing, DOWN
 * and MOVE add each point circle the finger enters, and UP turns the hit points into the pattern
 * string and hands it to the listener. The selected list, the error flag and the last touch point
 * are shared by the touch handling and onDraw, which redraws after every event. clearDrawline
 * resets the list and the flag, either now or after a delay through clearRunnable, and a new touch
 * cancels a pending reset.
 */
package com.example.wby.facaizhu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the 3x3 gesture grid and the line the finger drags over it. The points are numbered 1 to 9
 * row by row, and a finished drawing becomes the string of the numbers in the order they were hit.
 */
public class GestureDrawline extends View {

    /** Drawings with fewer points are not counted as an attempt when verifying. */
    private static final int MIN_POINTS = 4;

    /**
     * Outline colour of points not yet hit; hit points use the selected colour, or the error
     * colour after a failed check.
     */
    private static final int COLOR_NORMAL = Color.parseColor("#cccccc");
    private static final int COLOR_SELECTED = Color.parseColor("#00aaee");
    private static final int COLOR_ERROR = Color.parseColor("#ff5b45");

    /**
     * Fixed at construction; decides between reporting the pattern and checking it against
     * password.
     */
    private final boolean isVerify;
    private final String password;
    private final GestureListener listener;

    /** Indexes 0..8 of the points hit so far, in order. */
    private final List<Integer> selected = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Last touch position, used by onDraw for the trailing line from the last hit point to the
     * finger.
     */
    private float touchX, touchY;
    /**
     * True from DOWN until UP or CANCEL; the trailing line is drawn only while it is set.
     */
    private boolean drawing = false;
    /**
     * Set only by a failed check; draws all hit points in the error colour until the next DOWN or
     * clear.
     */
    private boolean error = false;

    private final Runnable clearRunnable = new Runnable() {
        @Override
        public void run() {
            selected.clear();
            error = false;
            invalidate();
        }
    };

    public GestureDrawline(Context context, boolean isVerify, String password, GestureListener listener) {
        super(context);
        this.isVerify = isVerify;
        this.password = password;
        this.listener = listener;
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Clears the drawn pattern after delayMs; a touch before then cancels the pending clear and
     * starts a new drawing.
     */
    public void clearDrawline(long delayMs) {
        // Drops any reset still pending, so after repeated calls only the latest delay is in
        // effect.
        removeCallbacks(clearRunnable);
        if (delayMs > 0) {
            postDelayed(clearRunnable, delayMs);
        } else {
            // A zero or negative delay resets at once, on the calling thread.
            clearRunnable.run();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new stroke cancels a pending clear, so an old timer cannot wipe the new
                // drawing.
                removeCallbacks(clearRunnable);
                selected.clear();
                error = false;
                drawing = true;
                hitPoint(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                hitPoint(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                finishDrawing();
                break;
            case MotionEvent.ACTION_CANCEL:
                // CANCEL skips finishDrawing, so an interrupted stroke is never reported.
                drawing = false;
                break;
        }
        invalidate();
        // Returning true keeps the MOVE and UP events of the stroke coming to this view.
        return true;
    }

    private void finishDrawing() {
        // A stroke that hit no point is neither reported nor checked.
        if (selected.isEmpty()) {
            return;
        }
        StringBuilder pattern = new StringBuilder();
        for (int index : selected) {
            // Indexes 0..8 become digits 1..9; for example, hits at indexes 0, 4, 8, 7 give
            // "1598".
            pattern.append(index + 1);
        }
        String input = pattern.toString();
        // In verify mode a three-point drawing, for example, goes to onPatternInput and never sets
        // the error flag; four or more points are compared.
        if (!isVerify || selected.size() < MIN_POINTS) {
            listener.onPatternInput(input);
        } else if (input.equals(password)) {
            listener.onCheckPassed();
        } else {
            error = true;
            listener.onCheckFailed();
        }
    }

    private void hitPoint(float x, float y) {
        float cell = getCellSize();
        // Example: with a 300 px side each cell is 100 px, so a touch at (250, 40) lands in column
        // 2, row 0, index 2, and it is a hit because it lies within the 30 px radius of the centre
        // (250, 50).
        int col = (int) (x / cell);
        int row = (int) (y / cell);
        // Small negative coordinates truncate to 0 and pass this check, but the radius test below
        // still rejects them.
        if (col < 0 || col > 2 || row < 0 || row > 2) {
            return;
        }
        float dx = x - (col + 0.5f) * cell;
        float dy = y - (row + 0.5f) * cell;
        float radius = getRadius();
        int index = row * 3 + col;
        // Each point counts once; passing over it again adds nothing, so a pattern never repeats a
        // digit.
        if (dx * dx + dy * dy <= radius * radius && !selected.contains(index)) {
            selected.add(index);
        }
    }

    private float getCellSize() {
        // The shorter side is used so the grid stays square.
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float getRadius() {
        return getCellSize() * 0.3f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getCellSize();
        float radius = getRadius();
        int activeColor = error ? COLOR_ERROR : COLOR_SELECTED;

        // Drawn in three passes: outlines of all nine points, filled centres of the hit points,
        // then connecting lines in the order they were hit.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius / 10);
        for (int i = 0; i < 9; i++) {
            paint.setColor(selected.contains(i) ? activeColor : COLOR_NORMAL);
            canvas.drawCircle(centerX(i, cell), centerY(i, cell), radius, paint);
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(activeColor);
        for (int i : selected) {
            canvas.drawCircle(centerX(i, cell), centerY(i, cell), radius / 3, paint);
        }

        // Lines are twice as thick as the circle outlines.
        paint.setStrokeWidth(radius / 5);
        for (int i = 1; i < selected.size(); i++) {
            int from = selected.get(i - 1);
            int to = selected.get(i);
            canvas.drawLine(centerX(from, cell), centerY(from, cell), centerX(to, cell), centerY(to, cell), paint);
        }
        if (drawing && !selected.isEmpty()) {
            int last = selected.get(selected.size() - 1);
            canvas.drawLine(centerX(last, cell), centerY(last, cell), touchX, touchY, paint);
        }
    }

    private static float centerX(int index, float cell) {
        // Example: index 5 is column 5 % 3 = 2, row 5 / 3 = 1, so its centre is at (2.5, 1.5)
        // cells.
        return (index % 3 + 0.5f) * cell;
    }

    private static float centerY(int index, float cell) {
        return (index / 3 + 0.5f) * cell;
    }

    /**
     * In set mode every finished drawing is reported through onPatternInput. In verify mode a
     * drawing of at least four points is compared with the stored password and reported through
     * onCheckPassed or onCheckFailed; a shorter one goes to onPatternInput.
     */
    public interface GestureListener {
        void onPatternInput(String inputPattern);

        void onCheckPassed();

        void onCheckFailed();
    }
}
