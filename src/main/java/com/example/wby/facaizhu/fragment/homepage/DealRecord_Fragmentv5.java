/*
 * Shows fund records of type "back" from /pay/getFundRecord in a pull-to-refresh list that loads
 * ten rows per page. createView wires the list, adapter, refresh and load-more listeners. initView
 * and onRefresh reset pageIndex to 1 and reload in replace mode. onLoadMore increments pageIndex
 * and appends in mode 0. buildParams rebuilds the shared params map from stored credentials and
 * pageIndex for each call. A tapped row's bean is passed to DealRecordDetail_Activity.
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
import com.example.wby.facaizhu.activity.homepage.DealRecordDetail_Activity;
import com.example.wby.facaizhu.adapter.recycler_Adapter;
import com.example.wby.facaizhu.api.ApiClient;
import com.example.wby.facaizhu.bean.deal_detail_bean;
import com.example.wby.facaizhu.fragment.BaseFragment;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.util.GsonUtils;
import com.example.wby.facaizhu.util.Logger;
import com.example.wby.facaizhu.util.PrefsUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;

public class DealRecord_Fragmentv5 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        RecyclerArrayAdapter.OnLoadMoreListener {
    private EasyRecyclerView recyclerView;
    private recycler_Adapter adapter;
    /**
     * Current 1-based page. For example, a refresh sets it to 1, and two load-mores after that
     * request pages 2 and 3.
     */
    private int pageIndex;
    /**
     * Shared by every request and cleared at the start of buildParams, so each call sends only the
     * fields set there.
     */
    private HashMap params = new HashMap<>();
    private String dataKey;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getArguments().getString("page");
        recyclerView = (EasyRecyclerView) View.inflate(AppUtils.getAppContext(), R.layout.earn_easyrecyclerview0, null);
        dataKey = getArguments().getString("key");
        recyclerView.setLayoutManager(new LinearLayoutManager(AppUtils.getAppContext()));
        adapter = new recycler_Adapter(7);
        // This fragment receives onLoadMore when the list reaches the view_more footer.
        adapter.setMore(R.layout.view_more, this);
        recyclerView.setRefreshListener(this);
        recyclerView.setRefreshingColorResources(R.color.blue);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only non-null items are cast to InfoBean and passed on as the "bean" extra.
                if (adapter.getItem(position) != null) {
                    deal_detail_bean.InfoBean bean = (deal_detail_bean.InfoBean) adapter.getItem(position);
                    Intent intent = new Intent();
                    intent.putExtra("bean", bean);
                    intent.setClass(AppUtils.getAppContext(), DealRecordDetail_Activity.class);
                    startActivity(intent);
                }
            }
        });
        // Shows a progress view in place of the list until the adapter gets data.
        recyclerView.setAdapterWithProgress(adapter);
        return recyclerView;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        pageIndex = 1;
        loadData(1);
    }

    @Override
    public void onLoadMore() {
        // Increment first, so buildParams sends the next page number.
        pageIndex++;
        loadData(0);
    }

    private HashMap buildParams() {
        params.clear();
        params.put("username", PrefsUtils.getString("Facai", "username"));
        params.put("authorization", PrefsUtils.getString("Facai", "authorization"));
        params.put("pageSize", "10");
        // Sent as a boxed int, unlike the string pageSize.
        params.put("currentPage", pageIndex);
        // The only request field that differs from DealRecord_Fragmentv4; both post to the same
        // endpoint.
        params.put("type", "back");
        return params;
    }

    // mode 1 replaces the list, 0 appends the next page
    private void loadData(final int mode) {
        ApiClient.getInstance().postParameters("/pay/getFundRecord", AppUtils.mapToString(buildParams()), new ApiClient.ResultCallback() {
            @Override
            public void onSuccessWithData(String result) {
                Logger.d("wby", "全部result：" + result);
                deal_detail_bean deal_detail_bean = GsonUtils.fromJson(result, deal_detail_bean.class);
                // Mode 1 empties the adapter only once the response is in, so the old page shows
                // until then. A failed request leaves the list untouched.
                if (mode == 1) {
                    adapter.clear();
                }
                // In mode 0 the new rows are appended after the current ones.
                adapter.addAll(deal_detail_bean.getInfo());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onRequestFailed() {

            }
        });
    }

    @Override
    public void onRefresh() {
        // Restarting at page 1 makes the next load-more ask for page 2 again.
        pageIndex = 1;
        loadData(1);
    }
}
