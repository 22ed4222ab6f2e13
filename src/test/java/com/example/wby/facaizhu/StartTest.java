/*
 * Checks the start for a user who has run the app before. The application object must be
 * buglyApplication, and BaseApplication must have its context, which shows that onCreate ran. The
 * isfrist preference skips the guide pages. After the splash, the app must open MainActivity with
 * four named tabs and finish the splash.
 */
package com.example.wby.facaizhu;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import com.example.wby.facaizhu.activity.MainActivity;
import com.example.wby.facaizhu.application.BaseApplication;
import com.example.wby.facaizhu.application.buglyApplication;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    static {
        TestApp.server();
    }

    @Test
    public void startsThroughTinkerAndOpensMainWithFourTabs() throws Exception {
        Application app = TestApp.installed();
        assertTrue(app instanceof buglyApplication);
        assertNotNull("BaseApplication.onCreate ran", BaseApplication.getContext());
        // commit() writes before the launch below, so the splash reads the preference as already
        // set and goes to MainActivity, not to the guide pages.
        app.getSharedPreferences("Facai", Context.MODE_PRIVATE).edit().putString("isfrist", "1").commit();

        Activity welcome = TestApp.launch(null);
        // 2200 ms covers the splash's two seconds with a small margin before the started activity
        // is read.
        TestApp.settle(2200);
        Activity main = TestApp.next(welcome);
        assertTrue(main instanceof MainActivity);
        ViewGroup tabs = (ViewGroup) main.findViewById(android.R.id.tabhost);
        assertEquals(Arrays.asList("首页", "白拿", "固收", "发现"), Screens.tabNames(tabs));
        assertTrue(welcome.isFinishing());
    }
}
