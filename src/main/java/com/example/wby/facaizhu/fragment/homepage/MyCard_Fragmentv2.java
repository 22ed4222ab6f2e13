package com.example.wby.facaizhu.fragment.homepage;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.api.ApiClient;
import com.example.wby.facaizhu.adapter.complex_card_Adapter;
import com.example.wby.facaizhu.bean.card_bean;
import com.example.wby.facaizhu.util.GsonUtils;
import com.example.wby.facaizhu.util.Logger;
import com.example.wby.facaizhu.util.PrefsUtils;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.fragment.BaseFragment;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyCard_Fragmentv2 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    private EasyRecyclerView recyclerView;
    private complex_card_Adapter adapter;
    private int page;
    private HashMap params = new HashMap();

    private HashMap buildParams() {
        params.clear();
        params.put("username", PrefsUtils.getString("Facai", "username"));
        params.put("authorization", PrefsUtils.getString("Facai", "authorization"));
        params.put("pageSize", "10");
        params.put("currentPage", page + "");
        params.put("type", 2 + "");
        return params;

    }

    @Override
    public void onLoadMore() {

        page++;
        loadCoupons(0);
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadCoupons(1);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getArguments().getString("key");
        recyclerView = (EasyRecyclerView) View.inflate(AppUtils.getAppContext(), R.layout.earn_easyrecyclerview0,
                null);
        getArguments().getString("key");
        recyclerView.setLayoutManager(new LinearLayoutManager(AppUtils.getAppContext()));

        adapter = new complex_card_Adapter(2, getActivity());
        adapter.setMore(R.layout.view_more, this);//上拉加载更多
        adapter.setNoMore(R.layout.view_nomore);//没有更多

        View view = AppUtils.inflateView(R.layout.homepage_mycard_unused_null);
        TextView emptyHint = (TextView) view.findViewById(R.id.keke);
        emptyHint.setText("仅显示最近三个月的卡券哦~");
        recyclerView.setEmptyView(view);
        recyclerView.setRefreshListener(this);
        recyclerView.setRefreshingColorResources(R.color.blue);
        recyclerView.setAdapterWithProgress(adapter);
        return recyclerView;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {

        Logger.d("wby", "已使用的start了哦");
        onRefresh();

        super.onStart();
    }

    // mode == 1 clears the list before adding (refresh), mode == 0 appends the next page
    private void loadCoupons(final int mode) {
        ApiClient.getInstance().postParameters("/User/getCoupons", AppUtils.mapToString(buildParams()), new ApiClient.ResultCallback() {

            @Override
            public void onSuccessWithData(String result) {
                Logger.i("wby", "result固收记录" + result);
                card_bean card = GsonUtils.fromJson(result, card_bean.class);
                Logger.i("wby", "2：" + card.getBuy_freshman_product());


                List list = new ArrayList();

                if (mode == 1) {
                    adapter.clear();
                    if (card.getBuy_freshman_product() == 0 && card.getCouponInterests().size() == 0 && card.getCoupon().size() == 0) {
                        recyclerView.showEmpty();
                    }
                    if (card.getBuy_freshman_product() == 1) {
                        list.add(0);
                    }
                }

                if (card.getCoupon().size() > 0)
                    for (int n = 0; n < card.getCoupon().size(); n++) {
                        list.add(card.getCoupon().get(n));
                    }
                if (card.getCouponInterests().size() > 0)
                    for (int n = 0; n < card.getCouponInterests().size(); n++) {
                        list.add(card.getCouponInterests().get(n));
                    }
                if (card.getCoupon_capital().size() > 0)
                    for (int n = 0; n < card.getCoupon_capital().size(); n++) {
                        list.add(card.getCoupon_capital().get(n));
                    }

                adapter.addAll(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onRequestFailed() {
            }
        });
    }
}
