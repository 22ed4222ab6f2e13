/*
 * Checks that the start screen turns a token stored in the "Facai" preferences into the static
 * login flag. Each test first sets BaseApplication.isLogin to the opposite of what it expects. It
 * then launches the app, waits 2500 ms through settle, and checks that the flag has flipped.
 */
package com.example.wby.facaizhu;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.wby.facaizhu.application.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** With a stored token, Welcome_Activity asks /User/checkAuthorization and sets the login state. */
@RunWith(RobolectricTestRunner.class)
public class AuthorizationTest {
    static {
        TestApp.server();
    }

    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        prefs = TestApp.notFirstRun().getSharedPreferences("Facai", Context.MODE_PRIVATE);
    }

    @Test
    public void validTokenLogsTheUserIn() {
        TestApp.logIn();
        BaseApplication.isLogin = false;
        TestApp.launch(null);
        TestApp.settle(2500);
        assertTrue(BaseApplication.isLogin);
    }

    @Test
    public void rejectedTokenLeavesTheUserLoggedOut() {
        // The token is stored under the key made of the phone number plus "authorization", next to
        // the username. This lets the start screen find a value to send that the server rejects.
        prefs.edit().putString("username", TestApp.SEED_PHONE)
                .putString(TestApp.SEED_PHONE + "authorization", "not-a-token").commit();
        BaseApplication.isLogin = true;
        TestApp.launch(null);
        TestApp.settle(2500);
        assertFalse(BaseApplication.isLogin);
    }
}
