/* Stand-in for the Bugly client (outside crash-report service), written for this build: no reports are sent, so both calls do nothing. */
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
    }

    public static void init(Context context, String appId, boolean isDebug) {
    }
}
