/* Stand-in for an internal class of the JPush core SDK (outside push service), written for this build:
   only what the stray SDK file cn/jiguang/c/d/j.java uses. There is no push connection, so the actions do nothing. */
package cn.jiguang.c.d;

import android.content.Context;
import android.os.Bundle;

public class i {
    boolean g_2;

    static void access$2600(i owner, String action, Bundle extras) {
    }

    static void access$3500(i owner, Context context, String action, Bundle extras) {
    }
}
