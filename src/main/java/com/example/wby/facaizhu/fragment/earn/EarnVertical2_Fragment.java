/*
 * Product detail screen that hosts two tabs in a tab host backed by the child fragment manager,
 * with tab content placed in the zanwei container. Both tabs get a Bundle carrying the same
 * product under "bean", which each tab fragment reads from its arguments. The second tab is the
 * investor record list.
 */
package com.example.wby.facaizhu.fragment.earn;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.bean.earn_bean;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.fragment.BaseFragment;
import com.example.wby.facaizhu.view.MyFragmentTabHost;

public class EarnVertical2_Fragment extends BaseFragment {
    private earn_bean.ProductBean product;
    private MyFragmentTabHost tabHost;
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.earn_detail_vertical2,null);
        // Read once here and passed unchanged to both tabs.
        product = getArguments().getParcelable("bean");
        tabHost = ( MyFragmentTabHost)view.findViewById(R.id.detail_tabhost);
        // setup must run before any addTab. The child fragment manager keeps the tab fragments
        // owned by this fragment.
        tabHost.setup(AppUtils.getAppContext(), getChildFragmentManager(),R.id.zanwei);
        Bundle b1 = new Bundle();
        b1.putString("key", "Simple");
        b1.putParcelable("bean",product);
        View v1 = AppUtils.inflateView(R.layout.tab_item);
        TextView name1 = (TextView)v1.findViewById(R.id.name);
        name1.setText("产品详情");
        tabHost.addTab(tabHost.newTabSpec("simple").setIndicator(v1), EarnVertical2FirstDetail_Fragment.class, b1);

        Bundle b2 = new Bundle();
        b2.putString("key", "Contacts");
        b2.putParcelable("bean",product);
        View v2 = AppUtils.inflateView(R.layout.tab_item);
        TextView name2 = (TextView)v2.findViewById(R.id.name);
        name2.setText("投资记录");
        tabHost.addTab(tabHost.newTabSpec("contacts").setIndicator(v2), EarnVertical2SecondDetail_Fragment.class, b2);
        return view;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }
}
