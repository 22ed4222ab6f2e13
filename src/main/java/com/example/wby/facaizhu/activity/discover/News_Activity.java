/*
 * Loads the news list from the news path, ten items per page, into a recycler_Adapter. The first
 * load and every pull-to-refresh reset page to 1 and replace the list. Reaching the end of the
 * list increments page and appends. page and the reused params map are shared state: buildParams
 * reads page at the moment each request is built. Failed requests are ignored, so the list keeps
 * what it showed before.
 */
package com.example.wby.facaizhu.activity.discover;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.activity.homepage.MessageDetailActivity;
import com.example.wby.facaizhu.adapter.recycler_Adapter;
import com.example.wby.facaizhu.api.ApiClient;
import com.example.wby.facaizhu.api.ApiUrls;
import com.example.wby.facaizhu.bean.news_bean;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.util.GsonUtils;
import com.example.wby.facaizhu.util.Logger;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;

/**
 * 理财资讯 news list, opened from Discover_Fragment. Pull-to-refresh reloads page 1, and reaching
 * the end of the list appends the next page. A row opens MessageDetailActivity with its item.
 */
public class News_Activity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    private recycler_Adapter adapter;
    private int page;
    /**
     * One map is reused for every request; buildParams clears it first so no value from an earlier
     * call remains.
     */
    private HashMap params = new HashMap();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_activity);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        EasyRecyclerView recyclerView = (EasyRecyclerView) findViewById(R.id.news_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Rows must be news_bean.InfoBean, because the click handler casts each item to that type.
        adapter = new recycler_Adapter(3);
        recyclerView.setRefreshListener(this);
        recyclerView.setRefreshingColorResources(R.color.blue);
        // Registers this screen as the load-more listener; view_nomore is the footer layout used
        // once no more is loaded.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                intent.putExtra("bean", (news_bean.InfoBean) adapter.getItem(position));
                intent.setClass(News_Activity.this, MessageDetailActivity.class);
                startActivity(intent);
            }
        });
        // The adapter is attached in a way that shows a progress view until it holds data.
        recyclerView.setAdapterWithProgress(adapter);
        // The first page is fetched along the same path a pull-to-refresh takes.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // page must be reset before loadNews, because buildParams reads it when the request is
        // built.
        page = 1;
        loadNews(1);
    }

    @Override
    public void onLoadMore() {
        // page grows before the request is sent. For example, after page 1 is shown, the first
        // load-more asks for currentPage 2 with pageSize 10.
        page++;
        loadNews(0);
    }

    private HashMap buildParams() {
        params.clear();
        params.put("pageSize", "10");
        params.put("currentPage", page + "");
        return params;
    }

    /**
     * An action of 1 replaces the list, and any other value appends to it.
     */
    private void loadNews(final int action) {
        ApiClient.getInstance().postParameters(ApiUrls.newsPath, AppUtils.mapToString(buildParams()), new ApiClient.ResultCallback() {
            @Override
            public void onSuccessWithData(String result) {
                Logger.d("wby", "资讯：" + result);
                news_bean news = GsonUtils.fromJson(result, news_bean.class);
                if (action == 1)
                    adapter.clear();
                adapter.addAll(news.getInfo());
            }

            @Override
            public void onRequestFailed() {
            }
        });
    }
}
