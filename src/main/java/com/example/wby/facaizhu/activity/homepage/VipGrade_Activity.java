/*
 * Shows the VIP levels as four tabs in a MyFragmentTabHost, built only once the privilege list
 * arrives. Each paid level gets its power.InfoBean in the tab's Bundle under "bean", and the 普通
 * tab gets null. Once the tabs exist, the cached "level" in the "Facai" prefs picks the tab to
 * open. If the request fails, no tab is ever added.
 */
package com.example.wby.facaizhu.activity.homepage;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.api.ApiClient;
import com.example.wby.facaizhu.api.ApiUrls;
import com.example.wby.facaizhu.bean.power;
import com.example.wby.facaizhu.fragment.homepage.Baiyin_fragment;
import com.example.wby.facaizhu.fragment.homepage.Bojin_fragment;
import com.example.wby.facaizhu.fragment.homepage.Huangjin_fragment;
import com.example.wby.facaizhu.fragment.homepage.Putong_fragment;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.util.GsonUtils;
import com.example.wby.facaizhu.util.Logger;
import com.example.wby.facaizhu.util.PrefsUtils;
import com.example.wby.facaizhu.view.MyFragmentTabHost;

/**
 * VIP level screen; opened from the home grid. One tab per level (普通, 白银, 黄金, 铂金); the
 * privileges of levels 1..3 come from /privilege/list.do in level order, and the tab of the
 * user's stored level is shown first.
 */
public class VipGrade_Activity extends AppCompatActivity {

    private MyFragmentTabHost tabHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vipgrade_activity);

        ImageView backImg = (ImageView) findViewById(R.id.back);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tabHost = (MyFragmentTabHost) findViewById(android.R.id.tabhost);
        // Fragments are placed into R.id.zanwei; setup must run before any addTab.
        tabHost.setup(this, getSupportFragmentManager(), R.id.zanwei);

        ApiClient.getInstance().postParameters(ApiUrls.privilegeListPath, "", new ApiClient.ResultCallback() {
            @Override
            public void onSuccessWithData(String data) {
                Logger.i("wby", "VIP特权" + data);
                power bean = GsonUtils.fromJson(data, power.class);
                // Tabs are added in index order 0..3, which the setCurrentTab indices below rely
                // on; info must hold at least three entries, the first of them for 白银.
                addTab("普通", Putong_fragment.class, null);
                addTab("白银", Baiyin_fragment.class, bean.getInfo().get(0));
                addTab("黄金", Huangjin_fragment.class, bean.getInfo().get(1));
                addTab("铂金", Bojin_fragment.class, bean.getInfo().get(2));
                // Level "0" or any unlisted value falls to default, so the view stays on tab 0
                // (普通), the first one added.
                switch (PrefsUtils.getString("Facai", "level")) {
                    case "1":
                        tabHost.setCurrentTab(1);
                        break;
                    case "2":
                        tabHost.setCurrentTab(2);
                        break;
                    // 钻石 ("4") has no tab of its own and shows the highest one.
                    case "3":
                    case "4":
                        tabHost.setCurrentTab(3);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onRequestFailed() {
            }
        });
    }

    /**
     * The name serves as the tab's tag and as its indicator text.
     */
    private void addTab(String name, Class<?> fragmentClass, power.InfoBean info) {
        Bundle args = new Bundle();
        // A null info is still put in, so the 普通 fragment receives a Bundle whose "bean" is null.
        args.putParcelable("bean", info);
        View view = AppUtils.inflateView(R.layout.tab_item);
        TextView tv = (TextView) view.findViewById(R.id.name);
        tv.setText(name);
        tabHost.addTab(tabHost.newTabSpec(name).setIndicator(view), fragmentClass, args);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
