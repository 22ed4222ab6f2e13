package com.example.wby.facaizhu.fragment.homepage;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.api.ApiClient;
import com.example.wby.facaizhu.api.ApiUrls;
import com.example.wby.facaizhu.activity.homepage.Notice_Activity;
import com.example.wby.facaizhu.adapter.complex_recycler_Adapter;
import com.example.wby.facaizhu.bean.notice_bean;
import com.example.wby.facaizhu.util.GsonUtils;
import com.example.wby.facaizhu.util.Logger;
import com.example.wby.facaizhu.util.PrefsUtils;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.fragment.BaseFragment;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Notice_Fragmentv1 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    private static EasyRecyclerView recyclerView;
    private int page;
    private String key;
    private static complex_recycler_Adapter adapter;
    private HashMap params = new HashMap();
    private notice_bean notice;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = (EasyRecyclerView) View.inflate(AppUtils.getAppContext(), R.layout.earn_easyrecyclerview0,
                null);
        key = getArguments().getString("key");
        recyclerView.setLayoutManager(new LinearLayoutManager(AppUtils.getAppContext()));
        adapter = new complex_recycler_Adapter();
        adapter.setMore(R.layout.view_more, this);//上拉加载更多
        adapter.setNoMore(R.layout.view_nomore);//没有更多

        DividerDecoration divider = new DividerDecoration(AppUtils.getColor(R.color.line), 1);
        divider.setDrawLastItem(true);
        recyclerView.addItemDecoration(divider);
        recyclerView.setRefreshListener(this);
        recyclerView.setRefreshingColorResources(R.color.blue);
        recyclerView.setAdapterWithProgress(adapter);
        return recyclerView;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        onRefresh();
    }


    @Override
    public void onLoadMore() {

        page++;
        loadNotices(0);
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadNotices(1);
    }

    private HashMap buildParams() {
        params.clear();

        params.put("pageSize", 20 + "");
        params.put("currentPage", page + "");
        params.put("type", 0 + "");
        return params;

    }

    // mode == 1 clears the list and sets the unread count, mode == 0 appends and adds to it
    private void loadNotices(final int mode) {
        ApiClient.getInstance().postParameters(ApiUrls.publicNoticePath, AppUtils.mapToString(buildParams()), new ApiClient.ResultCallback() {

            @Override
            public void onSuccessWithData(String result) {
                Logger.i("wby", "公告" + result);
                notice = GsonUtils.fromJson(result, notice_bean.class);
                List list = new ArrayList();
                int opens = 0;
                int count = 0;
                for (int n = 0; n < notice.getInfo().size(); n++) {
                    list.add(notice.getInfo().get(n).getYearMonth());
                    for (int m = 0; m < notice.getInfo().get(n).getPublicNoticeOpenList().size(); m++) {
                        list.add(notice.getInfo().get(n).getPublicNoticeOpenList().get(m));
                        count++;
                        String cacheid = PrefsUtils.getStringOrDefault("Facaicache", "cacheid", "");
                        if (("," + cacheid).contains("," + notice.getInfo().get(n).getPublicNoticeOpenList().get(m).getId() + ",")) {
                            opens++;
                        }
                    }
                }

                if (mode == 0) {
                    Notice_Activity.addNoticeCount(count - opens);
                } else {
                    adapter.clear();
                    Notice_Activity.setNoticeCount(count - opens);
                }


                Logger.i("wby", "长度：" + list.size());
                adapter.addAll(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onRequestFailed() {
            }
        });
    }


}
