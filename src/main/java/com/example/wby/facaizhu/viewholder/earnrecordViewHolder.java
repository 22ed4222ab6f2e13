/*
 * Binds one investment record to a row of five text views. The title comes from the nested product
 * object when it is present. Principal and settled amount are converted from cents, the profit is
 * their difference, and the state label depends only on investorStatus. Views are looked up once
 * in the constructor and reused on every bind.
 */
package com.example.wby.facaizhu.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.bean.earn_record_finish_bean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One 固收 investment record (持有中 or 已结算): product title, principal, profit, repayment day
 * and state.
 */
public class earnrecordViewHolder extends BaseViewHolder<earn_record_finish_bean.InvestorsBean> {
    TextView titleView;
    TextView moneyView;
    TextView profitView;
    TextView timeView;
    TextView stateView;
    private BigDecimal hundred = new BigDecimal(100);

    public earnrecordViewHolder(ViewGroup parent) {
        super(parent, R.layout.homepage_earnrecord_item);
        AutoUtils.autoSize(itemView);
        titleView = (TextView) $(R.id.earnrecord_title);
        moneyView = (TextView) $(R.id.earnrecord_money);
        profitView = (TextView) $(R.id.earnrecord_profit);
        timeView = (TextView) $(R.id.earnrecord_time);
        stateView = (TextView) $(R.id.earnrecord_state);
    }

    @Override
    public void setData(earn_record_finish_bean.InvestorsBean bean) {
        // When the nested product is null the title view is not touched, so a reused row keeps
        // whatever title it showed last.
        if (bean.getFixedProductOpen() != null) {
            titleView.setText(bean.getFixedProductOpen().getTitle());
        }
        // Amounts are in cents, shown in 元 truncated to two places, as on EarnDetailActivity.
        BigDecimal inMoney = new BigDecimal(bean.getInMoney()).divide(hundred).setScale(2, BigDecimal.ROUND_DOWN);
        // divide() without a MathContext succeeds here because dividing by 100 always ends;
        // setScale(2) then pads the result, so 100000 becomes 1000.00.
        BigDecimal clearMoney = new BigDecimal(bean.getClearMoney()).divide(hundred).setScale(2, BigDecimal.ROUND_DOWN);
        moneyView.setText("本金" + inMoney + "元");
        // Profit is the settled amount minus the principal, both already at two places. clearMoney
        // 105050 and inMoney 100000 give 1050.50 - 1000.00 = 50.50.
        profitView.setText("收益" + clearMoney.subtract(inMoney) + "元");
        // clearTime is taken as epoch milliseconds and formatted in the device's default time
        // zone.
        timeView.setText(new SimpleDateFormat("yyyy.MM.dd").format(new Date(bean.getClearTime())));
        // Only the exact string "1" means still held; any other value, null included, shows the
        // settled label.
        if ("1".equals(bean.getInvestorStatus())) {
            stateView.setText("持有中");
        } else {
            stateView.setText("已结算");
        }
    }
}
