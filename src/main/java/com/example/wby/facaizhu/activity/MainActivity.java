/*
 * Hosts the app's four bottom tabs in a MyFragmentTabHost and switches tabs when an Intent carries
 * the "wby" extra, both when the screen is created and when it is reached again while running.
 * Tabs are added in a fixed order, each with its own inflated tab_item indicator. selectTab runs
 * only after all four tabs exist, because it looks a tab up by its tag.
 */
package com.example.wby.facaizhu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.fragment.discover.Discover_Fragment;
import com.example.wby.facaizhu.fragment.earn.Earn_Fragment;
import com.example.wby.facaizhu.fragment.free.Free_Fragment;
import com.example.wby.facaizhu.fragment.homepage.HomePage_replace;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.view.MyFragmentTabHost;

/**
 * Main screen with four bottom tabs: 首页, 白拿, 固收, 发现. The extra "wby" selects a tab:
 * "shouye" the home tab, "gushou" the fixed-income tab.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Set once in onCreate; addTab and selectTab both need it to be set before they run.
     */
    private MyFragmentTabHost tabHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        tabHost = (MyFragmentTabHost) findViewById(android.R.id.tabhost);
        // setup must come before any addTab call; it binds the host to the support fragment
        // manager and to main_content, where the chosen tab's fragment is shown.
        tabHost.setup(this, getSupportFragmentManager(), R.id.main_content);
        addTab("shouye", "首页", HomePage_replace.class);
        addTab("baina", "白拿", Free_Fragment.class);
        addTab("gushou", "固收", Earn_Fragment.class);
        addTab("faxian", "发现", Discover_Fragment.class);

        // Without a known "wby" value, the host stays on the tab it already shows.
        selectTab(getIntent());
    }

    // Started again while open (launchMode singleTask), e.g. from a coupon row or PaySuccessActivity.
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls return this newer Intent, not the one the screen
        // was created with.
        setIntent(intent);
        selectTab(intent);
    }

    private void addTab(String tag, String label, Class<?> fragmentClass) {
        View indicator = AppUtils.inflateView(R.layout.tab_item);
        TextView name = (TextView) indicator.findViewById(R.id.name);
        name.setText(label);
        // The tag given here is what selectTab matches, so "shouye" and "gushou" must stay equal
        // to the extra's values.
        tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(indicator), fragmentClass, null);
    }

    /**
     * "shouye" and "gushou" select their tab; no extra or any other value keeps the current tab.
     */
    private void selectTab(Intent intent) {
        String wby = intent.getStringExtra("wby");
        if ("shouye".equals(wby) || "gushou".equals(wby)) {
            tabHost.setCurrentTabByTag(wby);
        }
    }
}
