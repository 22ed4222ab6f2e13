/*
 * Lists type "3" products from the fixedProducts endpoint eight per page, with pull-to-refresh and
 * load-more, and opens a detail screen for any tapped product that is not sold out. refresh sets
 * page 1 and calls loadPage in mode 1. This replaces the rows and, the first time only, may show a
 * cached copy before the response. onLoadMore raises the page and calls loadPage in mode 0, which
 * appends. A failed append lowers the page again. Every field but initialLoad is static, so all
 * instances and the static refresh share one view, adapter, counter and cache state.
 */
package com.example.wby.facaizhu.fragment.earn;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.api.ApiClient;
import com.example.wby.facaizhu.activity.earn.EarnDetail_Activity;
import com.example.wby.facaizhu.adapter.recycler_Adapter;
import com.example.wby.facaizhu.application.BaseApplication;
import com.example.wby.facaizhu.bean.earn_bean;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.util.CacheFile;
import com.example.wby.facaizhu.util.GsonUtils;
import com.example.wby.facaizhu.util.Logger;
import com.example.wby.facaizhu.util.ToastUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;

public class PageFragment_v3_gs extends Fragment implements RecyclerArrayAdapter.OnLoadMoreListener
{
    /**
     * Static so that the static load methods and their callbacks can reach it. Each onCreateView
     * overwrites it.
     */
    private static EasyRecyclerView recyclerView;
    private static recycler_Adapter adapter;
    /**
     * Comes from the arguments and is only logged.
     */
    private static int pageIndex;
    /**
     * Sent as the page to fetch. refresh sets it to 1, and onLoadMore adds 1 before loading.
     */
    private static int currentPage =1;      //初始访问页面
    private static HashMap<String, Object> params=new HashMap<String, Object>();
    /**
     * Set to false by the first successful response, so a late cache read cannot overwrite fresh
     * rows.
     */
    private static Boolean cacheEnabled =true;
    /**
     * Becomes 1 on the first refresh-mode load and stays 1, which limits the cache read to once
     * while the class is loaded.
     */
    private static int cacheListening=0;//用于控制缓存监听
    private boolean initialLoad =true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // getArguments() returns null if the fragment has no arguments bundle, and this line then
        // throws.
        pageIndex=getArguments().getInt("ARG_PAGE");

        recyclerView = (EasyRecyclerView)AppUtils.inflateView(R.layout.earn_easyrecyclerview0);
        recyclerView.setLayoutManager(new LinearLayoutManager(AppUtils.getAppContext()));
        recyclerView.setProgressView(R.layout.view_progress); //滚动加载布局
        recyclerView.setRefreshingColorResources(R.color.blue);

        adapter = new recycler_Adapter(1);
        // Reaching the footer calls this fragment's onLoadMore.
        adapter.setMore(R.layout.view_more,this);
        //点击跳转至详情
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position)
            {
                // Taps on positions with no item do nothing.
                if (adapter.getItem(position) != null) {
                    earn_bean.ProductBean selected = (earn_bean.ProductBean) adapter.getItem(position);
                    // Status "1" means sold out: a toast appears and no screen opens.
                    if ("1".equals(selected.getProductStatus())) {
                        ToastUtils.show("该产品已售罄");
                    } else {
                        Intent intent = new Intent();
                        // The selected ProductBean travels to the detail screen under the key
                        // "bean".
                        intent.putExtra("bean",selected);
                        intent.setClass(AppUtils.getAppContext(),EarnDetail_Activity.class);
                        startActivity(intent);
                    }
                }
            }
        });
        //出现错误时显示的默认样式
        adapter.setError(R.layout.view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter.resumeMore();
            }
        });

        Logger.i("dev", "视图" + pageIndex);
        recyclerView.setAdapterWithProgress(adapter);
        return recyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every new view starts a page-1 load, so the list reloads when the fragment's view is
        // rebuilt.
        refresh();
        Logger.i("dev","数据"+pageIndex);
    }

    private static HashMap buildParams()
    {
        // Reuses one static map, clearing it first. After refresh and one load-more it holds
        // currentPage "2" with pageSize "8".
        params.clear();
        params.put("pageSize","8");
        params.put("currentPage",""+currentPage);
        // "3" selects this list; the sibling fragments send "0", "1" and "2".
        params.put("type","3");
        return params;
    }

    public static void refresh()
    {
        // Reset first because buildParams reads currentPage when the request is built.
        currentPage=1;
        loadPage(1);
    }

    //加载下一页
    @Override
    public void onLoadMore()
    {
        // Raised before the request and lowered again on failure.
        currentPage++;
        // From page 1 this requests "2". On failure the page returns to 1, so the next scroll
        // requests "2" again.
        loadPage(0);
    }

    private static void loadPage(final int mode)
    {
        // save later uses the same file name, so refresh results feed this read.
        final CacheFile cache=new CacheFile("\\earn_4.txt");
        // Mode 1 is refresh and 0 is append. The cache is read only on a refresh, only before
        // gushou_4 is set, and only once.
        if (mode ==1 && BaseApplication.gushou_4 ==false //访问标识为false时
                && cacheListening==0)    //设置只有在第一次加载数据读取缓存
        {
            // Flagged before the read begins, so a repeated refresh cannot start a second read.
            cacheListening=1;
            cache.load(new CacheFile.Callback() {
                @Override
                public void onLoaded(final String s) {
                    Logger.d("dev","固收4监听咯："+s);
                    AppUtils.getAppHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // Tested when the runnable runs, so if the network answered first the
                            // cached copy is dropped.
                            if ((s!=null) && (!s.isEmpty()) && cacheEnabled) {
                                earn_bean earn_bean_cache= GsonUtils.fromJson(s,earn_bean.class);//返回数据解析
                                Earn_Fragment.setHeaderLink(earn_bean_cache.getTopImg().getHdUrl()); //映射头部链接
                                adapter.clear();   //清空原有数据
                                adapter.addAll(earn_bean_cache.getProduct()); //向适配器添加数据
                                adapter.notifyDataSetChanged(); //刷新列表加载
                                // Leaves the spinner running over cached rows until the success
                                // callback stops it.
                                recyclerView.setRefreshing(true);
                            }
                        }
                    });
                }
            });
        }

        // Sent without waiting for the cache read. cacheEnabled decides which of the two results
        // is shown.
        ApiClient.getInstance().postParameters("/Views/fixedProducts", AppUtils.mapToString(buildParams()), new ApiClient.ResultCallback()//正常访问
        {
            @Override
            public void onSuccessWithData(final String result)
            {
                Logger.d("dev","固收4返回");
                // Once set, later refreshes skip the cache.
                BaseApplication.gushou_4=true;
                cacheEnabled=false;         //第一次返回时缓存失效
                earn_bean earn_bean= GsonUtils.fromJson(result, earn_bean.class);//返回数据解析
                // Each response, including appended pages, resets the header link.
                Earn_Fragment.setHeaderLink(earn_bean.getTopImg().getHdUrl()); //映射头部链接

                // Only a refresh clears the rows and saves the response, so the cache holds page-1
                // data only.
                if (mode==1)
                {
                    adapter.clear();   //清空原有数据
                    cache.save(result,"\\earn_4.txt"); //添加缓存
                }

                // In append mode the new page follows the rows already shown.
                adapter.addAll(earn_bean.getProduct()); //向适配器添加数据
                adapter.notifyDataSetChanged(); //刷新列表加载
                recyclerView.setRefreshing(false);
            }

            @Override
            public void onRequestFailed()
            {
                // No data: the rows are kept and only the spinner is stopped.
                // A failed next page is asked for again by the next load-more.
                if (mode == 0) currentPage--;
                // Also runs after a failed refresh, where the page is left at 1.
                recyclerView.setRefreshing(false);
            }
        });
    }
}
