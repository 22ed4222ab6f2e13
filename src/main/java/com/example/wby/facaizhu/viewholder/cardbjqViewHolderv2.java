/*
 * Renders a principal coupon card in a stamped, non-clickable state. The mode given at
 * construction only chooses which stamp icon appears. setData sets the mask background, note,
 * amount and expiry line, formatting them the same way as the active principal card.
 */
package com.example.wby.facaizhu.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.bean.card_bean;
import com.example.wby.facaizhu.view.autofittextview.AutofitTextView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class cardbjqViewHolderv2 extends BaseViewHolder<card_bean.CouponCapitalBean> {

    TextView noteView;
    AutofitTextView moneyView;
    TextView unitView;
    TextView timeView;
    ImageView iconView;
    AutoRelativeLayout maskLayout;
    int mode;
    private BigDecimal hundred = new BigDecimal(100);
    public cardbjqViewHolderv2(ViewGroup parent,int type) {
        super(parent, R.layout.homepage_mycard_listview_iconitem);
        AutoUtils.autoSize(itemView);
        mode=type;
        maskLayout = (AutoRelativeLayout) $(R.id.mask);
        iconView = (ImageView) $(R.id.icon);
        noteView = (TextView) $(R.id.note);
        moneyView = (AutofitTextView) $(R.id.money);
        unitView = (TextView) $(R.id.danwei);
        timeView = (TextView) $(R.id.time);

    }

    @Override
    public void setData(card_bean.CouponCapitalBean bean) {
        // Mode 2 gets the ysy stamp and every other mode gets the ygq stamp, so an unexpected mode
        // shows the latter.
        if(mode==2) {
            iconView.setImageResource(R.drawable.ysy_yz_icon);
        }else{
            iconView.setImageResource(R.drawable.ygq_yz_icon);
        }
        maskLayout.setBackgroundResource(R.drawable.bjq_ygq_icon);
        noteView.setText(bean.getNote());
        // Dividing by 100 is exact, so 5000 shows as "50" without rounding.
        moneyView.setText(new BigDecimal(bean.getMoney()).divide(hundred) + "");
        unitView.setText("本金券(元)");
        // The string "1" means no expiry. Anything else, including null, shows overTime formatted
        // as year.month.day.
        if ("1".equals(bean.getIsAlways())) {
            timeView.setText("有效期至： " + "永久有效");
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
            Date date = new Date(bean.getOverTime());
            timeView.setText("有效期至： " + format.format(date));
        }

    }
}
