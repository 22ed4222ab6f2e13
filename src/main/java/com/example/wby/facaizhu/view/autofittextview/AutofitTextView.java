/*
 * Keeps a single line of text within the width it is measured at. Each measure with a known width
 * starts again from the layout's text size and steps down one pixel at a time until the text fits
 * or the minimum is reached. Every text change asks for a new layout, so the size is worked out
 * again for the new text.
 */
package com.example.wby.facaizhu.view.autofittextview;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A one-line TextView that lowers its text size, down to 8sp, until the text fits its width. The
 * size it starts from is the one set in the layout.
 */
public class AutofitTextView extends TextView {
    private final float maxTextSize;
    private final float minTextSize;

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(1);
        // Read after the superclass constructor, so the size from the layout attributes is where
        // every fit starts; a caller's later setTextSize is overwritten by the next fitting
        // measure.
        maxTextSize = getTextSize();
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getResources().getDisplayMetrics());
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // A new text of the same height does not remeasure a TextView by itself, so ask for it.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            // The room for text is the offered width minus the compound padding; with an
            // UNSPECIFIED width the size stays as last set.
            fitText(MeasureSpec.getSize(widthMeasureSpec) - getCompoundPaddingLeft() - getCompoundPaddingRight());
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void fitText(int width) {
        if (width <= 0) {
            return;
        }
        String text = getText().toString();
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        paint.setTextSize(size);
        // Example: starting at 48 px, a text 230 px wide at that size, in a width of 200, steps
        // through 47, 46 and so on, stopping at about 41 px, since text width scales with size.
        while (size > minTextSize && paint.measureText(text) > width) {
            // Never goes below the minimum, so long text may still be wider than the view at 8sp.
            size = Math.max(size - 1, minTextSize);
            paint.setTextSize(size);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
