/*
 * Renders one principal coupon card whose look and behaviour depend on a mode fixed at
 * construction. In mode 1 the card shows a go label and is clickable: a click opens MainActivity
 * with the "wby" extra set to "gushou" and finishes the host activity. In mode 2 it has no go
 * label and shows the icon only for the coupon whose id matches the "cardid" preference. setData
 * also fills the note, the amount divided by 100 and the expiry line.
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

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class cardbjqViewHolderv1 extends BaseViewHolder<card_bean.CouponCapitalBean> {

    TextView noteView;
    AutofitTextView moneyView;
    TextView unitView;
    TextView timeView;
    TextView goView;
    ImageView iconView;
    AutoRelativeLayout backgroundLayout;


    /**
     * Mode passed in by the creator. Only 1 and 2 change visibility; other values leave the
     * layout's own visibility.
     */
    int mode;
    /**
     * Host activity that a mode 1 click finishes after starting MainActivity.
     */
    Activity activity;

    card_bean.CouponCapitalBean coupon;

    public cardbjqViewHolderv1(ViewGroup parent, int type, Activity act) {
        super(parent, R.layout.homepage_mycard_listview_item);
        mode = type;
        activity = act;
        AutoUtils.autoSize(itemView);
        backgroundLayout = (AutoRelativeLayout) $(R.id.opq);
        noteView = (TextView) $(R.id.note);
        moneyView = (AutofitTextView) $(R.id.money);
        unitView = (TextView) $(R.id.danwei);
        timeView = (TextView) $(R.id.time);
        goView = (TextView) $(R.id.go);
        iconView = (ImageView) $(R.id.icon);
        if (type == 1) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra("wby", "gushou");
                    intent.setClass(AppUtils.getAppContext(), MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppUtils.getAppContext().startActivity(intent);
                    // The host is finished after the start call, so MainActivity replaces the
                    // coupon screen.
                    activity.finish();
                }
            });
        }
    }

    @Override
    public void setData(card_bean.CouponCapitalBean bean) {
        coupon = bean;
        if (mode == 1) {
            goView.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.GONE);
        } else {
            if (mode == 2) {
                goView.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the icon's space. Resetting it on every bind
                // stops a recycled row from keeping the mark of a coupon it no longer shows.
                iconView.setVisibility(View.INVISIBLE);
            }
        }
        // mark the coupon that is currently selected
        if (bean.getId().equals(PrefsUtils.getStringOrDefault("Facai", "cardid", ""))) {
            // Only mode 2 rows show the selection icon; a mode 1 row keeps its go label even when
            // its id matches.
            if (mode == 2) {
                goView.setVisibility(View.GONE);
                iconView.setVisibility(View.VISIBLE);
            }
        }
        backgroundLayout.setBackgroundResource(R.drawable.bjq_icon);
        noteView.setText(bean.getNote());
        // The amount is divided by 100 and printed through BigDecimal.toString, so 5000 shows as
        // "50".
        moneyView.setText(new BigDecimal(bean.getMoney()).divide(new BigDecimal(100)) + "");
        unitView.setText("本金券(元)");
        // The flag is compared as the string "1", so null or any other value falls through to the
        // dated expiry.
        if ("1".equals(bean.getIsAlways())) {
            timeView.setText("有效期至： " + "永久有效");
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
            // overTime is taken as epoch milliseconds and shown as year.month.day in the default
            // time zone.
            Date date = new Date(bean.getOverTime());
            timeView.setText("有效期至： " + format.format(date));
        }
    }

}
