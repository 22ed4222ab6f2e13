/*
 * Tests the gesture lock with real touch events. draw turns a digit string into a down/move/up
 * stroke over the 3×3 grid inside gesture_container, and createGesture draws the same pattern
 * twice to store it. lockAtStart launches the app so the verify screen comes up at start. The
 * stored pattern and its flag live in the "Facai" preferences under PARAM_INTENT_CODE and isSet,
 * which setUp clears. The outcome is read from BaseApplication.isLogin and LoginStateChange.
 */
package com.example.wby.facaizhu;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.example.wby.facaizhu.activity.LoginActivity;
import com.example.wby.facaizhu.activity.MainActivity;
import com.example.wby.facaizhu.activity.homepage.CreateGesturePasswordActivity;
import com.example.wby.facaizhu.activity.homepage.GestureVerifyActivity;
import com.example.wby.facaizhu.application.BaseApplication;
import com.example.wby.facaizhu.util.PrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static com.example.wby.facaizhu.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Gesture lock: create a gesture, unlock with it. */
@RunWith(RobolectricTestRunner.class)
public class GestureTest {
    static {
        TestApp.server();
    }

    @Before
    public void setUp() throws Exception {
        TestApp.notFirstRun();
        // Both static login flags are lowered and the stored gesture is removed, so each test
        // starts logged in with no gesture set.
        BaseApplication.isLogin = false;
        BaseApplication.LoginStateChange = false;
        TestApp.logIn();
        PrefsUtils.removeValue("Facai", "isSet");
        PrefsUtils.removeValue("Facai", "PARAM_INTENT_CODE");
    }

    /** Draws the points of pattern ("1".."9", row by row) on the screen's gesture grid. */
    static void draw(Activity a, String pattern) {
        ViewGroup container = (ViewGroup) a.findViewById(R.id.gesture_container);
        // The grid is the first child of the container's first child. A cell is a third of the
        // grid's shorter side, and a zero cell means the grid has not been laid out.
        View grid = ((ViewGroup) container.getChildAt(0)).getChildAt(0);
        float cell = Math.min(grid.getWidth(), grid.getHeight()) / 3f;
        assertTrue("the grid is laid out", cell > 0);
        long t = SystemClock.uptimeMillis();
        // Sends one event per point plus one: DOWN at the first point, MOVE at the rest, and a
        // final UP repeated at the last point, each 1 ms apart. Point k maps to the centre of
        // column k%3 and row k/3, so "123" gives DOWN(1), MOVE(2), MOVE(3), UP(3), and point 5
        // sits at 1.5 by 1.5 cells.
        for (int i = 0; i <= pattern.length(); i++) {
            int index = pattern.charAt(Math.min(i, pattern.length() - 1)) - '1';
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == pattern.length() ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(t, t + i, action, (index % 3 + 0.5f) * cell, (index / 3 + 0.5f) * cell, 0);
            grid.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    static Activity createGesture(String pattern) {
        Activity create = Robolectric.buildActivity(CreateGesturePasswordActivity.class).setup().get();
        // The second drawing confirms the first; when the two match, the pattern is stored.
        draw(create, pattern);
        draw(create, pattern);
        return create;
    }

    /** The gesture screen the app opens at its start above the home, a gesture being set. */
    static Activity lockAtStart() throws Exception {
        // The welcome screen is given 2500 ms, and the activity it started next is returned.
        Activity welcome = TestApp.launch(null);
        TestApp.settle(2500);
        return TestApp.next(welcome);
    }

    /** From the personal center, drawn twice alike, the gesture is stored for the user. */
    @Test
    public void gestureIsCreated() throws Exception {
        Activity center = AccountsTest.personalCenter();
        center.findViewById(R.id.personal_gesture).performClick();
        Activity create = TestApp.next(center);
        draw(create, "12369");
        draw(create, "12369");
        assertEquals("设置成功", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertEquals("12369", PrefsUtils.getString("Facai", "PARAM_INTENT_CODE"));
        assertTrue(PrefsUtils.getBoolean("Facai", "isSet"));
        assertTrue(create.isFinishing());
    }

    /** At the app's start the gesture screen sits above the home; the right gesture unlocks it. */
    @Test
    public void rightGestureUnlocksAtStart() throws Exception {
        createGesture("14789");
        BaseApplication.isLogin = false;
        Activity verify = lockAtStart();
        assertTrue("started last, on top", verify instanceof GestureVerifyActivity);
        assertTrue(TestApp.next(verify) instanceof MainActivity);
        // The start has already set isLogin from the stored token, so it is lowered again to show
        // that the right gesture alone sets it back.
        BaseApplication.isLogin = false;
        draw(verify, "14789");
        assertTrue(BaseApplication.isLogin);
        assertTrue(BaseApplication.LoginStateChange);
        assertTrue(verify.isFinishing());
    }

    /** At the start, "忘记手势密码", "其他账号登录" and back each leave the user logged out. */
    @Test
    public void gestureScreenWaysOut() throws Exception {
        createGesture("14789");
        Activity verify = lockAtStart();
        // "忘记手势密码" starts login with the current phone and logs out. "其他账号登录" below starts login
        // with no username.
        verify.findViewById(R.id.text_forget_gesture).performClick();
        Intent login = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(TestApp.SEED_PHONE, login.getStringExtra("username"));
        assertFalse(BaseApplication.isLogin);
        assertTrue(verify.isFinishing());

        verify = lockAtStart();
        verify.findViewById(R.id.text_other_account).performClick();
        login = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertNull(login.getStringExtra("username"));

        verify = lockAtStart();
        // The start logs in from the token. Back on the lock screen must log out, flag a state
        // change and finish.
        assertTrue(BaseApplication.isLogin);
        BaseApplication.LoginStateChange = false;
        verify.onBackPressed();
        assertFalse(BaseApplication.isLogin);
        assertTrue(BaseApplication.LoginStateChange);
        assertTrue(verify.isFinishing());
    }

    /** A gesture under four points is refused when creating and when unlocking. */
    @Test
    public void gestureUnderFourPointsIsRefused() {
        Activity create = Robolectric.buildActivity(CreateGesturePasswordActivity.class).setup().get();
        // Three points are under the four-point minimum, so creation shows the tip and stores
        // nothing.
        draw(create, "123");
        assertEquals("最少连接4个点, 请重新输入", text(create, R.id.text_tip));
        assertFalse(PrefsUtils.getBoolean("Facai", "isSet"));

        PrefsUtils.putString("Facai", "PARAM_INTENT_CODE", "1235");
        Activity verify = Robolectric.buildActivity(GestureVerifyActivity.class).setup().get();
        BaseApplication.isLogin = false;
        // Drawing against a stored "1235" shows the same tip and neither logs in nor closes the
        // screen.
        draw(verify, "123");
        assertEquals("最少连接4个点, 请重新输入", text(verify, R.id.state_text));
        assertFalse(BaseApplication.isLogin);
        assertFalse(verify.isFinishing());
    }

    /** A wrong gesture: a second drawing unlike the first is not stored, and unlocking with it fails. */
    @Test
    public void wrongGestureIsRefused() {
        Activity create = Robolectric.buildActivity(CreateGesturePasswordActivity.class).setup().get();
        // "2589" and "1478" differ, so nothing is stored and the screen stays open.
        draw(create, "2589");
        draw(create, "1478");
        assertEquals("设置失败，请重新绘制", text(create, R.id.text_tip));
        assertFalse(PrefsUtils.getBoolean("Facai", "isSet"));
        assertFalse(create.isFinishing());

        createGesture("3579");
        Activity verify = Robolectric.buildActivity(GestureVerifyActivity.class).setup().get();
        BaseApplication.isLogin = false;
        // "1597" against a stored "3579" shows "密码错误" and leaves the user logged out.
        draw(verify, "1597");
        assertEquals("密码错误", text(verify, R.id.state_text));
        assertFalse(BaseApplication.isLogin);
        assertFalse(verify.isFinishing());
    }
}
