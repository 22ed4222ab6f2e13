/* Stand-in for the JPush client (outside push service), written for this build: holds the custom
   notification layout settings; no notification is ever shown because no push arrives. */
package cn.jpush.android.api;

import android.content.Context;

public class CustomPushNotificationBuilder {
    public int statusBarDrawable;
    public int layoutIconDrawable;
    public int notificationDefaults;

    /**
     * Ignores the layout and view ids, which JPush keeps to build notifications.
     */
    public CustomPushNotificationBuilder(Context context, int layoutId, int iconViewId, int titleViewId, int textViewId) {
    }
}
