/* Stand-in for the JPush core SDK's logger (outside push service), written for this build: info lines go to logcat. */
package cn.jiguang.d;

import android.util.Log;

public class d {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
