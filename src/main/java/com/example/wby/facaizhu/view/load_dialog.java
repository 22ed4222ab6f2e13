/*
 * Builds a plain Android Dialog whose content is a centered vertical layout with a ProgressBar
 * above a TextView, then lets callers set its message and whether it can be cancelled, and show or
 * dismiss it. builder() creates both dialog and messageText, so every other method reads fields
 * that stay null until it has run.
 */
package com.example.wby.facaizhu.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading dialog: a spinner above a message. Call builder() once before the other methods.
 */
public class load_dialog {

    private final Context context;
    private Dialog dialog;
    private TextView messageText;

    public load_dialog(Context context) {
        this.context = context;
    }

    public load_dialog builder() {
        // Converts 20 dp to pixels. A density of 3.0 gives 60 px, and the int cast truncates, so a
        // density of 1.33 gives 26.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        messageText = new TextView(context);
        layout.addView(messageText);

        dialog = new Dialog(context);
        // This must come before setContentView, because Android refuses window feature requests
        // once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        return this;
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setMessage(String message) {
        messageText.setText(message);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
