/*
 * Gathers static helpers that reach Android services through the context from getAppContext, so
 * BaseApplication must have set its context before any of them runs. The notification helpers
 * chain: isDarkTheme asks getTextColor for the text color of a freshly built default notification,
 * which can fall back to the search in findTextColor, and then measures that color against black
 * with isColorSimilar. The other helpers read package metadata and version info, build a
 * device-info map, convert units and open a URL in one of two in-app web screens.
 */
package com.example.wby.facaizhu.util;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.example.wby.facaizhu.activity.webview;
import com.example.wby.facaizhu.activity.webview_new;
import com.example.wby.facaizhu.api.ApiClient;
import com.example.wby.facaizhu.application.BaseApplication;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * 应用相关的Utils，可用于与Manifest,Res有关的操作
 */
public class AppUtils {

    // 判断通知栏颜色，1、如果找到设置的text控件，则返回该控件的颜色，否则，2
    // 遍历通知栏的布局，取最后一个颜色不为白色的text控件
    // 将找到的颜色与黑色进行比较，不相近时返回true
    public static boolean isDarkTheme(Context context) {
        return !isColorSimilar(Color.BLACK, getTextColor(context));
    }

    /**
     * Builds an empty notification only to inflate its layout. The title view's color wins when
     * the layout has android.R.id.title, and otherwise the search in findTextColor decides.
     */
    public static int getTextColor(Context context) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        Notification notification = builder.build();
        RemoteViews contentViews = notification.contentView;
        int layoutId = contentViews.getLayoutId();
        ViewGroup localView = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null, false);
        if (localView.findViewById(android.R.id.title) != null) {
            TextView titleTextView = (TextView) localView.findViewById(android.R.id.title);
            return titleTextView.getCurrentTextColor();
        } else {
            return findTextColor(localView);
        }
    }

    /**
     * Walks the layout level by level with a queue of ViewGroups and returns the color of the last
     * TextView reached whose color is not pure white, because later matches overwrite earlier
     * ones. If there is no such TextView it returns 0, which isColorSimilar turns into opaque
     * black, so isDarkTheme then reports false.
     */
    private static int findTextColor(ViewGroup viewGroup) {
        int color = 0;
        LinkedList<ViewGroup> queue = new LinkedList<ViewGroup>();

        queue.add(viewGroup);
        while (queue.size() > 0) {
            ViewGroup current = queue.getFirst();

            for (int i = 0; i < current.getChildCount(); ++i) {
                if (current.getChildAt(i) instanceof ViewGroup) {
                    queue.add((ViewGroup) current.getChildAt(i));
                } else if (current.getChildAt(i) instanceof TextView) {
                    int currentTextColor = ((TextView) current.getChildAt(i)).getCurrentTextColor();
                    if (currentTextColor != Color.WHITE) {
                        color = currentTextColor;
                    }
                }
            }

            // Drops the group just scanned. Its child groups were added at the tail, so the loop
            // ends only after every nested group has been visited.
            queue.remove(current);
        }

        return color;
    }

    /**
     * Treats two colors as alike when their straight-line RGB distance is under 180, out of a
     * possible 441.7. Black against a gray of 100 in each channel gives sqrt(3 × 100²) ≈ 173.2, so
     * similar; a gray of 117 gives about 202.6, so not similar.
     */
    private static boolean isColorSimilar(int color1, int color2) {


        // OR-ing the top byte makes both colors opaque and updates the locals that the next two
        // lines read; the red, green and blue values are unchanged.
        int pixR = Color.red(color1 |= -16777216) - Color.red(color2 |= -16777216);
        int pixG = Color.green(color1) - Color.green(color2);
        int pixB = Color.blue(color1) - Color.blue(color2);
        double distance = Math.sqrt(pixR * pixR + pixG * pixG + pixB * pixB);

        return distance < 180.0D;
    }


    //返回渠道号
    public static String getChannelCode() {
        // Pads the QFZ metadata value to at least three characters with leading zeros: 5 becomes
        // "005", 12 becomes "012", and 123 or longer stays as it is. A missing metadata bundle or
        // key raises an exception, which is logged, and the empty string is returned.
        String channelCode = "";
        try {
            ApplicationInfo appInfo = getAppContext()
                    .getPackageManager()
                    .getApplicationInfo(getAppContext().getPackageName(), PackageManager.GET_META_DATA);
            Object channelNumber = appInfo.metaData.get("QFZ");
            if (channelNumber.toString().length() < 2) {
                channelCode = "00" + channelNumber.toString();
            } else if (channelNumber.toString().length() < 3) {
                channelCode = "0" + channelNumber.toString();
            } else {
                channelCode = channelNumber.toString();
            }

        } catch (Exception e) {
            Log.e("qfz", "呵呵" + e);
        }
        return channelCode;
    }

    private static DisplayMetrics metrics;

    public static String getVersionName() {
        // Stays "version_unknown" only when the package manager cannot find this app's own
        // package.
        String versionName = "version_unknown";
        try {
            PackageInfo packageInfo = getAppContext().getPackageManager()
                    .getPackageInfo(getAppContext().getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static int getVersionCode() {
        int versionCode = 0;
        try {
            PackageInfo packageInfo = getAppContext().getPackageManager()
                    .getPackageInfo(getAppContext().getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }


    /**
     * The values have mixed types: insertTime is a Long in milliseconds, sdkCode an Integer, the
     * rest Strings. userName falls back to eleven zeros when no username is stored, and
     * versionCode gets a prefix, so code 12 is sent as "V12".
     */
    public static HashMap getDeviceInfo() {
        HashMap map = new HashMap();
        map.put("client", "0");
        map.put("insertTime", System.currentTimeMillis());
        String username = PrefsUtils.getStringOrDefault("Facai", "username", "00000000000");//"用户名"
        map.put("userName", username);
        map.put("imei", ApiClient.deviceId);                        //"设备号"
        map.put("brand", Build.BRAND);                                //"手机品牌"
        map.put("model", Build.MODEL);                                //"手机型号"
        map.put("sdkName", Build.VERSION.RELEASE);                    //"SDK名称"
        map.put("sdkCode", Build.VERSION.SDK_INT);                    //SDK版本号
        map.put("versionName", getVersionName());
        map.put("versionCode", "V" + getVersionCode());
        return map;
    }

    //检查网络是否可用
    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivity = (ConnectivityManager)
                getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivity.getActiveNetworkInfo() != null
                ? connectivity.getActiveNetworkInfo().isAvailable() : false;
    }

    //返回屏幕高度 像素
    public static int getScreenHeight() {
        metrics = getAppContext().getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    //返回屏幕宽度 像素
    public static int getScreenWidth() {
        metrics = getAppContext().getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /**
     * Builds JSON-like text with every value quoted as a string, in the map's iteration order: a→1
     * and b→x give {"a":"1","b":"x"}. The substring step drops the loop's trailing comma. A null
     * or empty map yields the word null rather than an empty object.
     */
    public static String mapToString(Map<String, ?> map) {
        if (map == null || map.isEmpty()) {
            return "null";
        }
        String mapString = "{";
        for (String key : map.keySet()) {
            mapString += "\"" + key + "\":\"" + map.get(key) + "\",";
        }
        mapString = mapString.substring(0, mapString.length() - 1) + "}";
        return mapString;
    }

    public static void openUrl(String url) {
        if (url == null || "".equals(url)) {
            return;
        }
        // A URL containing any of these fragments anywhere opens in webview, and all others open
        // in webview_new. The test is case-sensitive apart from the listed .Jpeg spelling.
        if (url.contains(".png") || url.contains(".jpeg") || url.contains(".Jpeg") || url.contains("jpg")) {
            Intent intent = new Intent(AppUtils.getAppContext(), webview.class);
            intent.putExtra("url", url);
            // Starting an activity from the application context rather than from an Activity
            // requires the new-task flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getAppContext().startActivity(intent);
        } else {
            Intent intent = new Intent(AppUtils.getAppContext(), webview_new.class);
            intent.putExtra("url", url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getAppContext().startActivity(intent);
        }
    }

    //  返回全局环境
    public static Context getAppContext() {
        return BaseApplication.getContext();
    }

    //主线程
    public static Handler getAppHandler() {
        return BaseApplication.getHandler();
    }

    //    返回xml中的图片
    public static Drawable getDrawable(int id) {
        return getAppContext().getResources().getDrawable(id);
    }

    //    填充一个view用的
    public static View inflateView(int layoutId) {
        return View.inflate(getAppContext(), layoutId, null);
    }

    public static int getColor(int resId) {
        return getAppContext().getResources().getColor(resId);
    }


    //  dp转px
    public static int dp2px(int dp) {
        float density = getAppContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
        // + 0.5 = 5, and 1 dp gives 1.5 + 0.5 = 2.
        return (int) (dp * density + 0.5);
    }


    public static int parseColor(String color) {
        return Color.parseColor(color);
    }
}
