/*
 * Shows the user's records from /User/getExpProSend with type "0" in a paged pull-to-refresh list,
 * twenty rows per page. initView delegates to onRefresh, which loads page 1 and replaces the list.
 * onLoadMore increments pageIndex and appends. Each response is parsed, copied into infoList, and
 * passed to the adapter. Tapping a row opens OrderDetailActivity with that row's InfoBean.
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
import com.example.wby.facaizhu.activity.homepage.OrderDetailActivity;
import com.example.wby.facaizhu.adapter.recycler_Adapter;
import com.example.wby.facaizhu.api.ApiClient;
import com.example.wby.facaizhu.bean.free_dps_beanv2;
import com.example.wby.facaizhu.fragment.BaseFragment;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.util.GsonUtils;
import com.example.wby.facaizhu.util.Logger;
import com.example.wby.facaizhu.util.PrefsUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class FreeRecordDetail_Fragmentv1 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        RecyclerArrayAdapter.OnLoadMoreListener {
    private EasyRecyclerView recyclerView;
    private recycler_Adapter adapter;
    /**
     * 1-based page sent as currentPage. It is reset to 1 by onRefresh and incremented by
     * onLoadMore.
     */
    private int pageIndex;
    /**
     * Cleared and refilled by buildParams for every request.
     */
    private HashMap params = new HashMap<>();
    private String dataKey;
    /**
     * Holds only the rows of the latest response. It is emptied at the start of each success
     * callback, while the adapter keeps the accumulated rows.
     */
    ArrayList<free_dps_beanv2.InfoBean> infoList = new ArrayList<>();

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = (EasyRecyclerView) View.inflate(AppUtils.getAppContext(), R.layout.earn_easyrecyclerview0, null);
        dataKey = getArguments().getString("key");
        recyclerView.setLayoutManager(new LinearLayoutManager(AppUtils.getAppContext()));
        adapter = new recycler_Adapter(9);
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // There is no null check here. Whatever getItem returns is cast to InfoBean and
                // sent as the "bean" extra.
                Intent intent = new Intent();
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
        // The first load uses the refresh path, which means page 1 in replace mode.
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, so page 2 follows page 1 and is appended.
        pageIndex++;
        loadData(0);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadData(1);
    }

    private HashMap buildParams() {
        params.clear();
        // Missing credentials are sent as empty strings rather than null.
        params.put("username", PrefsUtils.getStringOrDefault("Facai", "username", ""));
        params.put("authorization", PrefsUtils.getStringOrDefault("Facai", "authorization", ""));
        // Twenty rows per page, where the other record lists ask for ten.
        params.put("pageSize", "20");
        // Sent as a string, so page 2 is sent as "2".
        params.put("currentPage", pageIndex + "");
        params.put("type", "0");
        return params;
    }

    // mode 1 replaces the list, 0 appends the next page
    private void loadData(final int mode) {
        ApiClient.getInstance().postParameters("/User/getExpProSend", AppUtils.mapToString(buildParams()), new ApiClient.ResultCallback() {
            @Override
            public void onSuccessWithData(String result) {
                // Emptying infoList first keeps rows from an earlier page from being added twice.
                infoList.clear();
                Logger.d("wby", "我的白拿" + result);
                free_dps_beanv2 free_dps_bean = GsonUtils.fromJson(result, free_dps_beanv2.class);
                // Mode 1 empties the adapter only after a successful response. A failed request
                // leaves the list unchanged.
                if (mode == 1) {
                    adapter.clear();
                }
                // Copies each parsed InfoBean into infoList, in the order the response gives them.
                for (int i = 0; i < free_dps_bean.getInfo().size(); i++) {
                    infoList.add(free_dps_bean.getInfo().get(i));
                }
                // Appends this page's rows after any rows already shown.
                adapter.addAll(infoList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onRequestFailed() {

            }
        });
    }
}
