/*
 * Builds a five-tab host in which each tab is a record-list fragment. Each tab's label doubles as
 * its tag and is handed to the fragment as its "key" argument.
 */
package com.example.wby.facaizhu.activity.homepage;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.fragment.homepage.DealRecord_Fragmentv1;
import com.example.wby.facaizhu.fragment.homepage.DealRecord_Fragmentv2;
import com.example.wby.facaizhu.fragment.homepage.DealRecord_Fragmentv3;
import com.example.wby.facaizhu.fragment.homepage.DealRecord_Fragmentv4;
import com.example.wby.facaizhu.fragment.homepage.DealRecord_Fragmentv5;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.view.MyFragmentTabHost;

/**
 * 交易明细 (fund records); opened from the home grid. One tab per record type: 全部 / 充值 / 提现 /
 * 投资 / 返款.
 */
public class DealRecord_Activity extends AppCompatActivity {

    private MyFragmentTabHost tabHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dealrecord_activity);

        ImageView backImg = (ImageView) findViewById(R.id.back);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tabHost = (MyFragmentTabHost) findViewById(android.R.id.tabhost);
        // setup must run before any addTab; the tab fragments are placed into the zanwei
        // container.
        tabHost.setup(this, getSupportFragmentManager(), R.id.zanwei);
        // Tabs appear in the order they are added, and the first, 全部, is the one shown on opening.
        addTab("全部", DealRecord_Fragmentv1.class);
        addTab("充值", DealRecord_Fragmentv2.class);
        addTab("提现", DealRecord_Fragmentv3.class);
        addTab("投资", DealRecord_Fragmentv4.class);
        addTab("返款", DealRecord_Fragmentv5.class);
    }

    /**
     * One name string serves three roles: the tab spec tag, the visible indicator text and the
     * fragment's "key" argument. Renaming a tab therefore changes what its fragment receives.
     */
    private void addTab(String name, Class<?> fragmentClass) {
        Bundle args = new Bundle();
        args.putString("key", name);
        View view = AppUtils.inflateView(R.layout.tab_item);
        TextView tv = (TextView) view.findViewById(R.id.name);
        tv.setText(name);
        tabHost.addTab(tabHost.newTabSpec(name).setIndicator(view), fragmentClass, args);
    }

    /**
     * Back only finishes this screen.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
