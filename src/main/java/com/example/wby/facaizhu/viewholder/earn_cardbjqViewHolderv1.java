/*
 * Binds a user.CouponCapitalBean into the standard card row. The go label is always hidden, and
 * the icon appears only when the coupon id equals the string PrefsUtils returns for
 * "Facai"/"tempcardid". The money is divided by 100 for display, and the row shows permanent
 * validity when isAlways is the string "1".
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

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class earn_cardbjqViewHolderv1 extends BaseViewHolder<user.CouponCapitalBean> {
    ImageView iconView;
    AutofitTextView moneyView;
    TextView timeView;
    TextView goView;
    TextView unitView;
    TextView noteView;
    AutoRelativeLayout backgroundLayout;
    public earn_cardbjqViewHolderv1(ViewGroup parent) {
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
    public void setData(user.CouponCapitalBean coupon) {
        goView.setVisibility(View.GONE);
        // Reset on every bind so a recycled row drops a mark left by its previous coupon.
        // INVISIBLE rather than GONE keeps the icon's space.
        iconView.setVisibility(View.INVISIBLE);
        // equals is called on the stored string, so a null coupon id simply gives no match.
        if(PrefsUtils.getStringOrDefault("Facai","tempcardid","").equals(coupon.getId())){
            iconView.setVisibility(View.VISIBLE);
        }
        backgroundLayout.setBackgroundResource(R.drawable.bjq_icon);
        noteView.setText(coupon.getNote());
        BigDecimal money = new BigDecimal(coupon.getMoney());
        BigDecimal hundred = new BigDecimal(100);

        // Division by 100 is exact: money 5000 shows 50 and 5025 shows 50.25.
        moneyView.setText(money.divide(hundred)+"");

        unitView.setText("本金券(元)");
        // isAlways is compared as the string "1" here. Any other value, including null, formats
        // overTime as epoch milliseconds in the default time zone.
        if ("1".equals(coupon.getIsAlways())) {
            timeView.setText("有效期至： " + "永久有效");
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");      //日期格式化
            Date date = new Date(coupon.getOverTime());
            String overDate = format.format(date);
            timeView.setText("有效期至： " + overDate + "");
        }

    }
}
