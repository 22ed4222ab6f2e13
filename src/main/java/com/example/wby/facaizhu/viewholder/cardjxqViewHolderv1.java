/*
 * Renders one interest-rate coupon card whose behaviour depends on a mode fixed at construction.
 * Mode 1 shows a go label. Mode 2 hides it and shows the icon only for the coupon whose id equals
 * the "cardid" preference. The rate is shown as the bean returns it, with no scaling, and the
 * expiry line uses an integer flag where the principal coupon uses a string.
 */
package com.example.wby.facaizhu.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.activity.MainActivity;
import com.example.wby.facaizhu.bean.card_bean;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.util.PrefsUtils;
import com.example.wby.facaizhu.view.autofittextview.AutofitTextView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class cardjxqViewHolderv1 extends BaseViewHolder<card_bean.CouponInterestsBean> {
    TextView noteView;
    AutofitTextView moneyView;
    TextView unitView;
    TextView timeView;
    TextView goView;
    ImageView iconView;
    AutoRelativeLayout backgroundLayout;

    /**
     * Mode passed in by the creator. Only 1 and 2 change visibility in setData; other values leave
     * the layout's defaults.
     */
    int mode;
    /**
     * Host activity that a mode 1 click finishes.
     */
    Activity activity;

    card_bean.CouponInterestsBean coupon;

    public cardjxqViewHolderv1(ViewGroup parent, int type, Activity act) {
        super(parent, R.layout.homepage_mycard_listview_item);
        AutoUtils.autoSize(itemView);
        mode = type;
        activity = act;
        backgroundLayout = (AutoRelativeLayout) $(R.id.opq);
        noteView = (TextView) $(R.id.note);
        moneyView = (AutofitTextView) $(R.id.money);
        unitView = (TextView) $(R.id.danwei);
        timeView = (TextView) $(R.id.time);
        goView = (TextView) $(R.id.go);
        iconView = (ImageView) $(R.id.icon);
        // Only mode 1 rows are clickable; they open MainActivity with "wby" = "gushou" and, like
        // the other coupon rows, close the host activity.
        if (type == 1) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra("wby", "gushou");
                    intent.setClass(AppUtils.getAppContext(), MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppUtils.getAppContext().startActivity(intent);
                    activity.finish();
                }
            });
        }
    }

    @Override
    public void setData(card_bean.CouponInterestsBean bean) {
        coupon = bean;
        if (mode == 1) {
            goView.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.GONE);
        } else {
            if (mode == 2) {
                goView.setVisibility(View.GONE);
                // Resetting to INVISIBLE on every bind clears the mark a recycled row may carry
                // from an earlier coupon, while keeping the icon's space.
                iconView.setVisibility(View.INVISIBLE);
            }
        }
        // mark the coupon that is currently selected
        if (bean.getId().equals(PrefsUtils.getStringOrDefault("Facai", "cardid", ""))) {
            // The selection icon appears only in mode 2; mode 1 rows keep the go label whatever
            // their id.
            if (mode == 2) {
                goView.setVisibility(View.GONE);
                iconView.setVisibility(View.VISIBLE);
            }
        }
        backgroundLayout.setBackgroundResource(R.drawable.jxq_icon);
        noteView.setText(bean.getNote());
        // The rate is concatenated with an empty string to form text, without dividing by 100 as
        // the principal amounts are.
        moneyView.setText(bean.getInterestrate() + "");
        unitView.setText("加息券(%)");
        // The flag here is an integer, so 1 means no expiry and any other number shows the
        // formatted overTime date.
        if (bean.getIsAlways() == 1) {
            timeView.setText("有效期至： " + "永久有效");
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
            Date date = new Date(bean.getOverTime());
            timeView.setText("有效期至： " + format.format(date));
        }
    }


}
