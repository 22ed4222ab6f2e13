/*
 * Binds one transaction record into a list row. It shows a label for the record type, a signed
 * amount, the flow id, a status text coloured by keywords, and the insert time split into a
 * month.day part and a year part. The amount is read in hundredths and truncated to two decimals.
 */
package com.example.wby.facaizhu.viewholder;

import android.text.Html;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.bean.deal_detail_bean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;

public class dealrecordViewHolder extends BaseViewHolder<deal_detail_bean.InfoBean> {

    TextView stateView;
    TextView flowIdView;
    TextView withdrawStateView;
    TextView monthView;
    TextView yearView;
    TextView moneyView;
    /**
     * Held across binds: a status other than "0" or "1" leaves the sign this holder showed last,
     * and the first such bind shows none.
     */
    String sign = "";

    public dealrecordViewHolder(ViewGroup parent) {
        super(parent, R.layout.homepage_deal_listview_item);
        AutoUtils.autoSize(itemView);
        stateView = $(R.id.record_item_state);
        flowIdView = $(R.id.text);
        withdrawStateView = $(R.id.record_item_tixian_state);
        monthView = $(R.id.record_item_month);
        yearView = $(R.id.record_item_year);
        moneyView = $(R.id.record_item_money);

    }

    @Override
    public void setData(deal_detail_bean.InfoBean infoBean) {
        // The four type checks are independent. An unknown type leaves whatever label the previous
        // bind set.
        if ("cz".equals(infoBean.getType())) {
            stateView.setText("充值");
        }
        if ("back".equals(infoBean.getType())) {
            stateView.setText("返款");
        }
        if ("tx".equals(infoBean.getType())) {
            stateView.setText("提现");
        }
        if ("tz".equals(infoBean.getType())) {
            stateView.setText("投资");
        }

        if ("0".equals(infoBean.getStatus())) {
            sign = "+";
        } else if ("1".equals(infoBean.getStatus())) {
            sign = "-";
        }
        // Divides by 100 and then applies setScale(2, DOWN), which truncates and always gives two
        // decimals: money 12345 shows 123.45, 5 shows 0.05 and 1000 shows 10.00.
        BigDecimal decimal = new BigDecimal(infoBean.getMoney()).divide(new BigDecimal(100)).setScale(2, RoundingMode.DOWN);
        moneyView.setText(sign + decimal);
        flowIdView.setText("流水号：  " + infoBean.getFlowId());
        // The first matching check wins, so text containing 金额返还 keeps the default colour even if
        // it also contains a failure word. Failure text is shown in #ff5b45, and in-progress or
        // submitted text in #00aaee. getOperateStatus must be non-null.
        if (infoBean.getOperateStatus().contains("金额返还")) {
            withdrawStateView.setText(infoBean.getOperateStatus());
        } else if (infoBean.getOperateStatus().contains("失败")) {
            withdrawStateView.setText(Html.fromHtml("<font color='#ff5b45'>" + infoBean.getOperateStatus() + "</font>"));
        } else if (infoBean.getOperateStatus().contains("中") || infoBean.getOperateStatus().contains("已提交")) {
            withdrawStateView.setText(Html.fromHtml("<font color='#00aaee'>" + infoBean.getOperateStatus() + "</font>"));
        } else {
            withdrawStateView.setText(infoBean.getOperateStatus());
        }

        SimpleDateFormat format_month = new SimpleDateFormat("MM.dd");     //日期格式化
        SimpleDateFormat format_year = new SimpleDateFormat("yyyy年");     //日期格式化
        // insertTime is read as epoch milliseconds, and both parts use the default time zone.
        Date date = new Date(infoBean.getInsertTime());
        monthView.setText(format_month.format(date));
        yearView.setText(format_year.format(date));
    }
}
