/*
 * Shows a paged list of records from the "/User/getExpProSend" endpoint with type "3", inside a
 * pull-to-refresh EasyRecyclerView. Refresh and load-more use the same path. Each one sets
 * currentPage and calls loadData, which posts parameters built from saved login values and that
 * page. The callback parses the reply and gives the items to the adapter. A refresh clears the
 * adapter first, while a load-more appends, so rows from earlier pages stay. Tapping a row opens
 * OrderDetailActivity with that row's bean.
 */
package com.example.wby.facaizhu.fragment.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.api.ApiClient;
import com.example.wby.facaizhu.activity.homepage.OrderDetailActivity;
import com.example.wby.facaizhu.adapter.recycler_Adapter;
import com.example.wby.facaizhu.bean.free_dps_beanv2;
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

/**
 * 已配送 fragment
 */

public class FreeRecordDetail_Fragmentv2 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    private String key;
    private EasyRecyclerView recyclerView;
    private recycler_Adapter adapter;
    /**
     * 1-based page sent to the server. onRefresh sets it to 1 and each onLoadMore raises it by
     * one.
     */
    private int currentPage;
    /**
     * One map is reused for every request. buildParams clears and refills it, so it only holds the
     * values of the latest call.
     */
    private HashMap<String, String> params = new HashMap<>();

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = (EasyRecyclerView) View.inflate(AppUtils.getAppContext(), R.layout.earn_easyrecyclerview0, null);
        key = getArguments().getString("key");
        recyclerView.setLayoutManager(new LinearLayoutManager(AppUtils.getAppContext()));
        adapter = new recycler_Adapter(10);
        // The "more" footer is what calls back onLoadMore when the list end is reached.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                Intent intent = new Intent();
                // The cast relies on every adapter item being a free_dps_beanv2.InfoBean, which
                // holds because loadData only adds elements of getInfo().
                intent.putExtra("bean", (free_dps_beanv2.InfoBean) adapter.getItem(position));
                intent.setClass(AppUtils.getAppContext(), OrderDetailActivity.class);
                startActivity(intent);
            }
        });
        recyclerView.setRefreshListener(this);
        recyclerView.setRefreshingColorResources(R.color.blue);
        recyclerView.setAdapterWithProgress(adapter);
        return recyclerView;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The first load runs as a refresh, so it starts at page 1 on an empty list.
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request. For example, after a refresh (page 1), the first
        // load-more sends currentPage=2 with pageSize=20.
        currentPage++;
        loadData(0);
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        // Passing 1 makes the callback clear the old rows before adding page 1.
        loadData(1);
    }

    private HashMap<String, String> buildParams() {
        params.clear();
        // Login values come from the "Facai" preferences and fall back to empty strings when
        // absent.
        params.put("username", PrefsUtils.getStringOrDefault("Facai", "username", ""));
        params.put("authorization", PrefsUtils.getStringOrDefault("Facai", "authorization", ""));
        params.put("pageSize", "20");
        params.put("currentPage",currentPage+ "");
        params.put("type", "3");
        return params;
    }

    private void loadData(int refresh) {
        // The parameter map is flattened to one string by AppUtils.mapToString before it is
        // posted.
        ApiClient.getInstance().postParameters("/User/getExpProSend", AppUtils.mapToString(buildParams()), new ApiClient.ResultCallback() {
            @Override
            public void onSuccessWithData(String result) {
                List<Object> arrayList = new ArrayList<>();
                Logger.d("wby", "我的白拿" + result);
                free_dps_beanv2 records = GsonUtils.fromJson(result, free_dps_beanv2.class);
                // Only a refresh clears. With 0, the new page's items go after the existing rows.
                if (refresh == 1) {
                    adapter.clear();
                }
                for (int i = 0; i < records.getInfo().size(); i++) {
                    arrayList.add(records.getInfo().get(i));
                }
                // Items are copied in server order into a fresh list and added in a single call.
                adapter.addAll(arrayList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onRequestFailed() {
            }
        });
    }
}
