package com.example.wby.facaizhu.util;

import android.util.Log;

/**
 * Static logging calls, all (tag, message) and all passed straight to android.util.Log. Callers
 * use several names for the same call; each name maps to one log level:
 * d/debug/log to DEBUG, i/info/print to INFO, b (app foreground/background notes in
 * BaseApplication) to INFO, warn to WARN, e/logError/a (crash-report notes in BaseApplication) to
 * ERROR.
 */
public class Logger {

    public static void a(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void b(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void print(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
