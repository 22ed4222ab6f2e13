/*
 * Builds a vertical pair of text views in code: the body text and a clickable toggle label below
 * it. setText and onClick only set the relayout flag. The work happens in onMeasure, which
 * measures the text with no line limit to count its lines, then either hides the toggle for short
 * text or caps the lines at three while collapsed, and measures again. Between changes, measuring
 * goes straight to LinearLayout, so the last visibility and line cap stay in force.
 */
package com.example.wby.facaizhu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.wby.facaizhu.R;

/**
 * A text block that shows at most three lines with a "展开" toggle under it; the toggle shows the
 * whole text and turns into "收起". Text of three lines or fewer gets no toggle.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    private static final int COLLAPSED_LINES = 3;
    private final TextView textView;
    private final TextView toggleView;
    /**
     * Starts collapsed, which matches the initial "展开" label.
     */
    private boolean collapsed = true;
    /**
     * Set when the text or the state changes, so the next measure works out the lines again.
     */
    private boolean relayout;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        textView = new TextView(context);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggleView = new TextView(context);
        toggleView.setText("展开");
        toggleView.setTextColor(getResources().getColor(R.color.blue));
        toggleView.setOnClickListener(this);
        addView(toggleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(String text) {
        // The flag is set before the text changes, so the layout pass the new text brings counts
        // the lines again.
        relayout = true;
        textView.setText(text);
    }

    @Override
    public void onClick(View v) {
        collapsed = !collapsed;
        toggleView.setText(collapsed ? "展开" : "收起");
        relayout = true;
        // Toggling only changes the flag, so without a layout request the new state would not show
        // until something else remeasures.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!relayout) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Cleared at once so that only this pass does the two-step measure.
        relayout = false;
        // First measure the whole text to learn how many lines it takes.
        toggleView.setVisibility(GONE);
        textView.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (textView.getLineCount() <= COLLAPSED_LINES) {
            return;
        }
        if (collapsed) {
            textView.setMaxLines(COLLAPSED_LINES);
        }
        toggleView.setVisibility(VISIBLE);
        // Measured a second time because the line cap and the toggle's visibility changed the
        // children's sizes.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
