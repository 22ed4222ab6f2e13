/*
 * Lists fund records of type "cz" from /pay/getFundRecord, ten per page, in an EasyRecyclerView
 * with pull-to-refresh and load-more. createView builds the list and the adapter and sets this
 * fragment as both refresh and load-more listener. initView and onRefresh set page to 1 and call
 * loadRecords(1), which clears the adapter before adding the response rows. onLoadMore increments
 * page and calls loadRecords(0), which appends. A row tap starts DealRecordDetail_Activity with
 * the tapped deal_detail_bean.InfoBean under "bean".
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

public class DealRecord_Fragmentv2 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    private EasyRecyclerView recyclerView;
    private ApiClient httpClient;
    private recycler_Adapter adapter;
    private String key;
    /**
     * Current one-based page, read by buildParams when each request is made.
     */
    private int page;
    /**
     * Shared by all requests; cleared and refilled on every buildParams call.
     */
    private HashMap params = new HashMap();



    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getArguments().getString("page");
        // The cast only holds if earn_easyrecyclerview0's root is an EasyRecyclerView; the view is
        // built with the application context.
        recyclerView = (EasyRecyclerView)View.inflate(
                AppUtils.getAppContext(), R.layout.earn_easyrecyclerview0, null);
        httpClient = ApiClient.getInstance();
        // This fragment's onRefresh runs on a pull-down; the refresh indicator uses the blue color
        // resource.
        recyclerView.setRefreshListener(this);
        recyclerView.setRefreshingColorResources(R.color.blue);
        key = getArguments().getString("key");
        recyclerView.setLayoutManager(new LinearLayoutManager(AppUtils.getAppContext()));
        adapter = new recycler_Adapter(7);


        // The more footer triggers onLoadMore; the no-more footer uses view_nomore.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // Only an existing item is cast to InfoBean and opened.
                if(adapter.getItem(position)!=null){
                    deal_detail_bean.InfoBean infoBean=(deal_detail_bean.InfoBean)adapter.getItem(position);
                    Intent intent=new Intent();
                    // Passed as an extra, so the bean must be a type putExtra accepts, such as
                    // Serializable or Parcelable.
                    intent.putExtra("bean",infoBean);
                    intent.setClass(AppUtils.getAppContext(), DealRecordDetail_Activity.class);
                    startActivity(intent);

                }

            }
        });

        // Shows a progress view until the adapter receives data.
        recyclerView.setAdapterWithProgress(adapter);
        return recyclerView;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        page = 1;
        loadRecords(1);

    }

    @Override
    public void onLoadMore() {
        // Example: with page at 3, a load-more sends currentPage 4 and appends its rows.
        page++;
        loadRecords(0);
    }




    /**
     * Fills the shared map with the stored credentials from "Facai", pageSize "10", currentPage
     * from page, and type "cz".
     */
    private HashMap buildParams() {
        params.clear();
        params.put("username", PrefsUtils.getString("Facai", "username"));
        params.put("authorization",PrefsUtils.getString("Facai", "authorization"));
        params.put("pageSize","10");
        params.put("currentPage", page);
        params.put("type","cz");

        return params;
    }
    private void loadRecords(int action) {


        // The response arrives in the callback, which uses the captured action to decide whether
        // to clear first.
        ApiClient.getInstance().postParameters("/pay/getFundRecord", AppUtils.mapToString(buildParams()), new ApiClient.ResultCallback() {
            @Override
            public void onSuccessWithData(String result) {
                Logger.d("wby", "全部result：" + result);
                deal_detail_bean deal_detail_bean = GsonUtils.fromJson(result, deal_detail_bean.class);
                // Clearing only on action 1 makes a refresh replace the list, while load-more
                // pages accumulate.
                if (action == 1)
                    adapter.clear();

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
        // Refresh goes back to page 1, so the next load-more asks for page 2.
        page = 1;
        loadRecords(1);
    }
}
