/*
 * Shows fund records of type "tz" from /pay/getFundRecord in a pull-to-refresh list that loads ten
 * rows per page. createView builds the list and adapter. initView and onRefresh load page 1 and
 * replace the list, and onLoadMore moves pageIndex forward and appends the next page. Each request
 * is built by buildParams from the shared params map and the current pageIndex, so pageIndex must
 * be set before loadData runs. Tapping a row opens DealRecordDetail_Activity with that row's bean.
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

public class DealRecord_Fragmentv4 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        RecyclerArrayAdapter.OnLoadMoreListener {
    private EasyRecyclerView recyclerView;
    private recycler_Adapter adapter;
    /**
     * 1-based page number sent as currentPage. It is 1 after initView or a refresh, then 2, 3 and
     * so on with each load-more.
     */
    private int pageIndex;
    /**
     * Reused for every request. buildParams clears it first, so no entry from an earlier call is
     * carried over.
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
        recyclerView.setRefreshListener(this);
        recyclerView.setRefreshingColorResources(R.color.blue);
        // Registers this fragment as the load-more listener, so reaching the footer calls
        // onLoadMore. The no-more layout is shown once the adapter is told nothing is left.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Checks for a null item before the cast and the activity launch.
                if (adapter.getItem(position) != null) {
                    deal_detail_bean.InfoBean bean = (deal_detail_bean.InfoBean) adapter.getItem(position);
                    Intent intent = new Intent();
                    intent.putExtra("bean", bean);
                    intent.setClass(AppUtils.getAppContext(), DealRecordDetail_Activity.class);
                    startActivity(intent);
                }
            }
        });
        // The adapter's progress view stays up until the first data arrives.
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
        // The page is advanced before the request. After page 1, the first load-more asks for page
        // 2 and appends it under the rows already shown.
        pageIndex++;
        loadData(0);
    }

    private HashMap buildParams() {
        params.clear();
        params.put("username", PrefsUtils.getString("Facai", "username"));
        params.put("authorization", PrefsUtils.getString("Facai", "authorization"));
        params.put("pageSize", "10");
        // pageIndex goes in as a boxed int, while pageSize goes in as a string.
        params.put("currentPage", pageIndex);
        params.put("type", "tz");
        return params;
    }

    // mode 1 replaces the list, 0 appends the next page
    private void loadData(final int mode) {
        ApiClient.getInstance().postParameters("/pay/getFundRecord", AppUtils.mapToString(buildParams()), new ApiClient.ResultCallback() {
            @Override
            public void onSuccessWithData(String result) {
                Logger.d("wby", "全部result：" + result);
                deal_detail_bean deal_detail_bean = GsonUtils.fromJson(result, deal_detail_bean.class);
                if (mode == 1) {
                    adapter.clear();
                }
                // The parsed info list goes after the rows already shown, or into the emptied
                // adapter in mode 1.
                adapter.addAll(deal_detail_bean.getInfo());
                adapter.notifyDataSetChanged();
            }

            // A failed request leaves the adapter as it was.
            @Override
            public void onRequestFailed() {

            }
        });
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadData(1);
    }
}
