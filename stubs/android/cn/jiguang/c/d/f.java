/* Stand-in for an internal class of the JPush core SDK (outside push service), written for this build:
   the singleton that cn/jiguang/c/d/j.java calls; there is no push connection, so a(Context) does nothing. */
package cn.jiguang.c.d;

import android.content.Context;

public class f {
    private static final f instance = new f();

    static f a() {
        return instance;
    }

    void a(Context context) {
    }
}
