/*
 * Shows a product's investor records: a headline count, up to three stacked avatars and a paged
 * list. createView binds the views, reads the product from the "bean" argument and sets the list's
 * load-more callback. initView then fetches page 1, and each load-more increments page and fetches
 * the next. Both requests are built by buildRequestParams from the shared page field and post to
 * the same endpoint. Each response is appended to the investors list that InvestorAdapter renders
 * directly, and a page with fewer than ten records ends paging.
 */
package com.example.wby.facaizhu.fragment.earn;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.api.ApiClient;
import com.example.wby.facaizhu.bean.earn_bean;
import com.example.wby.facaizhu.bean.earn_record_list_bean;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.util.GsonUtils;
import com.example.wby.facaizhu.util.ImageLoader;
import com.example.wby.facaizhu.util.Logger;
import com.example.wby.facaizhu.util.ToastUtils;
import com.example.wby.facaizhu.fragment.BaseFragment;
import com.example.wby.facaizhu.view.CustListView;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class EarnVertical2SecondDetail_Fragment extends BaseFragment{
    private ImageView thirdIcon;
    private ImageView secondIcon;
    private ImageView firstIcon;
    private TextView personText;
    private ProgressBar progressBar;
    private CustListView listView;
    /**
     * Set in createView from the arguments. Its id is sent with every request, so it must be
     * non-null before initView or any load-more runs.
     */
    private earn_bean.ProductBean product;
    /**
     * Page number sent as currentPage. initView resets it to 1, and each load-more adds 1 before
     * building its request.
     */
    private int page;
    /**
     * Reused for every request: buildRequestParams clears and refills it, so it only ever holds
     * the latest page's parameters.
     */
    private HashMap requestParams= new HashMap();
    /**
     * InvestorAdapter keeps this same list, so adding records here and then calling
     * notifyDataSetChanged is enough to show them.
     */
    private ArrayList<earn_record_list_bean.InvestorsBean> investors = new ArrayList<>();
    /**
     * Divisor that turns the raw copies value into a two-decimal amount in each list row.
     */
    private BigDecimal hundred = new BigDecimal(100);
    private InvestorAdapter adapter;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(AppUtils.getAppContext(), R.layout.earn_detail_vertical2_secondtab,null);
        thirdIcon = (ImageView)view.findViewById(R.id.third_icon);
        secondIcon = (ImageView)view.findViewById(R.id.second_icon);
        firstIcon = (ImageView)view.findViewById(R.id.first_icon);
        personText = (TextView)view.findViewById(R.id.person);
        progressBar = (ProgressBar)view.findViewById(R.id.yo);
        listView = (CustListView)view.findViewById(R.id.custlist);
        product = getArguments().getParcelable("bean");
        // Drops row dividers and sets the scroll cache colour to the transparent colour resource,
        // so rows draw without separators.
        listView.setDividerHeight(0);
        listView.setDivider(null);
        listView.setCacheColorHint(AppUtils.getColor(R.color.trans));
        adapter = new InvestorAdapter(investors);
        listView.setAdapter(adapter);

        listView.setOnLoadingListener(new CustListView.LoadingListener() {
            @Override
            public void onLoading() {

                // Incremented before the request so buildRequestParams sends the next page.
                // Because initView has already loaded page 1, the first load-more asks for page 2.
                page++;
                Logger.d("wby","翻页"+page);
                ApiClient.getInstance().postParameters("/Views/getProInvestors", AppUtils.mapToString(buildRequestParams()), new ApiClient.ResultCallback() {
                    @Override
                    public void onSuccessWithData(String res) {
                        earn_record_list_bean response = GsonUtils.fromJson(res, earn_record_list_bean.class);
                        Logger.d("wby","llpp"+response.getInvestors().size());
                        // Page size is 10, so an empty or short page means the server has no more
                        // records; the list's loadComplete is called and a toast says there is no
                        // more. For example, 23 investors arrive as 10, 10 and 3, and the third
                        // page ends paging.
                        if ((response.getInvestors().size()==0)){
                            listView.loadComplete();
                            ToastUtils.show("没有更多了");
                        }else if ((response.getInvestors().size()<10)){
                            investors.addAll(response.getInvestors());
                            adapter.notifyDataSetChanged();
                            listView.loadComplete();
                            ToastUtils.show("没有更多了");
                        }else {
                            investors.addAll(response.getInvestors());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onRequestFailed() {

                    }
                });
            }
        });
        return view;
    }


    /**
     * Refills the shared map with pageSize 10, currentPage taken from page, and the product id.
     * Callers pass the result through AppUtils.mapToString before posting.
     */
    private HashMap buildRequestParams(){
        requestParams.clear();
        requestParams.put("pageSize","10");
        requestParams.put("currentPage",""+page);
        requestParams.put("productid",product.getId());
        return  requestParams;
    }



    @Override
    public void initView(View view, Bundle savedInstanceState) {

        Logger.d("wby","kj::"+product.getId());
        // Restarts paging at page 1 before the first request is built.
        page=1;
        ApiClient.getInstance().postParameters("/Views/getProInvestors", AppUtils.mapToString(buildRequestParams()), new ApiClient.ResultCallback() {
            @Override
            public void onSuccessWithData(String res) {
                Logger.d("wby","呵呵"+res);
                earn_record_list_bean response = GsonUtils.fromJson(res, earn_record_list_bean.class);
                Logger.d("wby","list长度"+response.getInvestors().size());
                // Hides the loading bar once the first page has arrived.
                progressBar.setVisibility(View.GONE);
                String count = response.getCount()+"";
                // Uses the server's total count, not the page size, in the colour-highlighted
                // headline.
                personText.setText(Html.fromHtml("已有"+"<font color='#ff5b45'>"+count+"</font>人投资"));

                // Avatars fill from firstIcon backwards. With three or more records, index 2 goes
                // to firstIcon at alpha 255, index 1 to secondIcon at 170 and index 0 to thirdIcon
                // at 85. With two records, index 0 goes to secondIcon and index 1 to firstIcon;
                // with one, only firstIcon is set; with none, all three icons are hidden.
                if(response.getInvestors().size()>=3){
                    ImageLoader.loadCircle(response.getInvestors().get(0).getUserPhoto(),thirdIcon);
                    ImageLoader.loadCircle(response.getInvestors().get(1).getUserPhoto(),secondIcon);
                    ImageLoader.loadCircle(response.getInvestors().get(2).getUserPhoto(),firstIcon);
                    // setImageAlpha exists from API 16. Older devices fall back to
                    // ImageView.setAlpha(int) with the same 0-255 values.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                    firstIcon.setImageAlpha(255);
                    secondIcon.setImageAlpha(170);
                    thirdIcon.setImageAlpha(85);}
                    else{
                    firstIcon.setAlpha(255);
                    secondIcon.setAlpha(170);
                    thirdIcon.setAlpha(85);
                    }
                }else if (response.getInvestors().size()==2){
                    ImageLoader.loadCircle(response.getInvestors().get(0).getUserPhoto(),secondIcon);
                    ImageLoader.loadCircle(response.getInvestors().get(1).getUserPhoto(),firstIcon);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                        firstIcon.setImageAlpha(255);
                        secondIcon.setImageAlpha(170);
                    }
                    else{
                        firstIcon.setAlpha(255);
                        secondIcon.setAlpha(170);
                    }
                }else if (response.getInvestors().size()==1){
                    ImageLoader.loadCircle(response.getInvestors().get(0).getUserPhoto(),firstIcon);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                        firstIcon.setImageAlpha(255);
                    }
                    else{
                        firstIcon.setAlpha(255);
                    }
                }else{
                    thirdIcon.setVisibility(View.GONE);
                    secondIcon.setVisibility(View.GONE);
                    firstIcon.setVisibility(View.GONE);
                }

                // Same end-of-data rule as load-more: fewer than 10 records completes loading at
                // once, so a product with 4 investors shows them all and never pages.
                if ((response.getInvestors().size()==0)){
                    listView.loadComplete();
                    ToastUtils.show("没有更多了");
                }else if ((response.getInvestors().size()<10)){
                    investors.addAll(response.getInvestors());
                    adapter.notifyDataSetChanged();
                    listView.loadComplete();
                    ToastUtils.show("没有更多了");
                }else {
                    investors.addAll(response.getInvestors());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onRequestFailed() {

            }
        });


    }


    /**
     * Renders the list it was given, which is the fragment's investors field, so appended records
     * appear after notifyDataSetChanged.
     */
    class InvestorAdapter extends BaseAdapter{

        private List<earn_record_list_bean.InvestorsBean> investors;

        public InvestorAdapter(List<earn_record_list_bean.InvestorsBean> investors) {
            this.investors = investors;
        }

        @Override
        public int getCount() {
            return investors.size();
        }

        @Override
        public Object getItem(int position) {
            return investors.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder viewHolder;
            // Inflates a row only when no recycled view is offered. A reused view brings its
            // ViewHolder back through its tag, so findViewById runs once per row view.
            if(convertView==null){
                view = View.inflate(AppUtils.getAppContext(), R.layout.earn_detail_vertical2_secondtab_item,null);
                viewHolder = new ViewHolder();
                viewHolder.avatar = (ImageView) view.findViewById(R.id.imageview);
                viewHolder.phoneText = (TextView) view.findViewById(R.id.phone);
                viewHolder.copiesText = (TextView) view.findViewById(R.id.number);
                viewHolder.timeText = (TextView) view.findViewById(R.id.time);
                view.setTag(viewHolder);
                // AutoUtils.autoSize scales a newly inflated row once; recycled rows were already
                // scaled.
                AutoUtils.autoSize(view);
            }else{
                view = convertView;
                viewHolder= (ViewHolder) view.getTag();
            }
            ImageLoader.loadCircle(investors.get(position).getUserPhoto(),viewHolder.avatar);
            // copies is divided by 100 and truncated to two places; for example, 12345 becomes
            // 123.45 and 7 becomes 0.07.
            viewHolder.copiesText.setText(""+new BigDecimal(investors.get(position).getCopies()).divide(hundred).setScale(2, BigDecimal.ROUND_DOWN));
            viewHolder.phoneText.setText(investors.get(position).getUsernameHide());
            // insertTime is passed to Date as epoch milliseconds and shown as year.month.day.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
            String strTime = dateFormat.format(new Date(investors.get(position).getInsertTime()));
            viewHolder.timeText.setText(strTime);

            return view;

        }
    }

    /**
     * Holds a row's four child views in the row's tag for reuse.
     */
    class ViewHolder{
        public ImageView avatar;
        public TextView phoneText;
        public TextView copiesText;
        public TextView timeText;
    }
}
