/*
 * Binds a cash coupon into the icon-style row with a fixed mask background and a stamp image
 * chosen by the constructor's type: 2 selects ysy_yz_icon and any other value selects ygq_yz_icon.
 * setData shows the note, the money divided by 100, and either the permanent-validity text or the
 * formatted expiry date.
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

public class cardxjqViewHolderv2 extends BaseViewHolder<card_bean.CouponBean> {
    int type;
    ImageView iconView;
    TextView noteView;
    AutofitTextView moneyView;
    TextView unitView;
    TextView timeView;
    public cardxjqViewHolderv2(ViewGroup parent, int type) {
        super(parent, R.layout.homepage_mycard_listview_iconitem);
        AutoUtils.autoSize(itemView);
        this.type = type;
        maskLayout=$(R.id.mask);
        iconView=$(R.id.icon);
        noteView=$(R.id.note);
        moneyView=$(R.id.money);
        unitView=$(R.id.danwei);
        timeView=$(R.id.time);

    }
    AutoRelativeLayout maskLayout;
    /**
     * Shared by every bind of this holder. Division by 100 is always exact, so money 250 shows as
     * 2.5 and 300 as 3.
     */
    private BigDecimal divisor  = new BigDecimal(100);
    @Override
    public void setData(card_bean.CouponBean bean) {
        // Any type other than 2, including 0, gets the second stamp.
        if(type==2){
            iconView.setImageResource(R.drawable.ysy_yz_icon);
        }else {
            iconView.setImageResource(R.drawable.ygq_yz_icon);
        }
        maskLayout.setBackgroundResource(R.drawable.xjq_ygq_icon);
        noteView.setText(bean.getNote());

        moneyView.setText(new BigDecimal(bean.getMoney()).divide(divisor)+"");

        unitView.setText("现金券(元)");
        if (bean.getIsAlways() == 1) {
            timeView.setText("有效期至： " + "永久有效");
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");      //日期格式化
            // overTime is taken as epoch milliseconds and printed in the default time zone as
            // year.month.day.
            Date date = new Date(bean.getOverTime());
            String overDate = format.format(date);
            timeView.setText("有效期至： " + overDate + "");
        }

    }
}
