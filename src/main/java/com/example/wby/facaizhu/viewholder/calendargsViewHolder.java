/*
 * Renders one homepage calendar row for a fixed-income investment, using the same item layout as
 * the expected-return row. setData keeps the bean for the constructor's click listener, which
 * opens EarnDetailActivity with the whole bean. It formats the clear date into year and month-day
 * labels. It also builds a principal-plus-profit line whose two amounts are coloured. Both amounts
 * come from the bean itself, not from its product.
 */
package com.example.wby.facaizhu.viewholder;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.activity.homepage.EarnDetailActivity;
import com.example.wby.facaizhu.bean.calendar_beanv2;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.util.Logger;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class calendargsViewHolder extends BaseViewHolder<calendar_beanv2.InvestorsFixBean.InvestorsOpensBean> {

    TextView yearView;
    TextView monthView;
    TextView detailView;
    TextView titleView;
    /**
     * Bean of the current binding, read by the click listener. It is reassigned on every setData
     * so recycled rows open their current item.
     */
    private calendar_beanv2.InvestorsFixBean.InvestorsOpensBean opensBean;
    private BigDecimal hundred = new BigDecimal(100);

    public calendargsViewHolder(ViewGroup parent) {
        super(parent, R.layout.homepage_calendar_item);


        AutoUtils.autoSize(itemView);

        yearView = (TextView) $(R.id.year);
        monthView = (TextView) $(R.id.month);
        detailView = (TextView) $(R.id.detail);
        titleView = (TextView) $(R.id.tit);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.d("wby", "点击固收数据：：");
                Intent jumpIntent = new Intent();
                jumpIntent.putExtra("bean", opensBean);
                jumpIntent.setClass(AppUtils.getAppContext(), EarnDetailActivity.class);
                jumpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Starting from the application context requires FLAG_ACTIVITY_NEW_TASK, which is
                // set on the line above.
                AppUtils.getAppContext().startActivity(jumpIntent);
            }
        });
    }

    @Override
    public void setData(calendar_beanv2.InvestorsFixBean.InvestorsOpensBean bean) {
        opensBean = bean;
        // Both amounts are divided by 100 and truncated to two decimals before subtracting, so
        // profit also has two decimals. For example, in 100000 and clear 100550 give 1000.00,
        // 1005.50 and 5.50.
        BigDecimal money = new BigDecimal(bean.getInMoney()).divide(hundred).setScale(2, BigDecimal.ROUND_DOWN);
        BigDecimal return_money = new BigDecimal(bean.getClearMoney()).divide(hundred).setScale(2, BigDecimal.ROUND_DOWN);
        BigDecimal profit = return_money.subtract(money);
        SimpleDateFormat format_month = new SimpleDateFormat("MM.dd");
        SimpleDateFormat format_year = new SimpleDateFormat("yyyy年");
        Date date = new Date(bean.getClearTime());
        monthView.setText(format_month.format(date));
        yearView.setText(format_year.format(date));

        String mon_s = money.toString();
        String pro = profit.toString();

        int start_mon = "本金".length();
        int len_mon = mon_s.length();

        int len_t = "元+收益".length();

        int len_pro = pro.length();
        int len_yuan = "元".length();
        // With principal "1000.00" (length 7), the first span covers 2 to 9. The profit "5.50"
        // then covers 13 to 17, after the four-character separator.
        Spannable span = SpannableStringBuilder.valueOf("本金" + mon_s + "元+收益" + pro + "元");

        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.rgb(255, 91, 69));
        // A second span object is required, since setting the same object twice moves it rather
        // than duplicating it.
        ForegroundColorSpan profitSpan = new ForegroundColorSpan(Color.rgb(255, 91, 69));
        // highlight the principal and the profit amounts
        span.setSpan(redSpan, start_mon, start_mon + len_mon, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        span.setSpan(profitSpan, start_mon + len_mon + len_t, start_mon + len_mon + len_t + len_pro, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        detailView.setText(span);
        // The title comes from the bean's fixed product, while the amounts above come from the
        // bean itself.
        titleView.setText(bean.getFixedProductOpen().getTitle());
    }
}
