/*
 * Flow layout for radio buttons. onMeasure walks the visible children in order, measures each one
 * with its margins, and wraps to a new line when the next one would pass the available width; the
 * line heights are summed for the total height. onLayout repeats the same walk with the width it
 * was given. Both passes must keep the same wrapping rule, or children would be placed where they
 * were not measured.
 */
package com.example.wby.facaizhu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

/**
 * A RadioGroup that lays its buttons out left to right and starts a new line when the next button
 * does not fit. The buttons stay direct children, so check, clearCheck, getCheckedRadioButtonId
 * and the OnCheckedChangeListener work as in RadioGroup.
 */
public class AutoRadioGroup extends RadioGroup {

    /**
     * Only the (Context, AttributeSet) constructor is declared, which is the one layout inflation
     * calls.
     */
    public AutoRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This is the width inside the padding. Under an UNSPECIFIED spec this size is no real
        // limit, which is what the bounded flag records.
        int available = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children take no space and do not break lines, while INVISIBLE children still
            // do.
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is measured against the group's own specs with no width used yet, so a
            // single button may be as wide as the whole group.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            // RadioGroup.LayoutParams carries the margins that are added to the child's size
            // below.
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A button that would cross the right edge starts the next line.
            if (bounded && x > 0 && x + w > available) {
                // Example: with 300 available and buttons 120 wide, 0+120 fits and 120+120=240
                // fits, but 240+120=360 is over 300. The third button therefore starts a new line
                // at x=0, and y grows by the first line's height. The x > 0 test keeps a button
                // wider than the whole row on a line of its own instead of leaving an empty line
                // before it.
                y += lineHeight;
                x = 0;
                lineHeight = 0;
            }
            x += w;
            lineHeight = Math.max(lineHeight, h);
            // widest tracks the longest line, so when the spec allows, a group whose buttons fit
            // on one short line reports only that width.
            widest = Math.max(widest, x);
        }
        // resolveSize caps the size at an AT_MOST limit, returns an EXACTLY size as given, and
        // uses the wanted size when the spec is UNSPECIFIED.
        int width = resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The width here comes from the bounds actually assigned to the group, not from the
        // measure spec.
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // This is the same wrap test as in onMeasure, so lines break exactly where the heights
            // were counted.
            if (x > 0 && x + w > available) {
                y += lineHeight;
                x = 0;
                lineHeight = 0;
            }
            // The child's own left and top margins offset it within its slot, whose width w
            // already includes both side margins.
            int left = getPaddingLeft() + x + lp.leftMargin;
            int top = getPaddingTop() + y + lp.topMargin;
            // Each child is placed at its measured size and is not stretched or centred, so a
            // shorter button sits at the top of a taller line.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
