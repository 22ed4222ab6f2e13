/*
 * Shows investor records from /User/getInvestors in a paged pull-to-refresh list, ten rows per
 * page. The type sent is chosen by the "key" argument in dataKey: "cyz1" maps to type "1" and
 * "cyz2" maps to type "3". EarnRecord_Fragment gives this class "cyz2", so it requests type "3".
 * initView delegates to onRefresh for page 1 in replace mode, and onLoadMore appends the next
 * page. A tapped row's InvestorsBean is passed to EarnDetailActivity.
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
import com.example.wby.facaizhu.activity.homepage.EarnDetailActivity;
import com.example.wby.facaizhu.adapter.recycler_Adapter;
import com.example.wby.facaizhu.api.ApiClient;
import com.example.wby.facaizhu.bean.earn_record_finish_bean;
import com.example.wby.facaizhu.fragment.BaseFragment;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.util.GsonUtils;
import com.example.wby.facaizhu.util.Logger;
import com.example.wby.facaizhu.util.PrefsUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;

/*
投资记录（已结算）
 */
public class EarnRecordDetail_Fragmentv2 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        RecyclerArrayAdapter.OnLoadMoreListener {
    private EasyRecyclerView recyclerView;
    private recycler_Adapter adapter;
    /**
     * 1-based page number used as currentPage. It is set to 1 on refresh and grows by one per
     * load-more.
     */
    private int pageIndex;
    /**
     * Shared map that buildParams clears and refills for each request.
     */
    private HashMap params = new HashMap<>();
    /**
     * Holds the "key" argument. It must be non-null, since buildParams switches on it.
     */
    private String dataKey;
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = (EasyRecyclerView) View.inflate(AppUtils.getAppContext(), R.layout.earn_easyrecyclerview0, null);
        dataKey = getArguments().getString("key");
        recyclerView.setLayoutManager(new LinearLayoutManager(AppUtils.getAppContext()));
        // Same list setup as EarnRecordDetail_Fragmentv1 except the value passed to
        // recycler_Adapter.
        adapter = new recycler_Adapter(5);
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only non-null items are cast and sent to EarnDetailActivity.
                if (adapter.getItem(position) != null) {
                    earn_record_finish_bean.InvestorsBean bean = (earn_record_finish_bean.InvestorsBean) adapter.getItem(position);
                    Intent intent = new Intent();
                    intent.putExtra("bean", bean);
                    intent.setClass(AppUtils.getAppContext(), EarnDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
        recyclerView.setRefreshListener(this);
        recyclerView.setRefreshingColorResources(R.color.blue);
        recyclerView.setAdapterWithProgress(adapter);
        return recyclerView;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
       // Starting through onRefresh gives the first load the same page-1, replace-mode path as a
       // pull-to-refresh.
       onRefresh();
    }

    @Override
    public void onLoadMore() {
        // Incrementing first means the request after page 1 asks for page 2 and appends it.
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
        params.put("username", PrefsUtils.getString("Facai", "username"));
        params.put("authorization", PrefsUtils.getString("Facai", "authorization"));
        params.put("pageSize", "10");
        // Sent as a string, so pageIndex 3 becomes "3".
        params.put("currentPage", pageIndex + "");
        // A null dataKey throws NullPointerException here, because Java's switch on String does
        // not accept null.
        switch (dataKey){
            case "cyz1":
                params.put("type", "1");
                break;
            case "cyz2":
                params.put("type", "3");
                break;
            // For an unmatched key the request goes out with no type entry, and only a debug line
            // is logged.
            default:
                Logger.d("wby","defaut");
                break;
        }
        return params;
    }

    // mode 1 replaces the list, 0 appends the next page
    private void loadData(final int mode) {
        ApiClient.getInstance().postParameters( "/User/getInvestors", AppUtils.mapToString(buildParams()), new ApiClient.ResultCallback() {
            @Override
            public void onSuccessWithData(String result) {
                Logger.d("wby", "result固收记录" + result);
                earn_record_finish_bean earn_record_finish_bean = GsonUtils.fromJson(result, earn_record_finish_bean.class);
                // Logs the number of investor rows in the parsed response.
                Logger.d("wby", "长度" + earn_record_finish_bean.getInvestors().size());
                // The clear waits for a successful response, so a failed refresh keeps the old
                // rows.
                if (mode == 1) adapter.clear();
                adapter.addAll(earn_record_finish_bean.getInvestors());
                adapter.notifyDataSetChanged();
            }
            @Override
            public void onRequestFailed() {

            }
        });
    }
}
