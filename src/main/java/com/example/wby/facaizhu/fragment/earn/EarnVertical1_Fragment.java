/*
 * Shows the key terms of one investment product passed in the fragment arguments under "bean".
 * createView inflates the layout, finds the labels, progress bar and tappable rows, and reads the
 * product; initView then fills them in. Both methods share these fields, so createView must run
 * first. When no product was passed, initView leaves the layout as inflated with no listeners.
 * Money and share counts are divided by 100 for display, and the progress bar shows how many
 * shares are already sold.
 */
package com.example.wby.facaizhu.fragment.earn;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.activity.webview;
import com.example.wby.facaizhu.bean.earn_bean;
import com.example.wby.facaizhu.fragment.BaseFragment;
import com.example.wby.facaizhu.util.Logger;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EarnVertical1_Fragment extends BaseFragment {
    private View rootView;
    private TextView minAmount;
    private TextView endDate;
    private TextView totalAmount;
    private TextView leftAmount;
    private TextView interestType;
    private TextView baseEarnings;
    private TextView duration;
    private TextView payWay;
    private TextView userCount;
    private ProgressBar progressBar;
    private earn_bean.ProductBean product;
    private AutoRelativeLayout safeLayout;
    private AutoLinearLayout helpLayout;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.earn_detail_vertical1, null);
        minAmount = (TextView) rootView.findViewById(R.id.beagin);
        endDate = (TextView) rootView.findViewById(R.id.time);
        totalAmount = (TextView) rootView.findViewById(R.id.text4);
        leftAmount = (TextView) rootView.findViewById(R.id.left);
        interestType = (TextView) rootView.findViewById(R.id.type);
        baseEarnings = (TextView) rootView.findViewById(R.id.percent);
        duration = (TextView) rootView.findViewById(R.id.ti);
        payWay = (TextView) rootView.findViewById(R.id.payway);
        userCount = (TextView) rootView.findViewById(R.id.user);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar1);
        safeLayout = (AutoRelativeLayout) rootView.findViewById(R.id.safe);
        // The product is read here, before initView, which skips all filling and all listeners
        // when it is null.
        product = getArguments().getParcelable("bean");
        helpLayout= (AutoLinearLayout) rootView.findViewById(R.id.heh);

        return rootView;
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {

        if (product!=null){
            // The safety row and the help row both open the in-app web view activity with the same
            // address in the "url" extra.
            safeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getActivity(), webview.class);
                    i.putExtra("url","img.lender.example/static/2016/09/whats_aqbz_1.png");


                    startActivity(i);
                }
            });
            helpLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //启动内置浏览器加载URl
                    Intent i = new Intent(getActivity(), webview.class);
                    i.putExtra("url","img.lender.example/static/2016/09/whats_aqbz_1.png");

                    startActivity(i);
                }
            });
            userCount.setText(product.getUserCount()+"");
            // Maps the repayment-method code to its label: "0" is monthly interest with principal
            // at maturity, "1" is principal and interest at maturity, "2" is quarterly, "3" is
            // yearly and "4" is transferred. Any other code leaves the label unchanged and only
            // logs.
            switch (product.getPayInterestWay()){
                case "0":
                    payWay.setText("按月付息到期还本");

                    break;
                case "1":
                    payWay.setText("到期还本付息");

                    break;
                case "2":
                    payWay.setText("按季付息到期还本");

                    break;
                case "3":
                    payWay.setText("按年付息到期还本");

                    break;

                case "4":
                    payWay.setText("已转让");

                    break;
                default:
                    Logger.d("dev","天了噜");
                    break;
            }
            duration.setText(product.getLcqx()+"");
            baseEarnings.setText(product.getBaseEarnings()+"");
            // Values are divided by 100 for display, so 150000 is shown as 1500. Dividing by 100
            // always gives a finite decimal, so BigDecimal.divide never hits a non-terminating
            // result here.
            minAmount.setText(new BigDecimal(product.getAtleastMoney()).divide(new BigDecimal(100))+"");
            totalAmount.setText(new BigDecimal(product.getAllCopies()).divide(new BigDecimal(100))+"元");
            // The bar runs from 0 to the total share count and fills with the sold part: a total
            // of 1000 with 250 left gives 750 of 1000.
            progressBar.setMax((int) product.getAllCopies());
            progressBar.setProgress((int) (product.getAllCopies()-product.getLeftCopies()));
            leftAmount.setText(new BigDecimal(product.getLeftCopies()).divide(new BigDecimal(100))+"");
            // The interest rule reads as the purchase day T plus the product's offset, so an
            // offset of 1 shows "T (购买日期)+1".
            interestType.setText("T (购买日期)"+"+"+product.getCalcInterestWay());
            SimpleDateFormat simpleDateFormat =new SimpleDateFormat("yyyy年MM月dd日");
            // The end time is taken as milliseconds since the epoch and formatted as year, month
            // and day in the device's default time zone.
            String date = simpleDateFormat.format(new Date(product.getEndTime()));
            endDate.setText(date);
        }
    }
}
