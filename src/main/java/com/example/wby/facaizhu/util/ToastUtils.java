/*
 * Reuses a single Toast, so a new message replaces the text of the one on screen instead of
 * queueing behind it. Every toast is shown centered.
 */
package com.example.wby.facaizhu.util;

import android.view.Gravity;
import android.widget.Toast;

/**
 * 吐司
 */
public class ToastUtils {

    private static Toast toast;


    public static void show(CharSequence text) {
        if (toast == null) {
            toast = Toast.makeText(AppUtils.getAppContext(), text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.setGravity(Gravity.CENTER,0,0);
        toast.show();
    }
}
