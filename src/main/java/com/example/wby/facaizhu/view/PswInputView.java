/*
 * An EditText limited to six numeric characters that paints its own look: onDraw skips EditText's
 * drawing and paints a bordered row of six boxes with one dot per typed character. A text watcher
 * reports every change to the InputCallback, as complete at six characters and as incomplete
 * otherwise. onSelectionChanged pins the cursor to the end, the keyboard is requested whenever the
 * window gains focus, and onMeasure makes the view one box high unless the height is exact.
 */
package com.example.wby.facaizhu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Six-digit pay password input: six boxes in a row, a dot in each box for a typed digit. The
 * digits are typed on the soft keyboard, which opens when the view's window gets focus.
 */
public class PswInputView extends EditText {

    private static final int PASSWORD_LENGTH = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Null until setInputCallBack is called; text changes before then are not reported.
     */
    private InputCallback inputCallback;

    public PswInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Number input with the password variation, so the keyboard offers digits.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Caps the text at six characters, so six is the longest length the watcher sees.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        // Long press is turned off for this field, so it brings up no text menu.
        setLongClickable(false);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.parseColor("#cccccc"));
        borderPaint.setStrokeWidth(2);
        dotPaint.setColor(Color.BLACK);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (inputCallback == null) {
                    return;
                }
                // Runs on every change, including deletions and setText. Typing the first digit
                // also calls onInputIncomplete, not only a deletion. Typing the sixth digit calls
                // onInputComplete, and deleting one after that calls onInputIncomplete again.
                if (s.length() == PASSWORD_LENGTH) {
                    inputCallback.onInputComplete(s.toString());
                } else {
                    inputCallback.onInputIncomplete();
                }
            }
        });
    }

    public void setInputCallBack(InputCallback inputCallback) {
        this.inputCallback = inputCallback;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            // Focus is taken first so the keyboard has a target; this runs each time the window
            // regains focus, for example after a dialog on top closes.
            requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Digits are always added at the end, since the hidden text cannot be edited in the middle. */
    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        Editable text = getText();
        // Any cursor move or selection away from the end is undone; setSelection calls back into
        // this method, but then both ends equal the length and the check stops there.
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            setSelection(text.length());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // Example: 600 px wide gives 100 px high, so each box is square; an exact height from
            // the layout is kept.
            setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() / PASSWORD_LENGTH);
        }
    }

    /** Draws the boxes and dots only; the typed digits themselves are never drawn. */
    @Override
    protected void onDraw(Canvas canvas) {
        // Box width; the five inner lines at box, 2*box and so on up to 5*box split the border
        // into six.
        float box = (float) getWidth() / PASSWORD_LENGTH;
        // An inset of half the stroke keeps the border's outer edge inside the view, where it
        // would otherwise lose half its width to clipping.
        float half = borderPaint.getStrokeWidth() / 2;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawRect(rect, borderPaint);
        for (int i = 1; i < PASSWORD_LENGTH; i++) {
            canvas.drawLine(box * i, 0, box * i, getHeight(), borderPaint);
        }
        int typed = getText() == null ? 0 : getText().length();
        // Example: 600 by 100 gives box 100 and a dot radius of 12.5, with dots centred at x 50,
        // 150 and so on along the middle.
        float radius = Math.min(box, getHeight()) / 8;
        for (int i = 0; i < typed; i++) {
            canvas.drawCircle(box * (i + 0.5f), getHeight() / 2f, radius, dotPaint);
        }
    }

    public interface InputCallback {
        /** All six digits are typed. */
        void onInputComplete(String result);

        /** Fewer than six digits are typed (after a digit was deleted). */
        void onInputIncomplete();
    }
}
