/* Stand-in for the JPush client (outside push service), written for this build: there is no push
   server, so setup calls do nothing and setAlias reports success (code 0) with the alias given. */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setLatestNotificationNumber(Context context, int maxNum) {
    }

    public static void setDefaultPushNotificationBuilder(CustomPushNotificationBuilder builder) {
    }

    /**
     * Calls back at once with code 0; JPush answers later, from its server.
     */
    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        if (callback != null) {
            callback.gotResult(0, alias, null);
        }
    }
}
