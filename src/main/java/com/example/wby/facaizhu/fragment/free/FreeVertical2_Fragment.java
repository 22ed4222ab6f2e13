/*
 * Hosts two tabs for one product. createView attaches a tab host to the child fragment manager
 * with R.id.zanwei as the content container, then adds the detail picture fragment and the Q&A
 * fragment, each with a tab_item indicator. Each tab gets its own Bundle carrying the same product
 * under "bean", the key both tab fragments read.
 */
package com.example.wby.facaizhu.fragment.free;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.bean.free_beanv3;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.fragment.BaseFragment;
import com.example.wby.facaizhu.view.MyFragmentTabHost;

public class FreeVertical2_Fragment extends BaseFragment {
    private MyFragmentTabHost tabHost;
    private free_beanv3.ProductBean product;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View childView = inflater.inflate(R.layout.free_detail_vertical2, null);
        product = getArguments().getParcelable("bean");
        tabHost = (MyFragmentTabHost) childView.findViewById(R.id.detail_tabhost);
        // setup must run before addTab. Using the child fragment manager ties the tab fragments to
        // this fragment.
        tabHost.setup(AppUtils.getAppContext(), getChildFragmentManager(), R.id.zanwei);

        //在一个tabhost中 添加一个界面
        Bundle args1 = new Bundle();
        args1.putParcelable("bean", product);
        View view = AppUtils.inflateView(R.layout.tab_item);
        TextView tabName1 = (TextView) view.findViewById(R.id.name);
        tabName1.setText("商品详情");
        tabHost.addTab(tabHost.newTabSpec("simple").setIndicator(view), FreeVertical2FirstDetail_Fragment.class, args1);
        Bundle args2 = new Bundle();
        args2.putParcelable("bean", product);
        View view2 = AppUtils.inflateView(R.layout.tab_item);
        TextView tabName2 = (TextView) view2.findViewById(R.id.name);
        tabName2.setText("白拿Q&A");
        tabHost.addTab(tabHost.newTabSpec("contacts").setIndicator(view2), FreeVertical2SecondDetail_Fragment.class, args2);
        return childView;
    }

    /**
     * Nothing to bind here, since all setup happens in createView.
     */
    @Override
    public void initView(View childView, Bundle savedInstanceState) {

    }


}
