/*
 * Binds a user.CouponInterestsBean into the standard card row. The go label is always hidden, and
 * the icon shows only when the coupon id equals the string PrefsUtils returns for
 * "Facai"/"tempcardid". The value shown is the interest rate with a percent unit. isAlways equal
 * to 1 gives permanent validity; otherwise overTime is formatted as a date.
 */
package com.example.wby.facaizhu.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.bean.user;
import com.example.wby.facaizhu.util.PrefsUtils;
import com.example.wby.facaizhu.view.autofittextview.AutofitTextView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class earn_cardjxqViewHolderv1 extends BaseViewHolder<user.CouponInterestsBean> {
    ImageView iconView;
    AutofitTextView moneyView;
    TextView timeView;
    TextView goView;
    TextView unitView;
    TextView noteView;
    AutoRelativeLayout backgroundLayout;
    public earn_cardjxqViewHolderv1(ViewGroup parent) {
        super(parent, R.layout.homepage_mycard_listview_item);
        AutoUtils.autoSize(itemView);
        backgroundLayout=$(R.id.opq);
        noteView=$(R.id.note);
        moneyView=$(R.id.money);
        unitView=$(R.id.danwei);
        timeView=$(R.id.time);
        goView=$(R.id.go);
        iconView=$(R.id.icon);
    }
    @Override
    public void setData(user.CouponInterestsBean coupon) {
        goView.setVisibility(View.GONE);
        // Cleared on each bind before the id check, so a recycled row never keeps another coupon's
        // mark. INVISIBLE keeps the layout spacing.
        iconView.setVisibility(View.INVISIBLE);
        if(PrefsUtils.getStringOrDefault("Facai","tempcardid","").equals(coupon.getId())){
            iconView.setVisibility(View.VISIBLE);
        }
        backgroundLayout.setBackgroundResource(R.drawable.jxq_icon);
        noteView.setText(coupon.getNote());

        // The rate is printed as returned, with no division by 100, unlike the money-based coupon
        // rows.
        moneyView.setText("" + coupon.getInterestrate());

        unitView.setText("加息券(%)");
        if (coupon.getIsAlways() == 1) {
            timeView.setText("有效期至： " + "永久有效");
        } else {
            // overTime is treated as epoch milliseconds and formatted in the default time zone.
            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");      //日期格式化
            Date date = new Date(coupon.getOverTime());
            String overDate = format.format(date);
            timeView.setText("有效期至： " + overDate + "");
        }

    }
}
