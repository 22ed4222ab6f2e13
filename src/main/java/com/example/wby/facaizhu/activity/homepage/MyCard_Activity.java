/*
 * Hosts a three-tab view of cards split into unused, used and expired, with each tab backed by its
 * own fragment placed in the zanwei container. The tab host is kept in a static field so other
 * code can switch tabs by tag through selectTab. A header button opens Explain_Activity.
 */
package com.example.wby.facaizhu.activity.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.fragment.homepage.MyCard_Fragmentv1;
import com.example.wby.facaizhu.fragment.homepage.MyCard_Fragmentv2;
import com.example.wby.facaizhu.fragment.homepage.MyCard_Fragmentv3;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.view.MyFragmentTabHost;

public class MyCard_Activity extends AppCompatActivity {

    /**
     * Static so that selectTab can reach it without an instance; it stays null until onCreate
     * runs.
     */
    private static MyFragmentTabHost tabHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homepage_mycard);

        final TextView useButton = (TextView) findViewById(R.id.use);
        ImageView backImg = (ImageView) findViewById(R.id.back);
        tabHost = (MyFragmentTabHost) findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), R.id.zanwei);

        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Each tab's tag, indicator text and "key" argument are the same string, so callers of
        // selectTab must pass exactly these labels.
        Bundle args1 = new Bundle();
        args1.putString("key","未使用");
        View view1 = AppUtils.inflateView(R.layout.tab_item);
        TextView tv1 = (TextView) view1.findViewById(R.id.name);
        tv1.setText("未使用");
        tabHost.addTab(tabHost.newTabSpec("未使用").setIndicator(view1), MyCard_Fragmentv1.class, args1);

        Bundle args2 = new Bundle();
        args2.putString("key","已使用");
        View view2 = AppUtils.inflateView(R.layout.tab_item);
        TextView tv2 = (TextView) view2.findViewById(R.id.name);
        tv2.setText("已使用");
        tabHost.addTab(tabHost.newTabSpec("已使用").setIndicator(view2), MyCard_Fragmentv2.class, args2);

        Bundle args3 = new Bundle();
        args3.putString("key","已失效");
        View view3 = AppUtils.inflateView(R.layout.tab_item);
        TextView tv3 = (TextView) view3.findViewById(R.id.name);
        tv3.setText("已失效");
        tabHost.addTab(tabHost.newTabSpec("已失效").setIndicator(view3), MyCard_Fragmentv3.class, args3);

        useButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Started from the application context rather than from this activity.
                intent.setClass(AppUtils.getAppContext(),Explain_Activity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Returns without doing anything for a null or empty tag, or before any onCreate has set
     * tabHost. Otherwise it switches to the tab whose tag matches; for example, selectTab("已使用")
     * shows the used-cards fragment.
     */
    public static void selectTab(String tag) {
        if (tag == null || "".equals(tag) || tabHost == null) {
            return;
        }

        tabHost.setCurrentTabByTag(tag);
    }

    @Override
    public void onBackPressed() {
        // Only defers to the default back behaviour.
        super.onBackPressed();
    }
}
