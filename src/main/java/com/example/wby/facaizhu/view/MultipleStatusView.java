/*
 * A FrameLayout whose showContent makes every child visible, whatever visibility the child had
 * before.
 */
package com.example.wby.facaizhu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the content (the children from the layout) and shows it. The retry listener is kept for
 * a state other than the content; this build shows no other state.
 */
public class MultipleStatusView extends FrameLayout {

    private View.OnClickListener onRetryClickListener;

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRetryClickListener(View.OnClickListener onRetryClickListener) {
        this.onRetryClickListener = onRetryClickListener;
    }

    public void showContent() {
        // Covers every child, including ones hidden in the layout.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(View.VISIBLE);
        }
    }
}
