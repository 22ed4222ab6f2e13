/*
 * Builds a three-tab screen with MyFragmentTabHost, one tab per record list:
 * FreeRecordDetail_Fragmentv1, v2 and v3. Each tab gets an indicator view inflated from tab_item,
 * a text label, and a Bundle whose "key" is "1", "2" or "3", matching the tab's spec tag. Tab
 * content lives in the R.id.zanwei container through the child fragment manager, so the list
 * fragments are nested in this one. The incoming "key" argument is only logged.
 */
package com.example.wby.facaizhu.fragment.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.util.Logger;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.fragment.BaseFragment;
import com.example.wby.facaizhu.view.MyFragmentTabHost;

public class FreeRecord_Fragment extends BaseFragment {
    /**
     * 标签页
     */
    private MyFragmentTabHost tabHost;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(AppUtils.getAppContext(), R.layout.homepage_invest_tab, null);
        Logger.d("wby","白拿记录"+getArguments().getString("key"));
        tabHost = (MyFragmentTabHost) view.findViewById(R.id.detail_tabhost);
        // setup must run before any addTab. It ties the host to the context, the child
        // FragmentManager and the container id.
        tabHost.setup(AppUtils.getAppContext(), getChildFragmentManager(), R.id.zanwei);

        // Each tab gets its own Bundle, so the child fragments never share argument objects.
        Bundle b1 = new Bundle();
        b1.putString("key", "1");
        View tabView1 = AppUtils.inflateView(R.layout.tab_item);
        TextView tv1 = (TextView) tabView1.findViewById(R.id.name);
        tv1.setText("待配送");
        tabHost.addTab(tabHost.newTabSpec("1").setIndicator(tabView1), FreeRecordDetail_Fragmentv1.class, b1);

        Bundle b2 = new Bundle();
        b2.putString("key", "2");
        View tabView2 = AppUtils.inflateView(R.layout.tab_item);
        TextView tv2 = (TextView) tabView2.findViewById(R.id.name);
        tv2.setText("已配送");
        tabHost.addTab(tabHost.newTabSpec("2").setIndicator(tabView2), FreeRecordDetail_Fragmentv2.class, b2);

        Bundle b3 = new Bundle();
        b3.putString("key", "3");
        View tabView3 = AppUtils.inflateView(R.layout.tab_item);
        TextView tv3 = (TextView) tabView3.findViewById(R.id.name);
        tv3.setText("已结算");
        tabHost.addTab(tabHost.newTabSpec("3").setIndicator(tabView3), FreeRecordDetail_Fragmentv3.class, b3);

        return view;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {


    }
}
