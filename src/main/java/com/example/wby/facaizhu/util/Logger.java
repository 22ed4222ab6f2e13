/*
 * Each method forwards its tag and message unchanged, with one extra static call; nothing is
 * filtered or reformatted here.
 */
package com.example.wby.facaizhu.util;

import android.util.Log;

/**
 * Static logging calls, all (tag, message) and all passed straight to android.util.Log at the
 * level of the same name.
 */
public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
