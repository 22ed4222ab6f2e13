/*
 * Shows one paged product list, type "1" from the fixedProducts endpoint, in a pull-to-refresh
 * recycler view, and opens a detail screen when a row that is not sold out is tapped.
 * onViewCreated calls refresh, which resets to page 1 and loads in refresh mode (1). The load-more
 * footer calls onLoadMore, which moves to the next page and loads in append mode (0). A one-time
 * cache read can fill the list until the first network response arrives. Every field except
 * initialLoad is static, so all instances and the static refresh share one view, adapter, page
 * counter and cache flags, and the last onCreateView wins.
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

@SuppressWarnings("unchecked")
public class PageFragment_v1_gs extends Fragment implements RecyclerArrayAdapter.OnLoadMoreListener
{
    /**
     * Static so that refresh and the network callbacks can reach the view without an instance.
     * Each onCreateView replaces it.
     */
    private static EasyRecyclerView recyclerView;
    private static recycler_Adapter adapter;
    private static ApiClient apiClient;
    /**
     * Read from the arguments and used only in a log line.
     */
    private static int pageIndex;
    /**
     * Sent as currentPage. refresh sets it to 1, and each onLoadMore adds 1 before the request is
     * built.
     */
    private static int currentPage =1;      //初始访问页面
    /**
     * Set to 1 on the first refresh-mode load and never reset, so the cached copy is read at most
     * once while this class stays loaded.
     */
    private static int cacheListening=0;//用于控制缓存监听
    private static HashMap<String, Object> params=new HashMap<String, Object>();
    /**
     * Cleared by the first successful response, so a cache read that finishes later cannot
     * overwrite fresh rows.
     */
    private static Boolean cacheEnabled =true;
    private boolean initialLoad =true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Needs an arguments bundle. If getArguments() returns null, this line throws.
        pageIndex=getArguments().getInt("ARG_PAGE");
        apiClient= ApiClient.getInstance(); //初始化实例

        recyclerView = (EasyRecyclerView)AppUtils.inflateView(R.layout.earn_easyrecyclerview0);
        recyclerView.setLayoutManager(new LinearLayoutManager(AppUtils.getAppContext()));
        recyclerView.setProgressView(R.layout.view_progress); //滚动加载布局
        recyclerView.setRefreshingColorResources(R.color.blue);

        adapter = new recycler_Adapter(1);
        // Makes this fragment the load-more listener, so reaching the footer calls onLoadMore.
        adapter.setMore(R.layout.view_more,this);
        //点击跳转至详情
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Skips taps on a position for which the adapter holds no item.
                if (adapter.getItem(position) != null) {
                    earn_bean.ProductBean selected = (earn_bean.ProductBean) adapter.getItem(position);
                    // A status of "1" means sold out: only a toast is shown and no screen opens.
                    if ("1".equals(selected.getProductStatus())) {
                        ToastUtils.show("该产品已售罄");
                    } else {
                        Intent intent = new Intent();
                        // The whole ProductBean is passed under the key "bean" for the detail
                        // screen.
                        intent.putExtra("bean",selected);
                        intent.setClass(AppUtils.getAppContext(),EarnDetail_Activity.class);
                        startActivity(intent);
                    }
                }
            }
        });

        Logger.i("dev", "视图" + pageIndex);
        recyclerView.setAdapterWithProgress(adapter);
        return recyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every new view starts a page-1 load, so coming back to this fragment reloads the first
        // page.
        refresh();
    }

    //构建参数
    private static HashMap buildParams()
    {
        // One shared map is cleared and refilled, so it holds only the latest call's values. For
        // example, after refresh and two load-mores it holds currentPage "3" with pageSize "8".
        params.clear();
        params.put("pageSize","8");
        params.put("currentPage",""+currentPage);
        // "1" selects this list; the sibling fragments send "0", "2" and "3" to the same endpoint.
        params.put("type","1");
        return params;
    }

    //刷新
    public static void refresh()
    {
        // Reset before loadPage because buildParams reads currentPage at the moment the request is
        // built.
        currentPage=1;
        loadPage(1);
    }

    //加载下一页
    @Override
    public void onLoadMore()
    {
        // Raised before loadPage for the same reason, so after page 1 this sends currentPage "2".
        currentPage++;
        loadPage(0);
    }

    //调用接口获取数据
    private static void loadPage(final int mode)
    {
        // save below uses the same file name, so a refresh writes the file that this read comes
        // from.
        final CacheFile cache=new CacheFile("\\earn_2.txt");
        // The cache is read only in refresh mode, only before any response has set gushou_2, and
        // only once.
        if (mode ==1 && BaseApplication.gushou_2 ==false //访问标识为false时
                && cacheListening==0)    //设置只有在第一次加载数据读取缓存
        {
            // Set before the read starts, so a second refresh that arrives before the callback
            // cannot start another read.
            cacheListening=1;
            cache.load(new CacheFile.Callback() {
                @Override
                public void onLoaded(final String s)
                {
                    Logger.d("dev","固收2监听咯："+s);
                    AppUtils.getAppHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // cacheEnabled is checked when the runnable runs, so a network
                            // response that has already arrived takes priority over the cache.
                            if ((s!=null) && (!s.isEmpty()) && cacheEnabled)
                            {
                                earn_bean earn_bean_cache= GsonUtils.fromJson(s,earn_bean.class);//返回数据解析
                                Earn_Fragment.setHeaderLink(earn_bean_cache.getTopImg().getHdUrl()); //映射头部链接
                                adapter.clear();   //清空原有数据
                                adapter.addAll(earn_bean_cache.getProduct()); //向适配器添加数据
                                adapter.notifyDataSetChanged(); //刷新列表加载
                                // Keeps the spinner on over the cached rows while the network
                                // request is pending. The success callback turns it off.
                                recyclerView.setRefreshing(true);
                            }
                        }
                    });
                }
            });
        }

        // Sent right after the cache read starts, without waiting for it. The two race, and
        // cacheEnabled decides which result is shown.
        ApiClient.getInstance().postParameters("/Views/fixedProducts", AppUtils.mapToString(buildParams()), new ApiClient.ResultCallback()  //正常访问
        {
            @Override
            public void onSuccessWithData(final String result)
            {
                Logger.d("dev","固收2返回");
                // Marks this list as fetched, which stops later refreshes from reading the cache.
                BaseApplication.gushou_2=true;
                cacheEnabled=false;         //第一次返回时缓存失效
                earn_bean earn_bean= GsonUtils.fromJson(result, earn_bean.class);//返回数据解析
                // Every response, including next pages, resets the header link from its top image.
                Earn_Fragment.setHeaderLink(earn_bean.getTopImg().getHdUrl()); //映射头部链接

                // Only a refresh replaces the rows and rewrites the cache, so the file holds
                // page-1 responses only.
                if (mode==1)
                {
                    adapter.clear();   //清空原有数据
                    cache.save(result,"\\earn_2.txt"); //添加缓存
                }

                // In append mode the new page goes after the rows already shown.
                adapter.addAll(earn_bean.getProduct()); //向适配器添加数据
                adapter.notifyDataSetChanged(); //刷新列表加载
                recyclerView.setRefreshing(false);
            }

            @Override
            public void onRequestFailed()
            {
                // On a failed request, the list keeps its rows and only the spinner stops.
                recyclerView.setRefreshing(false);
            }
        });
    }
}
