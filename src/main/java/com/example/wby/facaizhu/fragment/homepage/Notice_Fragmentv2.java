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
import com.example.wby.facaizhu.adapter.complex_recycler_Adapterv2;
import com.example.wby.facaizhu.application.BaseApplication;
import com.example.wby.facaizhu.bean.notice_mess_bean;
import com.example.wby.facaizhu.util.GsonUtils;
import com.example.wby.facaizhu.util.Logger;
import com.example.wby.facaizhu.util.PrefsUtils;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.fragment.BaseFragment;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Notice_Fragmentv2 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    private static EasyRecyclerView recyclerView;
    private int page;
    private String key;
    private static complex_recycler_Adapterv2 adapter;
    private HashMap params = new HashMap();
    private String signTime;
    private long signTimeMillis;
    private String dateText;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (BaseApplication.isLogin) {
            signTime = PrefsUtils.getStringOrDefault("Facai", "signtime", "" + System.currentTimeMillis());
        } else {
            // nothing stored yet: keep the current time as the sign time
            String signtimeSys = System.currentTimeMillis() + "";
            signTime = PrefsUtils.getRawStringOrDefault("Facai", "signtime", signtimeSys);
            if (signtimeSys.equals(signTime)) {
                PrefsUtils.putRawString("Facai", "signtime", signTime);
            }
        }

        signTimeMillis = Long.valueOf(signTime);
        dateText = sdf.format(signTimeMillis);

        recyclerView = (EasyRecyclerView) View.inflate(AppUtils.getAppContext(), R.layout.earn_easyrecyclerview0,
                null);
        key = getArguments().getString("key");
        recyclerView.setLayoutManager(new LinearLayoutManager(AppUtils.getAppContext()));
        adapter = new complex_recycler_Adapterv2();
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
        loadPushMessages(0);
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadPushMessages(1);
    }

    private HashMap buildParams() {
        params.clear();
        params.put("pageSize", 20 + "");
        params.put("currentPage", page + "");
        params.put("date", dateText);
        return params;

    }

    // mode == 1 clears the list and sets the unread count, mode == 0 appends and adds to it
    private void loadPushMessages(final int mode) {
        Logger.d("wby", "系统消息时间 ：" + dateText);
        ApiClient.getInstance().postParameters(ApiUrls.pushMessagePath, AppUtils.mapToString(buildParams()), new ApiClient.ResultCallback() {

            @Override
            public void onSuccessWithData(String result) {
                Logger.i("wby", "推送" + result);
                notice_mess_bean notice = GsonUtils.fromJson(result, notice_mess_bean.class);
                List list = new ArrayList();
                int opens = 0;
                int count = 0;
                for (int n = 0; n < notice.getInfo().size(); n++) {
                    list.add(notice.getInfo().get(n).getYearMonth());
                    for (int m = 0; m < notice.getInfo().get(n).getPushMessageOpenList().size(); m++) {
                        list.add(notice.getInfo().get(n).getPushMessageOpenList().get(m));
                        count++;
                        String cacheid = PrefsUtils.getStringOrDefault("Facaicache", "cacheid2", "");
                        int messageId = notice.getInfo().get(n).getPushMessageOpenList().get(m).getId();
                        if (("," + cacheid).contains("," + messageId + ",")) {
                            opens++;
                        }
                    }
                }

                if (mode == 0) {
                    Notice_Activity.addMessageCount(count - opens);
                } else {
                    adapter.clear();
                    Notice_Activity.setMessageCount(count - opens);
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
