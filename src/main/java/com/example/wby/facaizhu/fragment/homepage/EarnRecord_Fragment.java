/*
 * Builds the investment-record screen as a tab host with two child tabs. "持有中" shows
 * EarnRecordDetail_Fragmentv1 with key "cyz1", and "已结算" shows EarnRecordDetail_Fragmentv2 with
 * key "cyz2". Each tab gets its own Bundle, and the child fragment turns that key into the type it
 * requests. The incoming "key" argument is only logged.
 */
package com.example.wby.facaizhu.fragment.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.fragment.BaseFragment;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.util.Logger;
import com.example.wby.facaizhu.view.MyFragmentTabHost;

/*
投资记录
 */
public class EarnRecord_Fragment extends BaseFragment {
    private MyFragmentTabHost tabHost;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(AppUtils.getAppContext(),R.layout.homepage_invest_tab,null);
        TabHost.TabSpec cyz;
        TabHost.TabSpec cyzz;
        View tabitem;
        TextView name;
        String info = getArguments().getString("key");
        Logger.d("wby","投资记录"+info);
        tabHost = (MyFragmentTabHost) view.findViewById(R.id.detail_tabhost);
        // Child fragments are placed in R.id.zanwei through the child fragment manager, so they
        // belong to this fragment.
        tabHost.setup(AppUtils.getAppContext(), getChildFragmentManager(), R.id.zanwei);
        // A separate Bundle per tab keeps the two "key" values apart.
        Bundle bundle = new Bundle();
        bundle.putString("key", "cyz1");
        // A new indicator view is inflated for each tab, because one view cannot serve as the
        // indicator of two tabs.
        tabitem = AppUtils.inflateView(R.layout.tab_item);
        name = (TextView) tabitem.findViewById(R.id.name);
        name.setText("持有中");
        cyz = tabHost.newTabSpec("cyz1").setIndicator(tabitem);
        //持有中
        tabHost.addTab(cyz, EarnRecordDetail_Fragmentv1.class, bundle);
        // The second tab's bundle carries "cyz2", which the child maps to type "3".
        Bundle bundle2 = new Bundle();
        bundle2.putString("key", "cyz2");
        tabitem = AppUtils.inflateView(R.layout.tab_item);
        name = (TextView) tabitem.findViewById(R.id.name);
        name.setText("已结算");
        cyzz = tabHost.newTabSpec("cyz2").setIndicator(tabitem);
        //已结算
        tabHost.addTab(cyzz, EarnRecordDetail_Fragmentv2.class, bundle2);
        return view;
    }
    /**
     * Left empty because all setup happens in createView.
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }
}
