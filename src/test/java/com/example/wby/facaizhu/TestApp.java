/*
 * Drives the app under Robolectric as a device and its user would, and sets up server data the way
 * the user's other devices would. server() starts the stub server once per JVM and publishes its
 * URL in the facaizhu.baseUrl system property. installed() must run at the start of every test.
 * launch(), next() and logIn() create activities. settle() and answered() advance the main looper
 * and wait on the app's OkHttp dispatcher, so callbacks of real HTTP calls arrive between clock
 * steps. The post helpers talk to the same server over their own client, outside the app.
 */
package com.example.wby.facaizhu;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;

import com.example.wby.facaizhu.activity.LoginActivity;
import com.example.wby.facaizhu.activity.welcome.Welcome_Activity;
import com.example.wby.facaizhu.api.ApiClient;
import com.example.wby.facaizhu.util.PrefsUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import stubserver.BankGateway;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/** Test support: the local server (started once and given to the app), and the device's steps. */
public final class TestApp {
    /** The seed user of stubs/server/seed.json. */
    public static final String SEED_PHONE = "13800000000";
    /**
     * Also the login password that register() gives every new user.
     */
    public static final String SEED_PASSWORD = "abc123";
    /** The seed user's trade password, and the one newUser sets. */
    public static final String TRADE_PASSWORD = "123456";

    private TestApp() {
    }

    /** Starts the local server once and points the app at it; call before the app's first request. */
    public static synchronized String server() {
        // The system property also serves as the started-once flag, so later test classes in the
        // same JVM reuse the server. synchronized keeps two callers from starting two servers.
        if (System.getProperty("facaizhu.baseUrl") == null) {
            try {
                System.setProperty("facaizhu.baseUrl", StubServer.start(0));
            } catch (java.io.IOException e) {
                // Wrapped as an unchecked exception so the static initializers can call this. A
                // failure then makes the test class fail to load.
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
        // Reflection is used because the field is private. set(null, app) works only because the
        // field is static.
        java.lang.reflect.Field context = PrefsUtils.class.getDeclaredField("context");
        context.setAccessible(true);
        context.set(null, app);
        String[] permissions = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        // requestedPermissions is null when the manifest asks for none, hence the check.
        if (permissions != null) Shadows.shadowOf(app).grantPermissions(permissions);
        return app;
    }

    /**
     * Runs the main thread for about ms milliseconds of clock time; at each step the server's
     * answers to the requests in flight arrive first.
     */
    public static void settle(long ms) {
        // The clock moves in 100 ms steps. ms = 2500 gives 25 steps. A value that is not a
        // multiple of 100 rounds up: 2550 runs 26 steps, which is 2600 ms.
        for (long t = 0; t < ms; t += 100) {
            // Moving the clock fires the timers due in this slice, and these may send requests
            // that answered() then waits for.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            answered();
        }
    }

    /** Waits (in real time, the clock stopped) until the requests in flight are answered, and runs their callbacks. */
    public static void answered() {
        // Waits at most 5 seconds of real time. A call still running after that is left in flight,
        // and the method goes on without an error.
        long end = System.currentTimeMillis() + 5000;
        while (requestsInFlight() > 0 && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // Runs whatever the finished calls posted to the main looper, without moving the clock.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Launches the app as the launcher does: Welcome_Activity is created (its session check goes
     * out), the local server answers well within the splash's two seconds, then the splash shows and
     * fades (Robolectric runs the whole fade while showing it) and navigates.
     */
    public static Activity launch(Intent intent) {
        // Only create() runs first, so the session-check request goes out and is answered before
        // start and resume schedule the splash.
        ActivityController<Welcome_Activity> splash = Robolectric.buildActivity(Welcome_Activity.class, intent).create();
        answered();
        // Returns the splash itself, not the screen it navigates to; use next() to get that
        // screen.
        return splash.start().postCreate(null).resume().visible().topActivityResumed(true).get();
    }

    /**
     * Reads ApiClient's private static OkHttpClient. A null client means the app has built none
     * yet, so nothing is in flight. runningCallsCount counts calls being executed, not calls the
     * dispatcher holds back in its queue.
     */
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
        // setup() runs the activity through create, start, resume and visible, so the fields exist
        // before they are filled in.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.account_number_text)).setText(phone);
        ((EditText) login.findViewById(R.id.account_password_text)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        // Gives the login request 1500 ms of clock to be answered and its callback to run.
        settle(1500);
    }

    public static void logIn() {
        logIn(SEED_PHONE, SEED_PASSWORD);
    }

    /** The activity that the app asked to start last, created and shown as the system would. */
    public static Activity next(Activity from) throws ClassNotFoundException {
        // The app may start an activity through the activity or through the application context,
        // so both are checked. Each read removes that intent, so a second call gives the next one
        // or null.
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        if (next == null) next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) return null;
        // Needs an explicit intent. An intent with no component makes getComponent() return null,
        // and this line then throws a NullPointerException.
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** installed(), not on the first run: no guide pages. */
    public static Application notFirstRun() throws Exception {
        Application app = installed();
        app.getSharedPreferences("Facai", Context.MODE_PRIVATE).edit().putString("isfrist", "1").commit();
        return app;
    }

    // ---- setting up the server's side, as other devices of the user would

    /** A POST as the app sends it: one "parameters" field holding this JSON; the server's answer. */
    public static JsonObject postJson(String path, String parameters) throws Exception {
        // Each call builds its own OkHttpClient, apart from the app's, so these requests never
        // count in requestsInFlight().
        Request request = new Request.Builder().url(server() + path)
                .post(new FormBody.Builder().add("parameters", parameters).build()).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            // The body must be a JSON object, or getAsJsonObject throws. try-with-resources closes
            // the response.
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** postJson with flat JSON made of the keys and values. */
    public static JsonObject post(String path, String... keysAndValues) throws Exception {
        // Values go in without escaping, so they must hold no quotes or backslashes. An odd count
        // throws ArrayIndexOutOfBoundsException. For example, post(p, "a", "1", "b", "2") sends
        // {"a":"1","b":"2"}.
        StringBuilder json = new StringBuilder("{");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            json.append(i > 0 ? "," : "").append('"').append(keysAndValues[i]).append("\":\"").append(keysAndValues[i + 1]).append('"');
        }
        return postJson(path, json.append('}').toString());
    }

    public static String httpLogIn(String phone, String password) throws Exception {
        // The token returned here is the authorization that the /pay calls below take.
        return post("/User/login", "username", phone, "password", password).get("authorization").getAsString();
    }

    public static void assertPaid(JsonObject answer) {
        // The whole answer is the failure message, so a failed payment shows what the server
        // replied.
        assertEquals(answer.toString(), "success", answer.get("code").getAsString());
    }

    /** Registers the phone with the seed user's login password; returns the phone. */
    public static String register(String phone) throws Exception {
        // The code request must come first, so that StubServer.lastCode has a code for this phone
        // to read back.
        post("/User/getIdentifyingCode", "username", phone, "type", "1");
        post("/User/register", "username", phone, "password", SEED_PASSWORD, "code", StubServer.lastCode(phone));
        return phone;
    }

    /** A newly registered user with the trade password set and, for yuan > 0, a bound card and this many yuan recharged. */
    public static String newUser(long yuan) throws Exception {
        // Builds an 11-digit number starting 137. For example, 4321 is padded to 00004321, giving
        // 13700004321. Two runs can draw the same number, but this is unlikely.
        String phone = register("137" + String.format("%08d", new Random().nextInt(100000000)));
        // A fresh code for resetPayPwd, which lastCode reads as the latest one for this phone.
        post("/User/getIdentifyingCode", "username", phone, "type", "3");
        assertEquals("ok", post("/User/resetPayPwd", "username", phone, "password", TRADE_PASSWORD, "code", StubServer.lastCode(phone))
                .get("end").getAsString());
        if (yuan > 0) {
            String token = httpLogIn(phone, SEED_PASSWORD);
            post("/pay/bindUserAccount", "username", phone, "authorization", token, "cardNo", "6222020000001234",
                    "realName", "李四", "idCard", "110101199202023456", "mobile", phone);
            // The amount is sent as a string of yuan * 100; 50 yuan sends "5000".
            String id = post("/pay/getRechargeCode", "username", phone, "authorization", token, "money", yuan * 100 + "")
                    .getAsJsonObject("czRecord").get("id").getAsString();
            // The gateway reports payments as paid only around this one recharge. The finally
            // block sets it back to false even when the assert fails, so later tests are
            // unaffected.
            BankGateway.answerPaid(true);
            try {
                assertPaid(post("/pay/recharge", "username", phone, "authorization", token, "id", id, "code", StubServer.lastCode(phone)));
            } finally {
                BankGateway.answerPaid(false);
            }
        }
        return phone;
    }
}
