/*
 * First product-list page (type 0) of the earn screen, shown in an EasyRecyclerView with
 * load-more. Its view, adapter and paging state are static so Earn_Fragment can call refresh
 * without an instance. refresh reloads page 1 and onLoadMore appends the next page, both through
 * loadProducts. On the first reload in a process, a cached copy of the last page-1 response is
 * shown while the network request runs, and each successful page-1 response replaces that cache.
 */
package com.example.wby.facaizhu.fragment.earn;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.activity.earn.EarnDetail_Activity;
import com.example.wby.facaizhu.adapter.recycler_Adapter;
import com.example.wby.facaizhu.api.ApiClient;
import com.example.wby.facaizhu.application.BaseApplication;
import com.example.wby.facaizhu.bean.earn_bean;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.util.CacheFile;
import com.example.wby.facaizhu.util.GsonUtils;
import com.example.wby.facaizhu.util.Logger;
import com.example.wby.facaizhu.util.ToastUtils;
import com.example.wby.facaizhu.fragment.BaseFragment;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;

public class PageFragment_v0_gs extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener {
    private static EasyRecyclerView recyclerView;
    private static recycler_Adapter adapter;
    private static int pageArg;
    /**
     * Set to 1 the first time the cache is read and never reset here, so the cache file is read at
     * most once.
     */
    private static int cacheRequested = 0;
    /**
     * Page sent as currentPage. refresh resets it to 1 and onLoadMore increments it.
     */
    private static int currentPage=1;
    private static HashMap<String,Object> requestParams = new HashMap<>();
    /**
     * Cleared by the first successful network response, so a cache read that finishes later cannot
     * overwrite newer data.
     */
    private static Boolean allowCacheUpdate = true;
    private boolean loadOnStart = true;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageArg = getArguments().getInt("ARG_PAGE");
        recyclerView = (EasyRecyclerView) AppUtils.inflateView(R.layout.earn_easyrecyclerview0);
        recyclerView.setLayoutManager(new LinearLayoutManager(AppUtils.getAppContext()));
        recyclerView.setRefreshingColorResources(R.color.blue);
        adapter = new recycler_Adapter(1);
        adapter.setMore(R.layout.view_more, this);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Sold-out items (productStatus "1") only show a toast. Others open
                // EarnDetail_Activity with the product as the "bean" extra.
                if (adapter.getItem(position) != null) {
                    earn_bean.ProductBean product = (earn_bean.ProductBean)adapter.getItem(position);
                    if ("1".equals(product.getProductStatus())){
                        ToastUtils.show("该产品已售罄");
                    }else{
                        Intent intent = new Intent();
                        intent.putExtra("bean",product);
                        intent.setClass(AppUtils.getAppContext(), EarnDetail_Activity.class);
                        startActivity(intent);
                    }
                }
            }
        });
        Logger.d("wby", "视图" + pageArg);
        // Shows the adapter's progress view until data is added.
        recyclerView.setAdapterWithProgress(adapter);
        return recyclerView;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        refresh();
        Logger.d("wby", "数据" + pageArg);
    }
    private static HashMap buildParams(){
        requestParams.clear();
        // Page size 8 and type 0 select this tab's list; currentPage follows the static counter.
        requestParams.put("pageSize","8");
        requestParams.put("currentPage",""+currentPage);
        requestParams.put("type", "0");
        return requestParams;
    }

    public static void refresh() {
        currentPage=1;
        loadProducts(1);
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request so buildParams asks for the next page.
        currentPage++;
        loadProducts(0);
    }

    // mode 1 reloads the first page (showing the cached copy first), 0 appends the next page
    private static void loadProducts(final int mode) {

        final CacheFile cacheFile = new CacheFile("\\earn_1.txt");
        // The cache is used only for a page-1 reload, only while the application flag gushou_1 is
        // still false, and only once.
        if (mode == 1 && !BaseApplication.gushou_1 && cacheRequested == 0) {
            cacheRequested = 1;
            cacheFile.load(new CacheFile.Callback() {
                @Override
                public void onLoaded(final String s) {
                    Logger.i("wby","固收1监听咯："+ s);
                    // Adapter changes are posted to the app handler, so they run on its thread
                    // rather than the cache callback's.
                    AppUtils.getAppHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (s != null && !"".equals(s)) {
                                // Checked inside the posted runnable, so a network response that
                                // landed first wins even if the cache load had already started.
                                if (allowCacheUpdate) {
                                    earn_bean result = GsonUtils.fromJson(s, earn_bean.class);
                                    Earn_Fragment.setHeaderLink(result.getTopImg().getHdUrl());
                                        adapter.clear();
                                        adapter.addAll(result.getProduct());
                                    adapter.notifyDataSetChanged();
                                    // The network request is still pending, so the spinner is
                                    // turned on over the cached list.
                                    recyclerView.setRefreshing(true);
                                }
                            }
                        }
                    });
                }
            });
        }
        ApiClient.getInstance().postParameters("/Views/fixedProducts", AppUtils.mapToString(buildParams()), new ApiClient.ResultCallback() {
            @Override
            public void onSuccessWithData(String s) {
                Logger.i("wby","固收1返回");
                // Marks that live data has been received, so later refreshes skip the cache.
                BaseApplication.gushou_1 = true;
                allowCacheUpdate = false;
                earn_bean result = GsonUtils.fromJson(s, earn_bean.class);
                Earn_Fragment.setHeaderLink(result.getTopImg().getHdUrl());
                // A page-1 load replaces the list and saves the raw JSON for the cache read. A
                // load-more (mode 0) keeps existing items and appends; for example, refresh gives
                // items 1-8 and one load-more adds 9-16.
                if (mode == 1) {
                    adapter.clear();
                    cacheFile.save(s,"\\earn_1.txt");
                }
                adapter.addAll(result.getProduct());
                adapter.notifyDataSetChanged();
                recyclerView.setRefreshing(false);
            }

            // Called when the request fails, and stops the spinner.
            @Override
            public void onRequestFailed() {
                recyclerView.setRefreshing(false);
            }
        });
    }

}
