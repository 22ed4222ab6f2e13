package com.example.wby.facaizhu;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;

import com.example.wby.facaizhu.activity.LoginActivity;
import com.example.wby.facaizhu.util.PrefsUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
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

    /** Runs the main thread for about ms milliseconds of clock time while the server's answers arrive. */
    public static void settle(long ms) {
        for (long t = 0; t < ms; t += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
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
