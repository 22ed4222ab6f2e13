/*
 * Renders one homepage calendar row for a bean that carries an expected-return project. It shows
 * the clear date split into a year label and a month-day label, the project title and a coloured
 * amount line. setData stores the bound bean in opensBean. The click listener set up in the
 * constructor later reads that field to open OrderDetailActivity with the project, so a row relies
 * on setData having run before it is tapped. Amounts from the bean are divided by 100 before
 * display.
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
import com.example.wby.facaizhu.activity.homepage.OrderDetailActivity;
import com.example.wby.facaizhu.bean.calendar_beanv2;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.util.Logger;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class calendarbnViewHolder extends BaseViewHolder<calendar_beanv2.InvestorsExpBean.InvestorsOpensBean> {
    TextView yearView;
    TextView monthView;
    TextView detailView;
    TextView titleView;
    /**
     * Bean of the current binding. It is replaced on every setData, so a recycled holder opens the
     * item it now shows.
     */
    private calendar_beanv2.InvestorsExpBean.InvestorsOpensBean opensBean;
    /**
     * Divisor for the stored amounts. Division by 100 always terminates, so BigDecimal.divide
     * without a rounding mode cannot throw on it.
     */
    private BigDecimal hundred = new BigDecimal(100);

    public calendarbnViewHolder(ViewGroup parent) {
        super(parent, R.layout.homepage_calendar_item);

        AutoUtils.autoSize(itemView);

        yearView = (TextView) $(R.id.year);
        monthView = (TextView) $(R.id.month);
        detailView = (TextView) $(R.id.detail);
        titleView = (TextView) $(R.id.tit);


        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.d("wby", "点击白拿数据：：");
                Intent jumpIntent = new Intent();
                jumpIntent.putExtra("bean", opensBean.getExpectProjectSendOpen());
                jumpIntent.setClass(AppUtils.getAppContext(), OrderDetailActivity.class);
                // The activity is started from the application context rather than an activity,
                // and Android allows that only with FLAG_ACTIVITY_NEW_TASK.
                jumpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.getAppContext().startActivity(jumpIntent);
            }
        });

    }

    @Override
    public void setData(calendar_beanv2.InvestorsExpBean.InvestorsOpensBean bean) {
        opensBean = bean;
        // The formatters are created on each bind and use the default locale and time zone.
        // getClearTime is taken as epoch milliseconds by the Date constructor.
        SimpleDateFormat format_month = new SimpleDateFormat("MM.dd");
        SimpleDateFormat format_year = new SimpleDateFormat("yyyy年");
        Date date = new Date(bean.getClearTime());
        monthView.setText(format_month.format(date));
        yearView.setText(format_year.format(date));
        BigDecimal money = new BigDecimal(bean.getInMoney()).divide(hundred);

        // Profit is the project's return_money minus the invested amount, then divided by 100. For
        // example, a return of 105000 on 100000 invested gives 50.
        BigDecimal profit = new BigDecimal(bean.getExpectProjectSendOpen().getReturn_money()).subtract(new BigDecimal(bean.getInMoney())).divide(hundred);

        // Two span objects with the same colour are needed, because setting one span object a
        // second time on a Spannable moves it instead of adding a second range.
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.rgb(255, 91, 69));
        ForegroundColorSpan profitSpan = new ForegroundColorSpan(Color.rgb(255, 91, 69));
        // Inv_type "0" shows only the principal. Any other value, including null, also adds the
        // profit part.
        if ("0".equals(bean.getExpectProjectSendOpen().getInv_type())) {
            String mon_s = money.toString();
            // The highlight starts right after the two-character prefix, so a principal of "1000"
            // covers characters 2 to 6.
            int start = "本金".length();
            int len_mon = mon_s.length();
            Spannable span = SpannableStringBuilder.valueOf("本金" + mon_s + "元" );
            span.setSpan(redSpan, start, start + len_mon, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            detailView.setText(span);
        } else {

            String mon_s = money.toString();
            String pro = profit.toString();
            int start_mon = "本金".length();
            int len_mon = mon_s.length();

            // Length of the text between the two amounts. With principal "1000" (length 4) and
            // profit "50", the profit span runs from 2+4+4=10 to 12.
            int len_t = "元+收益".length();

            int len_pro = pro.length();
            int len_yuan = "元".length();
            Spannable span = SpannableStringBuilder.valueOf("本金" + mon_s + "元+收益" + pro + "元" );

            // highlight the principal and the profit amounts
            span.setSpan(redSpan, start_mon, start_mon + len_mon, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            span.setSpan(profitSpan, start_mon + len_mon + len_t, start_mon + len_mon + len_t + len_pro, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            detailView.setText(span);
        }
        titleView.setText(bean.getExpectProjectSendOpen().getTitle());

    }


}
