/*
 * Sets up the application inside the Tinker wrapper. onCreate configures crash reporting, a fixed
 * GMT+8 default time zone, screen scaling, push notifications and a process-wide crash handler,
 * then caches the application context, main thread and a Handler in statics. The many public
 * static flags are shared mutable state that other code reads and writes. Foreground tracking
 * starts only once registerActivityLifecycleCallback is called: it counts started activities in
 * appCount and sets isForeground to false when the count drops to zero. onBaseContextAttached runs
 * before onCreate and installs MultiDex and Tinker first.
 */
package com.example.wby.facaizhu.application;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.view.inputmethod.InputMethodManager;

import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.api.ApiClient;
import com.example.wby.facaizhu.activity.crash;
import com.example.wby.facaizhu.bean.crash_bean;
import com.example.wby.facaizhu.util.GsonUtils;
import com.example.wby.facaizhu.util.Logger;
import com.example.wby.facaizhu.util.PrefsUtils;
import com.example.wby.facaizhu.util.AppUtils;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.tinker.loader.app.DefaultApplicationLike;
import com.zhy.autolayout.config.AutoLayoutConifg;

import java.util.HashMap;
import java.util.TimeZone;

public class BaseApplication extends DefaultApplicationLike {
    private int activityCount;

    public static Boolean isLogin = false;
    public static Boolean LoginStateChange = false;//登录信息变化
    public static Boolean RefreshMoney = false;//只刷新只刷新我的资产金额
    public static boolean isDialog = false;
    public static boolean isForeground = true;//默认true在前台
    public static boolean checkBackgroundOnStop = true;
    public static Boolean TodaymaybeBirthday = false;//今天可能过生日
    public static int wayincard = -1;  //账户资金，银行卡,还是微信  account card wechat
    public static Boolean free_cz = false;
    public static Boolean earn_cz = false;

    public static Boolean main1 = false;
    public static Boolean main2 = false;
    public static Boolean main3 = false;
    public static Boolean main4 = false;
    public static Boolean shouye_login = false;
    public static Boolean shouye_unlogin = false;
    public static Boolean baina_1 = false;
    public static Boolean baina_2 = false;
    public static Boolean baina_3 = false;
    public static Boolean baina_4 = false;
    public static Boolean gushou_1 = false;
    public static Boolean gushou_2 = false;
    public static Boolean gushou_3 = false;
    public static Boolean gushou_4 = false;
    public static Boolean faxian = false;
    public static Boolean welcome = false;
    /**
     * These four statics are filled in onCreate and stay null or 0 until then, so the getters
     * below return nothing useful before it runs.
     */
    private static Context context;
    private static int mainThreadId;
    private static Handler handler;
    private static Thread mainThread;
    /**
     * Number of activities started and not yet stopped; 0 means no activity is visible.
     */
    private int appCount = 0;
    private int ko = 0;


    public BaseApplication(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent, Resources[] resources, ClassLoader[] classLoader, AssetManager[] assetManager) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent, resources, classLoader, assetManager);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 这里实现SDK初始化，appId替换成你的在Bugly平台申请的appId
        // 调试时，将第三个参数改为true
        Bugly.setIsDevelopmentDevice(getApplication(), true);
        Bugly.init(getApplication(), "YOUR_BUGLY_APP_ID", false);
        // From here on, every date formatted or parsed with the default zone anywhere in the
        // process uses GMT+8, whatever the device setting.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
        context = getApplication().getApplicationContext();
        mainThreadId = android.os.Process.myTid();
        mainThread = Thread.currentThread();
        // Handler() binds to the looper of the calling thread, which here is the main thread, so
        // work posted through getHandler runs on the UI thread.
        handler = new Handler();
        AutoLayoutConifg.getInstance().useDeviceSize();
//        极光推送
        JPushInterface.setDebugMode(false); 	// 关闭日志（调试时改为 true）
        JPushInterface.init(getApplication().getApplicationContext());
        // Keeps at most five push notifications shown at once.
        JPushInterface.setLatestNotificationNumber(getApplication().getApplicationContext(), 5);
        CustomPushNotificationBuilder builder;
        // The notification layout follows the system theme: a dark theme uses the black layout,
        // otherwise the white one. Both bind the same icon, title and text ids.
        if (AppUtils.isDarkTheme(getApplication().getApplicationContext())) {
            builder = new CustomPushNotificationBuilder(getApplication().getApplicationContext(), R.layout.notitfication_black, R.id.icon, R.id.title, R.id.text);
        } else {
            builder = new CustomPushNotificationBuilder(getApplication().getApplicationContext(), R.layout.notitfication_white, R.id.icon, R.id.title, R.id.text);
        }
        builder.statusBarDrawable = R.mipmap.app_icon;
        builder.layoutIconDrawable = R.mipmap.app_icon;
        builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;  // 设置为铃声、震动、呼吸灯闪烁都要
JPushInterface.setDefaultPushNotificationBuilder(builder);

     // Replaces the default handler for every thread. Any uncaught exception then sends a report,
     // shows the crash screen, clears the saved card and address ids and ends the process.
     Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread t, final Throwable e) {
            // The report body is the device info map plus the exception's toString under
            // errorInfo, flattened by mapToString.
            HashMap map = AppUtils.getDeviceInfo();
            map.put("errorInfo", e.toString());
            ApiClient.getInstance().postParameters("/Views/getCrashReason", AppUtils.mapToString(map), new ApiClient.ResultCallback() {
                @Override
                public void onSuccessWithData(String response) {
                    Logger.e("devlog", "宝宝发送了崩溃回复是这样的：" + response);
                    crash_bean reply = GsonUtils.fromJson(response, crash_bean.class);
                    // A code equal to success is logged; any other code, and a failed request, do
                    // nothing.
                    if ("success".equals(reply.getCode())) {
                        Logger.e("devlog","崩溃错误发送成功");
                    }
                }

                @Override
                public void onRequestFailed() {
                }
            });
            Intent crashIntent = new Intent(getApplication().getApplicationContext(), crash.class);
        /*创建一个新的任务*/
            crashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            crashIntent.putExtra("exception",e.toString());
            getApplication().getApplicationContext().startActivity(crashIntent);
            // Removes the four listed keys from the Facai preferences before exiting, so they are
            // absent on the next launch.
            PrefsUtils.removeValue("Facai", "cardid");
            PrefsUtils.removeValue("Facai", "tempcardid");
            PrefsUtils.removeValue("Facai", "defaultID");
            PrefsUtils.removeValue("Facai", "addressID");
            // Ends the process with status 1 right after starting the crash activity and the
            // report request.
            System.exit(1);
        }
    });
    }
    /**
     * tinker的生命周期回调方法
     *
     * @param base
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onBaseContextAttached(Context base) {
        // Runs before onCreate, so MultiDex and Tinker are installed before any setup there uses
        // classes from other dex files.
        super.onBaseContextAttached(base);
        // you must install multiDex whatever tinker is installed!
        MultiDex.install(base);
        // 安装tinker
        Beta.installTinker(this);
    }

    /**
     * 注册活动生命周期的回调
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks callbacks) {
        // The callbacks argument is not used; the method registers its own anonymous callbacks.
        // Calling it twice registers them twice, so each start and stop changes appCount twice.
        getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                appCount++;
                // True only on the first start after isForeground was cleared, that is, when the
                // app returns from the background. It logs but leaves isForeground false.
                if (appCount == 1 && !isForeground) {
                    // 程序从后台到前台
                    Logger.i("devlog", "前台");
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
                try{
                    InputMethodManager imm = (InputMethodManager) getApplication().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // getCurrentFocus can be null when nothing has focus; the catch below handles
                    // the resulting exception, so pausing never fails here.
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                }catch (Exception e){
                    Logger.i("devlog", "嗯哼");
                }
            }


            @Override
            public void onActivityStopped(Activity activity) {
                // Decremented on every stop, even when checkBackgroundOnStop is false.
                appCount--;
                // When checkBackgroundOnStop is false, this one stop skips the background check and
                // resets checkBackgroundOnStop to true. Only a single stop is skipped each time.
                if (checkBackgroundOnStop) {
                    // Example: two activities started give appCount 2; stopping both brings it to
                    // 0 and marks the app as in the background.
                    if (appCount == 0) {
                        Logger.i("devlog", "app后台挂起");
                        isForeground = false;
                    }
                } else {
                    checkBackgroundOnStop = true;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /***  获取全局上下文对象 */
    public static Context getContext() {
        // Returns the application context cached in onCreate, or null if called earlier.
        return context;
    }

    /***  获取主线程的id */
    public static int getMainThreadId() {
        // The thread id from Process.myTid, taken during onCreate; 0 before that.
        return mainThreadId;
    }

    /*** 获取主线程*/
    public static Thread getMainThread() {
        return mainThread;
    }

    /*** 获取Handler */
    public static Handler getHandler() {
        return handler;
    }
}
