/*
 * Lists the user's coupons for request type "0" from "/User/getCoupons", with pull-to-refresh and
 * paging. When there are no coupons it shows an empty view with an underlined link that opens a
 * dialog about how coupons are obtained. onStart and pull-to-refresh both reset to page 1 and
 * reload, while load-more raises the page and appends. Each reply adds three coupon lists to the
 * adapter in a fixed order. A refresh reply may first add an Integer 0 entry, depending on the
 * buy_freshman_product flag. The dialog is built on the first tap and reused.
 */
package com.example.wby.facaizhu.fragment.homepage;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.api.ApiClient;
import com.example.wby.facaizhu.adapter.complex_card_Adapter;
import com.example.wby.facaizhu.bean.card_bean;
import com.example.wby.facaizhu.util.GsonUtils;
import com.example.wby.facaizhu.util.Logger;
import com.example.wby.facaizhu.util.PrefsUtils;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.fragment.BaseFragment;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的卡包->未使用List
 */

public class MyCard_Fragmentv1 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    private EasyRecyclerView recyclerView;
    private complex_card_Adapter adapter;
    /**
     * 1-based page sent as currentPage. onRefresh resets it and onLoadMore raises it.
     */
    private int currentPage;
    private HashMap<String, String> params = new HashMap<>();

    /**
     * 弹框，背后自定义视图，以及里面的控件
     */
    private AlertDialog dialog;
    /**
     * Created by buildDialog together with dialog, so it stays null until the link is first
     * tapped.
     */
    private View dialogView;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        String key = getArguments().getString("key");
        recyclerView = (EasyRecyclerView) View.inflate(AppUtils.getAppContext(), R.layout.earn_easyrecyclerview0, null);
        key = getArguments().getString("key");
        recyclerView.setLayoutManager(new LinearLayoutManager(AppUtils.getAppContext()));
        // The adapter gets the value 1 and the hosting activity.
        adapter = new complex_card_Adapter(1, getActivity());

//////下面写adapter的属性
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        //在此设置 没有数据时候的界面布局
        View emptyView = AppUtils.inflateView(R.layout.homepage_mycard_unused_null);
        TextView howToGetLink = (TextView) emptyView.findViewById(R.id.dialog);
        // end is the full text length, so the underline covers every character from index 0.
        int end = "戳这里了解卡券获取方式".length();
        SpannableStringBuilder builder = SpannableStringBuilder.valueOf("戳这里了解卡券获取方式");//这里是要添加下划线的字符串
        builder.setSpan(new UnderlineSpan(), 0, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);//给 TextView添加下划线
        howToGetLink.setText(builder);
        howToGetLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog and its view are built on the first tap only; later taps reuse them.
                if (MyCard_Fragmentv1.this.dialog == null) {
                    buildDialog();
                }
                MyCard_Fragmentv1.this.dialog.setView(dialogView);
                MyCard_Fragmentv1.this.dialog.show();
                // The width is fixed at 280dp converted to pixels and the height wraps the
                // content. Both are set on the window after show().
                MyCard_Fragmentv1.this.dialog.getWindow().setLayout(AppUtils.dp2px(280), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
        // Shown when the adapter has no items. loadCoupons also forces it in one case.
        recyclerView.setEmptyView(emptyView);

        recyclerView.setRefreshListener(this);
        recyclerView.setRefreshingColorResources(R.color.blue);
        recyclerView.setAdapterWithProgress(adapter);
        return recyclerView;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {
        Logger.i("wby","未使用的start了哦");
        super.onStart();
        // Reloading here restarts the list at page 1 every time the fragment starts again, for
        // example on returning from another screen.
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        currentPage++;

        // Example: after a refresh at page 1, this requests currentPage=2 with pageSize=10 and
        // appends the results.
        loadCoupons(0);
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        loadCoupons(1);
    }

    private void loadCoupons(int refresh) {
        ApiClient.getInstance().postParameters("/User/getCoupons", AppUtils.mapToString(buildParams()), new ApiClient.ResultCallback() {
            @Override
            public void onSuccessWithData(String result) {
                Logger.d("wby", "result固收记录" + result);
                card_bean cards = GsonUtils.fromJson(result, card_bean.class);
                Logger.d("wby", "1：" + cards.getBuy_freshman_product());

                List<Object> arrayList = new ArrayList<>();

                //刷新时clear之前的数据源list
                if (refresh == 1) {
                    adapter.clear();
                    // Empty is forced when the flag is 1 and both the interest-coupon and general
                    // coupon lists are empty.
                    if (cards.getBuy_freshman_product() == 1 && cards.getCouponInterests().size() == 0 && cards.getCoupon().size() == 0) {
                        recyclerView.showEmpty();
                    }
                    if (cards.getBuy_freshman_product() == 0) {
                        // With the flag at 0, an Integer 0 goes first, so on refresh the adapter
                        // receives it ahead of all coupons.
                        arrayList.add(0);
                    }
                }
                // The append order sets the display order: general coupons, then interest coupons,
                // then capital coupons.
                if (cards.getCoupon().size() > 0) {

                    for (int i = 0; i < cards.getCoupon().size(); i++) {
                        arrayList.add(cards.getCoupon().get(i));
                    }
                }
                if (cards.getCouponInterests().size() > 0) {

                    for (int i = 0; i < cards.getCouponInterests().size(); i++) {
                        arrayList.add(cards.getCouponInterests().get(i));
                    }
                }
                if (cards.getCoupon_capital().size() > 0) {

                    for (int i = 0; i < cards.getCoupon_capital().size(); i++) {
                        arrayList.add(cards.getCoupon_capital().get(i));
                    }
                }

                // Rows from earlier pages remain unless this reply came from a refresh.
                adapter.addAll(arrayList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onRequestFailed() {
            }
        });
    }


    /**
     * Refills the shared map. The page size here is 10, and username and authorization come from
     * the "Facai" preferences.
     */
    private HashMap<String, String> buildParams() {
        params.clear();
        params.put("username", PrefsUtils.getString("Facai", "username"));
        params.put("authorization", PrefsUtils.getString("Facai", "authorization"));
        params.put("pageSize", "10");

        params.put("currentPage", currentPage + "");
        params.put("type", "0");

        return params;
    }

    private void buildDialog() {
        dialog = new AlertDialog.Builder(getActivity()).create();
        // The transparent window background leaves only the custom layout's own look visible.
        // Touching outside does not close the dialog; the OK button dismisses it.
        dialog.getWindow().setBackgroundDrawableResource(R.color.trans);
        dialog.setCanceledOnTouchOutside(false);
        dialogView = AppUtils.inflateView(R.layout.waytogetcard_dialog);
        TextView tv1 = (TextView) dialogView.findViewById(R.id.tv1);
        TextView tv2 = (TextView) dialogView.findViewById(R.id.tv2);
        TextView tv3 = (TextView) dialogView.findViewById(R.id.tv3);

        // Html.fromHtml renders the font tags, so the marked part of each line shows in the given
        // colour.
        tv1.setText(Html.fromHtml("1、注册即送<font color='#ff5b45'>8888</font>元体验金"));
        tv2.setText(Html.fromHtml("2、首投最高可得<font color='#ff5b45'>6000</font>元本金券"));
        tv3.setText(Html.fromHtml("3、各类平台活动将<font color='#ff5b45'>不定期赠送</font>本金券、加息券奖励"));

        Button ok = (Button) dialogView.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


}
