/*
 * Shows the products returned by /Views/get/exppro for the minMoney "0" to maxMoney
 * Integer.MAX_VALUE band in a two-column grid, loaded 8 items per page. createView builds the grid
 * and adapter, then initView calls reload, which sets currentPage to 1 and calls loadPage(1). When
 * the footer is reached, onLoadMore raises currentPage and calls loadPage(0) to append. On a first
 * load the JSON cached in free_1.txt is shown while the request runs, and a successful page-1
 * response replaces the list and rewrites that cache. Every field is static, so all instances
 * share one view, adapter, page counter and flags.
 */
package com.example.wby.facaizhu.fragment.free;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.activity.free.FreeDetail_Activity;
import com.example.wby.facaizhu.adapter.recycler_Adapter;
import com.example.wby.facaizhu.api.ApiClient;
import com.example.wby.facaizhu.application.BaseApplication;
import com.example.wby.facaizhu.bean.free_beanv3;
import com.example.wby.facaizhu.fragment.BaseFragment;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.util.CacheFile;
import com.example.wby.facaizhu.util.GsonUtils;
import com.example.wby.facaizhu.util.Logger;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

import java.util.HashMap;

public class PageFragment_v0_bn extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener {


    //easyrecyclerview的调用
    private static EasyRecyclerView recyclerView;//这是第一页每个fragment要加载的view
    /**
     * Rebuilt on each createView, so loadPage and its callbacks always act on the adapter and view
     * created last.
     */
    private static recycler_Adapter adapter;

    /**
     * Page number sent to the server; reload sets it to 1 and onLoadMore adds 1 before each append
     * request.
     */
    private static  int  currentPage = 1;
    /**
     * One shared map that buildParams clears and refills per request, so no key survives from an
     * earlier call.
     */
    private static HashMap<String, Object> params = new HashMap<>();
    private static int pageArg;
    //用来判断是不是首次加载
    private static  Boolean initialLoad = true;
    /**
     * Set to 1 the first time the cache is read and never reset, so the cache file is read at most
     * once while this class stays loaded.
     */
    private static  int listenerRegistered = 0;

    /**
     * Holds the last parsed response, from either the cache or the network.
     */
    private static free_beanv3 pageData;//第一页用的bean


    public PageFragment_v0_bn() {

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageArg = getArguments().getInt("ARG_PAGE");

        //recyclerView部分
        //第一部分-第一部分-填layout
        recyclerView = (EasyRecyclerView) AppUtils.inflateView(R.layout.earn_easyrecyclerview0);

        //第一部分-第二部分-定好个数，然后加上装饰
        GridLayoutManager layoutManager = new GridLayoutManager(AppUtils.getAppContext(), 2);//2个一行
        recyclerView.setLayoutManager(layoutManager);

        //设置item的间隔距离
        SpaceDecoration itemDecoration = new SpaceDecoration(AppUtils.dp2px(6));
        itemDecoration.setPaddingEdgeSide(true);
        recyclerView.addItemDecoration(itemDecoration);


        //第一部分-第三部分，定好adapter的加载样式
        adapter = new recycler_Adapter(2);
        // The adapter calls onLoadMore on this fragment when the view_more footer comes into view.
        adapter.setMore(R.layout.view_more, this);
        recyclerView.setRefreshingColorResources(R.color.blue);//加载效果颜色设置
        // The spinner stays on until onSuccessWithData or onRequestFailed turns it off.
        recyclerView.setRefreshing(true);//先默认加载一次

        //设置item的点击事件Listener
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A non-null item is cast to ProductBean and handed to FreeDetail_Activity under
                // the key "bean".
                if(adapter.getItem(position)!= null){
                    free_beanv3.ProductBean productBean = (free_beanv3.ProductBean)adapter.getItem(position);
                    Intent intent = new Intent();
                    intent.putExtra("bean",productBean);
                    intent.setClass(AppUtils.getAppContext(),FreeDetail_Activity.class);//跳转
                    startActivity(intent);
                }
            }
        });

        //第一部分-第四部分-这样，adapter就能正常工作了
        layoutManager.setSpanSizeLookup(adapter.obtainGridSpanSizeLookUp(2));
        // The span lookup set just above lets header and footer views fill both columns while each
        // product takes one.
        recyclerView.setAdapter(adapter);

        Logger.d("AppLog","视图" + pageArg);

        recyclerView.setAdapterWithProgress(adapter);
        return recyclerView;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Runs after createView, because loadPage needs adapter and recyclerView to exist.
        reload();
        Logger.d("AppLog","数据" + pageArg);
        // Set after the request has been sent; onSuccessWithData sets it back to false.
        BaseApplication.main2=true;
    }


    public static void reload() {
        currentPage = 1;
        loadPage(1);
    }


    /**
     * Example: after reload and two load-mores it sends pageSize "8", currentPage "3", minMoney
     * "0" and maxMoney Integer.MAX_VALUE.
     */
    private static HashMap buildParams() {
        params.clear();
        params.put("pageSize", "8");
        params.put("currentPage", ""+currentPage);
        params.put("minMoney", "0");
        // maxMoney is stored as an Integer (2147483647) rather than a String; AppUtils.mapToString
        // decides how it is written.
        params.put("maxMoney", Integer.MAX_VALUE);
        return params;
    }

    @Override
    public void onLoadMore() {
        // Raised before the request so buildParams reads the new value, e.g. from 1 it asks for
        // page 2.
        currentPage++;
        loadPage(0);
    }


    /**
     * reset 1 is a fresh page-1 load that clears the list and saves the cache on success; any
     * other value appends the returned products.
     */
    public static void loadPage(final int reset) {

        CacheFile file = new CacheFile("\\free_1.txt");

        //如果是当前目录没有加载过，则在该目录下先加载缓存文件
        if (reset ==1 && BaseApplication.baina_1 == false && listenerRegistered == 0) {
                // Set before the asynchronous read, so another reload in the meantime registers no
                // second cache callback.
                listenerRegistered = 1;
                file.load(new CacheFile.Callback() {
                @Override
                public void onLoaded(final String data) {
                    Logger.i("AppLog", "白拿1监听咯：" + data);
                    //切到主线程更新界面
                    AppUtils.getAppHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // Cached data is applied only if it is non-empty and no network
                            // response has come yet; once onSuccessWithData sets initialLoad to
                            // false, a late cache result cannot overwrite live data.
                            if (null != data && !"".equals(data) && initialLoad) {
                                pageData = GsonUtils.fromJson(data, free_beanv3.class);
                                Free_Fragment.setHeaderAction(pageData.getTopImg().getHdUrl());//加载顶部的header

                                adapter.clear();
                                adapter.addAll(pageData.getProduct());//product应该是那些集合数据吧
                                adapter.notifyDataSetChanged();
                                // The spinner stays on because the request started below is still
                                // running.
                                recyclerView.setRefreshing(true);

                            }

                        }
                    });


                }
            });

        }

        ApiClient.getInstance().postParameters("/Views/get/exppro", AppUtils.mapToString(buildParams()), new ApiClient.ResultCallback() {

            @Override
            public void onSuccessWithData(String data) {

                // Once set, later reloads skip the cache read.
                BaseApplication.baina_1 = true;
                BaseApplication.main2=false;
                Logger.i("AppLog", "白拿页数据1返回");
                initialLoad = false;
                Logger.d("AppLog",data);

                pageData = GsonUtils.fromJson(data, free_beanv3.class);
                Free_Fragment.setHeaderAction(pageData.getTopImg().getHdUrl());//加载顶部的header

                //如果是本目录的第一次加载，则缓存到对应目录文件
                if(reset ==1) {
                    // Only page-1 loads clear the list and save to free_1.txt, so the cache only
                    // ever holds a page-1 response.
                    adapter.clear();//第一次先clear一下
                    file.save(data, "\\free_1.txt");
                }
                // With reset 0 the new products go after the existing ones, e.g. 8 items become 16
                // after page 2.
                adapter.addAll(pageData.getProduct());//product应该是那些集合数据吧

                adapter.notifyDataSetChanged();

                recyclerView.setRefreshing(false);//这个结束网络请求后，设置成false。

            }

            @Override
            public void onRequestFailed() {
                // Only the spinner is stopped; the list and currentPage stay as they are.
                recyclerView.setRefreshing(false);

            }
        });

    }

}
