/*
 * Drives the account screens end to end under Robolectric against a stub server. It builds
 * activities, types into and clicks their views, and calls TestApp.settle after each action that
 * reaches the server. Assertions then read back toasts, started intents, dialogs and the values
 * PrefsUtils keeps under "Facai". Helper steps such as register, sendAndTypeCode and passwordTwice
 * walk the same screens a user does, so tests that need a fresh account call register first. setUp
 * clears BaseApplication's static login flags, which outlive any single activity.
 */
package com.example.wby.facaizhu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.wby.facaizhu.activity.LoginActivity;
import com.example.wby.facaizhu.activity.MainActivity;
import com.example.wby.facaizhu.activity.RegistActivity;
import com.example.wby.facaizhu.activity.RetrievePwdActivity;
import com.example.wby.facaizhu.activity.TradePwdActivity;
import com.example.wby.facaizhu.activity.crash;
import com.example.wby.facaizhu.activity.homepage.AddressActivity;
import com.example.wby.facaizhu.activity.homepage.BindingBankCardActivity;
import com.example.wby.facaizhu.activity.homepage.PersonalCenterActivity;
import com.example.wby.facaizhu.application.BaseApplication;
import com.example.wby.facaizhu.util.PrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import stubserver.StubServer;

import static com.example.wby.facaizhu.Screens.text;
import static com.example.wby.facaizhu.Screens.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Accounts: log in, register, retrieve, trade password, personal center, addresses, a rejected token, a crash. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    static {
        // This runs when the class loads, so it comes before every @Before and test method here.
        TestApp.server();
    }

    /**
     * This seeds newPhone with the clock's last seven digits times ten, so separate runs start
     * from different numbers. A clock ending in 1234567 gives the seed 12345670.
     */
    private static long phones = System.currentTimeMillis() % 10000000L * 10;

    @Before
    public void setUp() throws Exception {
        TestApp.notFirstRun();
        // These flags are static, so without this reset a login left by one test would carry into
        // the next.
        BaseApplication.isLogin = false;
        BaseApplication.LoginStateChange = false;
        BaseApplication.isDialog = false;
    }

    // ---- the user's steps

    /** A phone number no one has registered yet. */
    static String newPhone() {
        // The counter is incremented first and then kept to eight zero-padded digits. Seed
        // 12345670 gives "13712345671", and each later call in the run gives the next number.
        return String.format("137%08d", ++phones % 100000000L);
    }

    static void click(Activity a, int id) {
        // The view's click listener fires at once. An id that is not in the current layout makes
        // findViewById return null, which throws here.
        a.findViewById(id).performClick();
    }

    /** Step 1 of a phone-and-code screen: asks the code for the phone shown and types it in. */
    static void sendAndTypeCode(Activity a) {
        click(a, R.id.send_code_btn);
        TestApp.settle(1000);
        // The code is looked up by the phone text currently shown on screen. That is why the trade
        // screen, which fills the phone in itself, works with this helper too.
        type(a, R.id.user_auth_code, StubServer.lastCode(text(a, R.id.user_phone_text)));
    }

    /** The password-twice step: types both fields and confirms. */
    static void passwordTwice(Activity a, String first, String second) {
        type(a, R.id.confirmpwd_first_pwd, first);
        type(a, R.id.confirmpwd_two_pwd, second);
        click(a, R.id.confirmpwd_btn);
        TestApp.settle(1000);
    }

    /** Registers a new user through RegistActivity, which leaves the user logged in; returns the phone. */
    static String register(String password) {
        String phone = newPhone();
        Activity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        type(regist, R.id.user_phone_text, phone);
        sendAndTypeCode(regist);
        click(regist, R.id.next_btn);
        TestApp.settle(1000);
        passwordTwice(regist, password, password);
        // This drains every activity start the registration queued, so the caller's later
        // nextIntent checks only see starts that happen after register returns.
        while (nextIntent() != null) {
            // the home it opened is not needed here
        }
        return phone;
    }

    /** The visitor home's 登录 opens LoginActivity. */
    static Activity loginFromHome() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.settle(1000);
        click(main, R.id.denlu);
        return TestApp.next(main);
    }

    /** The logged-in home's avatar opens the personal center. */
    static Activity personalCenter() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.settle(1500);
        click(main, R.id.img_tou_fl);
        return TestApp.next(main);
    }

    static String lastToast() {
        // String.valueOf turns a missing toast into the text "null" instead of a null reference,
        // so every comparison stays a String comparison.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    static Intent nextIntent() {
        // This takes the next unchecked start off the application's queue and returns null once
        // the queue is empty, which ends the loop in register.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    // ---- the user's steps

    /** From the visitor home, the login button's rule and phone check, then /User/login back to home logged in. */
    @Test
    public void logInFromHome() throws Exception {
        // The controller is kept so the home can later be paused, stopped and brought back in the
        // same instance.
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        TestApp.settle(1000);
        click(mainController.get(), R.id.denlu);
        Activity login = TestApp.next(mainController.get());
        assertTrue(login instanceof LoginActivity);
        // The home is paused and stopped as if LoginActivity covered it, so the restart below runs
        // its return-to-foreground path.
        mainController.pause().stop();

        type(login, R.id.account_number_text, TestApp.SEED_PHONE);
        type(login, R.id.account_password_text, "abc12");
        // With a five-character password the button stays disabled, while the seed password
        // enables it even next to the invalid phone below. So the phone is only checked on click.
        assertFalse(login.findViewById(R.id.login_btn).isEnabled());
        type(login, R.id.account_number_text, "12800000000");
        type(login, R.id.account_password_text, TestApp.SEED_PASSWORD);
        assertTrue(login.findViewById(R.id.login_btn).isEnabled());
        click(login, R.id.login_btn);
        // No settle comes between the click and this check, so the 128 number is turned down on
        // the device before any request.
        assertEquals("手机号码有误", lastToast());
        TestApp.settle(100);
        type(login, R.id.account_number_text, "19900000000");
        click(login, R.id.login_btn);
        TestApp.settle(500);
        // A 199 number passes the local check, so this toast is the server's answer for an unknown
        // phone.
        assertEquals("a 199 number goes to the server", "该手机号未注册", lastToast());

        type(login, R.id.account_number_text, TestApp.SEED_PHONE);
        click(login, R.id.login_btn);
        TestApp.settle(1500);
        assertTrue(BaseApplication.isLogin);
        assertTrue(login.isFinishing());
        assertEquals(TestApp.SEED_PHONE, PrefsUtils.getString("Facai", "username"));
        assertFalse(PrefsUtils.getString("Facai", "authorization").isEmpty());
        String kept = PrefsUtils.getString("Facai", "paypwd");
        // The stored value must be non-empty and must not contain the plain trade password, so
        // login stores the seed account's trade password in a transformed form.
        assertFalse("the trade password is kept, but not as typed", kept.isEmpty() || kept.contains(TestApp.TRADE_PASSWORD));

        // The paused home returns through restart, start and resume, and must pick up the login
        // there and rebuild for the user.
        mainController.restart().start().resume();
        TestApp.settle(1500);
        assertNotNull("home rebuilt for the logged-in user", mainController.get().findViewById(R.id.img_tou_fl));
    }

    /** Home → LoginActivity → RegistActivity: the code with its countdown and notice, then the password; logged in with the gain dialog. */
    @Test
    public void registerLogsTheNewUserIn() throws Exception {
        Activity login = loginFromHome();
        click(login, R.id.user_regist_text);
        Activity regist = TestApp.next(login);
        assertTrue(regist instanceof RegistActivity);

        String phone = newPhone();
        type(regist, R.id.user_phone_text, phone);
        sendAndTypeCode(regist);
        // Right after the code is sent, the button shows a countdown ending in "s)已发送" and stays
        // disabled.
        assertTrue(text(regist, R.id.send_code_btn).endsWith("s)已发送"));
        assertFalse(regist.findViewById(R.id.send_code_btn).isEnabled());
        assertEquals("已发送短信验证码至：" + phone + ",请稍候...", text(regist, R.id.regist_send_phone_content));
        click(regist, R.id.next_btn);
        TestApp.settle(1000);
        passwordTwice(regist, "pass1234", "pass1234");

        assertTrue(BaseApplication.isLogin);
        assertEquals(phone, PrefsUtils.getString("Facai", "username"));
        assertFalse(PrefsUtils.getString("Facai", "authorization").isEmpty());
        assertTrue(regist.isFinishing());
        Activity main = TestApp.next(regist);
        assertTrue(main instanceof MainActivity);
        TestApp.settle(1500);
        Dialog gain = ShadowDialog.getLatestDialog();
        // The null check comes first because getLatestDialog returns null when no dialog was ever
        // created.
        assertTrue("the home gain dialog shows", gain != null && gain.isShowing() && gain.findViewById(R.id.gain_pass_btn) != null);
        assertFalse(BaseApplication.isDialog);
    }

    /** Home → LoginActivity → RetrievePwdActivity: the reset code, then the new password through /User/resetPwd. */
    @Test
    public void retrieveResetsTheLoginPassword() throws Exception {
        String phone = register("first123");
        // register leaves the user logged in. Clearing the flag makes the home show the visitor 登录
        // button that loginFromHome clicks.
        BaseApplication.isLogin = false;
        Activity login = loginFromHome();
        click(login, R.id.forgot_password);
        Activity retrieve = TestApp.next(login);
        assertTrue(retrieve instanceof RetrievePwdActivity);

        type(retrieve, R.id.user_phone_text, phone);
        sendAndTypeCode(retrieve);
        click(retrieve, R.id.next_btn);
        TestApp.settle(1000);
        passwordTwice(retrieve, "second123", "second123");
        assertTrue(retrieve.isFinishing());
        assertEquals("on top", LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), nextIntent().getComponent().getClassName());

        // Logging in with the new password proves the server stored the reset, not just the
        // screen.
        TestApp.logIn(phone, "second123");
        assertTrue(BaseApplication.isLogin);
    }

    /** Personal center → TradePwdActivity: the code for the logged-in phone (with its notice), six digits twice, their digest stored as "paypwd". */
    @Test
    public void tradePasswordIsSetAndKept() throws Exception {
        String phone = register("trade123");
        // A freshly registered account has no trade password, which reads back as an empty string.
        assertEquals("", PrefsUtils.getString("Facai", "paypwd"));
        Activity center = personalCenter();
        click(center, R.id.personal_trade_pwd);
        Activity trade = TestApp.next(center);
        assertTrue(trade instanceof TradePwdActivity);
        assertEquals(phone, text(trade, R.id.user_phone_text));
        sendAndTypeCode(trade);
        assertEquals("已发送短信验证码至：" + phone + ",请稍候...", text(trade, R.id.trade_send_phone_content));
        click(trade, R.id.next_btn);
        TestApp.settle(1000);
        passwordTwice(trade, "654321", "654321");

        assertTrue(trade.isFinishing());
        // The stored value equals PrefsUtils.payPwdDigest of the six digits, not the digits
        // themselves.
        assertEquals(PrefsUtils.payPwdDigest("654321"), PrefsUtils.getString("Facai", "paypwd"));
        TestApp.logIn(phone, "trade123");
        // After a fresh login, the same digest comes back from the server's login answer.
        assertEquals("the server keeps it", PrefsUtils.payPwdDigest("654321"), PrefsUtils.getString("Facai", "paypwd"));
    }

    /** The home avatar opens the personal center: the user, the bank card and back, a new login password, log out. */
    @Test
    public void personalCenterChangesPasswordAndLogsOut() throws Exception {
        String phone = register("center123");
        Activity center = personalCenter();
        assertTrue(center instanceof PersonalCenterActivity);
        assertEquals(phone, text(center, R.id.personal_username));

        click(center, R.id.personal_bank);
        // With no card bound yet, the bank entry goes to the binding screen rather than to a card
        // view.
        assertTrue("no card yet: binding one", TestApp.next(center) instanceof BindingBankCardActivity);

        // The avatar: a picture picked in another app goes to /User/setImage, is shown and comes back at login
        click(center, R.id.personal_head_img);
        // The avatar click starts a picker for a result, and the test answers it below with its
        // own file instead of running another app.
        Intent pick = Shadows.shadowOf(center).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picture = File.createTempFile("avatar", ".png");
        // The content is arbitrary; the check below only compares these bytes with what the server
        // serves back.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(picture.toPath(), bytes);
        Shadows.shadowOf(center).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        TestApp.settle(1000);
        String img = PrefsUtils.getString("Facai", "img");
        try (okhttp3.Response served = new OkHttpClient().newCall(new Request.Builder().url("http://" + img).build()).execute()) {
            assertArrayEquals(bytes, served.body().bytes());
        }

        type(center, R.id.personal_old_pwd, "center123");
        type(center, R.id.personal_new_pwd, "center456");
        click(center, R.id.personal_update_pwd_btn);
        TestApp.settle(1000);
        assertEquals("密码修改成功", lastToast());

        click(center, R.id.personal_logout_btn);
        TestApp.settle(1000);
        assertFalse(BaseApplication.isLogin);
        // Logging out must both clear isLogin and set LoginStateChange, which the home uses to
        // rebuild.
        assertTrue(BaseApplication.LoginStateChange);
        assertTrue(center.isFinishing());

        TestApp.logIn(phone, "center456");
        assertTrue(BaseApplication.isLogin);
        // The avatar path from before the logout must come back through the login answer,
        // unchanged.
        assertEquals("the login answer gives the avatar back", img, PrefsUtils.getString("Facai", "img"));
    }

    /** Personal center → addresses: lists, adds, edits, sets the default and deletes; the default is stored as login stores it. */
    @Test
    public void addressesAreKeptWithTheirDefault() throws Exception {
        register("addr1234");
        Activity center = personalCenter();
        click(center, R.id.personal_address);
        Activity screen = TestApp.next(center);
        assertTrue(screen instanceof AddressActivity);
        TestApp.settle(1000);
        ListView list = (ListView) screen.findViewById(R.id.address_list);
        // A new account starts with no addresses.
        assertEquals(0, list.getAdapter().getCount());

        addAddress(screen, "张三", "13800000001", "北京市朝阳区", "一号");
        addAddress(screen, "李四", "13800000002", "上海市浦东区", "二号");
        assertEquals(2, list.getAdapter().getCount());
        // After two adds, defaultID must be non-zero and belong to the first address. Its stored
        // text is area plus detail: "北京市朝阳区" + "一号" gives "北京市朝阳区一号".
        int first = PrefsUtils.getInt("Facai", "defaultID");
        assertNotEquals("the first address is the default", 0, first);
        assertEquals("北京市朝阳区一号", PrefsUtils.getString("Facai", "address"));

        click(screen, R.id.address_manage_btn);
        row(list, 1).findViewById(R.id.isdefault_layout).performClick();
        TestApp.settle(1000);
        int second = PrefsUtils.getInt("Facai", "defaultID");
        // Choosing the second row makes its id the default, and its contact name replaces the
        // first one's.
        assertNotEquals(first, second);
        assertEquals("李四", PrefsUtils.getString("Facai", "contractName"));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.default_address_item).getVisibility());

        row(list, 0).findViewById(R.id.item_edit_btn).performClick();
        type(screen, R.id.address_name, "王五");
        click(screen, R.id.address_save_btn);
        TestApp.settle(1000);
        assertEquals("王五", ((TextView) row(list, 0).findViewById(R.id.item_name)).getText().toString());

        row(list, 1).findViewById(R.id.item_del_btn).performClick();
        TestApp.settle(1000);
        assertEquals(1, list.getAdapter().getCount());
        // Deleting the second address, which is now the default, makes the one left the default
        // again.
        assertEquals("the one left becomes the default", first, PrefsUtils.getInt("Facai", "defaultID"));

        click(center, R.id.personal_address);
        Activity again = TestApp.next(center);
        TestApp.settle(1000);
        // A second AddressActivity loads the list anew, so a count of one shows the delete reached
        // the server.
        assertEquals("listed from the server", 1, ((ListView) again.findViewById(R.id.address_list)).getAdapter().getCount());
    }

    static void addAddress(Activity screen, String name, String phone, String area, String detail) {
        click(screen, R.id.address_add_btn);
        type(screen, R.id.address_name, name);
        type(screen, R.id.address_phone, phone);
        type(screen, R.id.address_area, area);
        type(screen, R.id.address_detail, detail);
        click(screen, R.id.address_save_btn);
        TestApp.settle(1000);
    }

    static View row(ListView list, int position) {
        // This builds a fresh view of the row from the adapter, with nothing to recycle. It shows
        // the adapter's data at the moment of the call, and clicks on it go to whatever listeners
        // getView attached.
        return list.getAdapter().getView(position, null, list);
    }

    /** A rejected token on a logged-in screen sends the user to LoginActivity. */
    @Test
    public void rejectedTokenSendsTheUserToLogIn() throws Exception {
        TestApp.logIn();
        // The stored token is replaced with one the server did not issue, so the next
        // authenticated request from the home is turned down.
        PrefsUtils.putString("Facai", "authorization", "taken-over-elsewhere");
        Robolectric.buildActivity(MainActivity.class).setup();
        TestApp.settle(1500);
        assertFalse(BaseApplication.isLogin);
        assertTrue(BaseApplication.LoginStateChange);
        assertEquals("你的登录过期或者冲突了", lastToast());
        // After the refusal, LoginActivity must be the next start, and the login flags must
        // already be cleared.
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    /** An uncaught exception posts /Views/getCrashReason, opens the crash screen and ends the process. */
    @Test
    public void crashIsReportedAndShown() throws Exception {
        TestApp.logIn();
        // A logged-in user has a stored default address id. The crash path must reset it to 0, as
        // checked after the worker ends.
        assertNotEquals(0, PrefsUtils.getInt("Facai", "defaultID"));
        final int[] exitStatus = {-1};
        // Every permission is allowed, but System.exit becomes an exception that records the
        // status, so the crash handler's exit ends only the worker thread and not the test JVM.
        SecurityManager exitTrap = new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit trapped by the test");
            }
        };
        System.setSecurityManager(exitTrap);
        try {
            // The exception has to escape on a thread of its own so it reaches the default
            // uncaught-exception handler rather than JUnit.
            Thread worker = new Thread(() -> {
                throw new IllegalStateException("boom");
            });
            worker.start();
            worker.join();
        } finally {
            // Restored in finally so exit is never left blocked for later tests, even if join
            // throws.
            System.setSecurityManager(null);
        }
        assertEquals(1, exitStatus[0]);
        assertEquals(0, PrefsUtils.getInt("Facai", "defaultID"));
        // The report arrives asynchronously, so this polls up to 20 times at 100 ms, two seconds
        // in all, before the final check.
        for (int i = 0; i < 20 && !"java.lang.IllegalStateException: boom".equals(StubServer.lastCrashReport()); i++) {
            Thread.sleep(100);
        }
        assertEquals("java.lang.IllegalStateException: boom", StubServer.lastCrashReport());

        Intent shown = nextIntent();
        assertEquals(crash.class.getName(), shown.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(crash.class, shown).setup().get();
        // The screen joins two fixed lines with the exception's toString, which gives class name,
        // colon and message.
        assertEquals("应用不小心发生了崩溃\n快通知程序员修复啦~\njava.lang.IllegalStateException: boom", text(screen, R.id.text));
        click(screen, R.id.close);
        assertTrue(screen.isFinishing());
    }

    // ---- checks

    /** The password-twice step refuses two different passwords. */
    @Test
    public void mismatchedPasswordsAreRefused() {
        Activity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        type(regist, R.id.user_phone_text, newPhone());
        sendAndTypeCode(regist);
        click(regist, R.id.next_btn);
        TestApp.settle(1000);
        passwordTwice(regist, "pass1234", "pass1235");
        assertEquals("两次密码输入不一致", lastToast());
        assertFalse(BaseApplication.isLogin);
        assertFalse(regist.isFinishing());
    }

    /** A wrong SMS code keeps the user on the phone step. */
    @Test
    public void wrongSmsCodeIsRefused() {
        Activity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        type(regist, R.id.user_phone_text, newPhone());
        sendAndTypeCode(regist);
        String code = text(regist, R.id.user_auth_code);
        // This types six digits that differ from the real code: "111111" when the code happens to
        // be "000000", and "000000" otherwise.
        type(regist, R.id.user_auth_code, code.equals("000000") ? "111111" : "000000");
        click(regist, R.id.next_btn);
        TestApp.settle(1000);
        assertEquals("验证码错误", lastToast());
        // The password step's button is absent, so the activity never moved past the phone step.
        assertNull("still on the phone step", regist.findViewById(R.id.confirmpwd_btn));
        assertTrue(regist.findViewById(R.id.next_btn).isEnabled());
    }

    /** Rule: storing "" clears the logged-in user's own value, which is what the screens read back. */
    @Test
    public void emptyValueClearsTheUsersOwn() throws Exception {
        TestApp.logIn();
        PrefsUtils.putString("Facai", "img", "/img/a.png");
        // An empty string must replace the earlier value for the logged-in user rather than being
        // skipped.
        PrefsUtils.putString("Facai", "img", "");
        assertEquals("", PrefsUtils.getString("Facai", "img"));
    }

    /** The step screens, rebuilt after a rotation, hold one phone step and not a restored copy beside a new one. */
    @Test
    public void stepScreensHoldOneStepAfterRotation() {
        for (Class<? extends android.support.v4.app.FragmentActivity> screen
                : java.util.Arrays.asList(RegistActivity.class, TradePwdActivity.class, RetrievePwdActivity.class)) {
            ActivityController<? extends android.support.v4.app.FragmentActivity> steps = Robolectric.buildActivity(screen).setup();
            // recreate destroys and rebuilds the activity as a configuration change would, so the
            // fragment manager restores its saved fragments.
            steps.recreate();
            // Exactly one fragment is expected; a restored step next to a newly added one would
            // count two.
            assertEquals(screen.getSimpleName(), 1, steps.get().getSupportFragmentManager().getFragments().size());
        }
    }
}
