/* Stand-in for the Bugly upgrade/hot-fix client (outside service), written for this build: no patches are
   fetched, so installing Tinker does nothing. */
package com.tencent.bugly.beta;

public class Beta {
    public static void installTinker(Object applicationLike) {
    }
}
