package com.example.wby.facaizhu;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;

import com.example.wby.facaizhu.activity.LoginActivity;
import com.example.wby.facaizhu.activity.welcome.Welcome_Activity;
import com.example.wby.facaizhu.api.ApiClient;
import com.example.wby.facaizhu.util.PrefsUtils;

import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/** Test support: the local server (started once and given to the app), and the device's steps. */
public final class TestApp {
    /** The seed user of stubs/server/seed.json. */
    public static final String SEED_PHONE = "13800000000";
    public static final String SEED_PASSWORD = "abc123";

    private TestApp() {
    }

    /** Starts the local server once and points the app at it; call before the app's first request. */
    public static synchronized String server() {
        if (System.getProperty("facaizhu.baseUrl") == null) {
            try {
                System.setProperty("facaizhu.baseUrl", StubServer.start(0));
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return System.getProperty("facaizhu.baseUrl");
    }

    /**
     * Grants the manifest's permissions, as an install does. Each test is a new start of the app, so
     * PrefsUtils (which keeps the context it first saw in a static field) is pointed at this one.
     */
    public static Application installed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        java.lang.reflect.Field context = PrefsUtils.class.getDeclaredField("context");
        context.setAccessible(true);
        context.set(null, app);
        String[] permissions = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        if (permissions != null) Shadows.shadowOf(app).grantPermissions(permissions);
        return app;
    }

    /**
     * Runs the main thread for about ms milliseconds of clock time; at each step the server's
     * answers to the requests in flight arrive first.
     */
    public static void settle(long ms) {
        for (long t = 0; t < ms; t += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            answered();
        }
    }

    /** Waits (in real time, the clock stopped) until the requests in flight are answered, and runs their callbacks. */
    public static void answered() {
        long end = System.currentTimeMillis() + 5000;
        while (requestsInFlight() > 0 && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Launches the app as the launcher does: Welcome_Activity is created (its session check goes
     * out), the local server answers well within the splash's two seconds, then the splash shows and
     * fades (Robolectric runs the whole fade while showing it) and navigates.
     */
    public static Activity launch(Intent intent) {
        ActivityController<Welcome_Activity> splash = Robolectric.buildActivity(Welcome_Activity.class, intent).create();
        answered();
        return splash.start().postCreate(null).resume().visible().topActivityResumed(true).get();
    }

    private static int requestsInFlight() {
        try {
            java.lang.reflect.Field field = ApiClient.class.getDeclaredField("client");
            field.setAccessible(true);
            OkHttpClient client = (OkHttpClient) field.get(null);
            return client == null ? 0 : client.dispatcher().runningCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs in through LoginActivity as a user does (the seed user unless told otherwise). */
    public static void logIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.account_number_text)).setText(phone);
        ((EditText) login.findViewById(R.id.account_password_text)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        settle(1500);
    }

    public static void logIn() {
        logIn(SEED_PHONE, SEED_PASSWORD);
    }

    /** The activity that the app asked to start last, created and shown as the system would. */
    public static Activity next(Activity from) throws ClassNotFoundException {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        if (next == null) next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) return null;
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, next).setup().get();
    }
}
