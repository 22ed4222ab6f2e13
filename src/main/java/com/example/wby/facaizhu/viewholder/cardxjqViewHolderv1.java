/*
 * Binds one cash coupon from card_bean into the standard card row, in one of two modes set by the
 * constructor's type. Type 1 shows the go label and makes the whole row open MainActivity. Type 2
 * hides that label and shows the icon only for the coupon whose id matches a stored card id.
 * setData divides the money by 100 for display and prints either the permanent-validity text or a
 * formatted expiry date.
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
import com.example.wby.facaizhu.util.PrefsUtils;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.view.autofittextview.AutofitTextView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class cardxjqViewHolderv1 extends BaseViewHolder<card_bean.CouponBean> {
    /**
     * Fixed for the holder's life. Only 1 and 2 change visibility; any other value leaves the go
     * label and icon as the layout or the previous bind left them.
     */
    int type;
    ImageView iconView;
    TextView noteView;
    AutofitTextView moneyView;
    TextView unitView;
    TextView timeView;
    TextView goView;
Activity activity;
    card_bean.CouponBean coupon;
    public cardxjqViewHolderv1(ViewGroup parent, int type, final Activity activity) {
        super(parent, R.layout.homepage_mycard_listview_item);
        this.type = type;
        this.activity = activity;
        AutoUtils.autoSize(itemView);
        backgroundLayout=$(R.id.opq);
        noteView=$(R.id.note);
        moneyView=$(R.id.money);
        unitView=$(R.id.danwei);
        timeView=$(R.id.time);
        goView=$(R.id.go);
        iconView=$(R.id.icon);
        // The listener is attached once per holder, not per bind, so every type 1 row opens the
        // same screen whatever coupon it shows.
        if(type==1){
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    intent = new Intent();
                    intent.putExtra("wby","gushou");
                    intent.setClass(AppUtils.getAppContext(), MainActivity.class);
                    // Starting an activity from the application context needs
                    // FLAG_ACTIVITY_NEW_TASK. After the start, the activity passed to the
                    // constructor is finished.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppUtils.getAppContext().startActivity(intent);
                    activity.finish();

                }
            });
        }
    }
    AutoRelativeLayout backgroundLayout;

    @Override
    public void setData(card_bean.CouponBean couponBean) {
        coupon = couponBean;
        if(type==1){
            goView.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.GONE);
        }else if(type==2){
            goView.setVisibility(View.GONE);
            iconView.setVisibility(View.INVISIBLE);
        }
        // Overrides the type 2 defaults when this coupon's id equals the string
        // PrefsUtils.getStringOrDefault returns for "Facai"/"cardid". getId() must be non-null,
        // since equals is called on it. A match changes nothing for type 1.
        if(coupon.getId().equals(PrefsUtils.getStringOrDefault("Facai","cardid",""))){
            if(type==2){
                goView.setVisibility(View.GONE);
                iconView.setVisibility(View.VISIBLE);
            }

        }
        backgroundLayout.setBackgroundResource(R.drawable.xjq_icon);
        noteView.setText(coupon.getNote());
        // Dividing by 100 always terminates, so no rounding mode is needed: money 1050 shows as
        // 10.5 and 1000 as 10, with no trailing zeros added.
        BigDecimal money = new BigDecimal(coupon.getMoney());
        BigDecimal hundred = new BigDecimal(100);

        moneyView.setText(money.divide(hundred)+"");

        unitView.setText("现金券(元)");
        if (coupon.getIsAlways() == 1) {
            timeView.setText("有效期至： " + "永久有效");
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");      //日期格式化
            // overTime is read as epoch milliseconds and formatted in the device's default time
            // zone.
            Date date = new Date(coupon.getOverTime());
            String overDate = format.format(date);
            timeView.setText("有效期至： " + overDate + "");
        }
    }
}
