/*
 * Renders an interest-rate coupon card in a stamped, non-clickable state. The mode chosen at
 * construction only picks the stamp icon. setData sets the mask background, note, unscaled rate
 * and expiry text, following the same rules as the active interest card.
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

import java.text.SimpleDateFormat;
import java.util.Date;

public class cardjxqViewHolderv2 extends BaseViewHolder<card_bean.CouponInterestsBean> {
    TextView noteView;
    AutofitTextView moneyView;
    TextView unitView;
    TextView timeView;
    ImageView iconView;
    AutoRelativeLayout maskLayout;
    int mode;

    public cardjxqViewHolderv2(ViewGroup parent, int type) {
        super(parent, R.layout.homepage_mycard_listview_iconitem);
        AutoUtils.autoSize(itemView);

        mode = type;
        maskLayout = (AutoRelativeLayout) $(R.id.mask);
        iconView = (ImageView) $(R.id.icon);
        noteView = (TextView) $(R.id.note);
        moneyView = (AutofitTextView) $(R.id.money);
        unitView = (TextView) $(R.id.danwei);
        timeView = (TextView) $(R.id.time);

    }

    @Override
    public void setData(card_bean.CouponInterestsBean bean) {
        // Mode 2 shows the ysy stamp and every other mode shows the ygq stamp.
        if(mode==2) {
            iconView.setImageResource(R.drawable.ysy_yz_icon);
        }else{
            iconView.setImageResource(R.drawable.ygq_yz_icon);
        }
        maskLayout.setBackgroundResource(R.drawable.jxq_ygq_icon);
        noteView.setText(bean.getNote());
        // The rate is shown exactly as the bean returns it, with no division.
        moneyView.setText(bean.getInterestrate() + "");
        unitView.setText("加息券(%)");
        // The integer flag 1 means no expiry; otherwise overTime is formatted as year.month.day in
        // the default time zone.
        if (bean.getIsAlways() == 1) {
            timeView.setText("有效期至： " + "永久有效");
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
            Date date = new Date(bean.getOverTime());
            timeView.setText("有效期至： " + format.format(date));
        }

    }
}
