/*
 * Renders one bank row in an EasyRecyclerView list. The constructor inflates bank_item and looks
 * up the name, limit and logo views once. setData then fills them for each bound bank. The limit
 * line joins up to three labelled amounts, and each one is converted and suffixed only when it is
 * present. The logo is loaded from the bank's URI through ImageLoader.
 */
package com.example.wby.facaizhu.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.bean.bank_bean;
import com.example.wby.facaizhu.util.ImageLoader;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;

public class banklistViewHolder extends BaseViewHolder<bank_bean.BanksBean> {

    TextView nameView;
    TextView limitView;
    ImageView logoView;
    /**
     * Shared divisor and threshold for the ten-thousand conversion. Dividing any finite decimal by
     * it terminates, because 10000 has only the prime factors 2 and 5, so divide without a
     * rounding mode does not throw here.
     */
    private BigDecimal tenThousand = new BigDecimal(10000);

    public banklistViewHolder(ViewGroup parent) {
        super(parent, R.layout.bank_item);
        AutoUtils.autoSize(itemView);
        nameView = (TextView) $(R.id.bank_tv1);
        limitView = (TextView) $(R.id.bank_tv2);
        logoView = (ImageView) $(R.id.bank_img);

    }

    @Override
    public void setData(bank_bean.BanksBean bean) {
        nameView.setText(bean.getBankName());
        // Each part starts empty, so a null limit simply drops out of the joined text. If all
        // three are null, the limit view shows an empty string.
        String single = "";
        String day = "";
        String month = "";
        // amounts above 10000 are shown in units of ten thousand ("W")
        if (bean.getLimitSingle() != null) {
            // compareTo returning -1 means the limit is strictly greater than 10000. "50000"
            // becomes "5W", and "25000" becomes "2.5W" after stripTrailingZeros. Exactly "10000"
            // takes the else branch and stays "10000".
            if (tenThousand.compareTo(new BigDecimal(bean.getLimitSingle())) == -1) {
                single = "单笔限额" + new BigDecimal(bean.getLimitSingle()).divide(tenThousand).stripTrailingZeros().toPlainString() + "W ";
            }else{
                single = "单笔限额" + new BigDecimal(bean.getLimitSingle()).stripTrailingZeros().toPlainString() + " ";
            }
        }
        if (bean.getLimitDay() != null) {
            if (tenThousand.compareTo(new BigDecimal(bean.getLimitDay())) == -1) {
                day = "当日" + new BigDecimal(bean.getLimitDay()).divide(tenThousand).stripTrailingZeros().toPlainString() + "W ";
            }else{
                day = "当日" + new BigDecimal(bean.getLimitDay()).stripTrailingZeros().toPlainString() + " ";
            }
        }
        if (bean.getLimitMonth() != null) {
            if (tenThousand.compareTo(new BigDecimal(bean.getLimitMonth())) == -1) {
                month = "当月" + new BigDecimal(bean.getLimitMonth()).divide(tenThousand).stripTrailingZeros().toPlainString() + "W ";
            }else{
                month = "当月" + new BigDecimal(bean.getLimitMonth()).stripTrailingZeros().toPlainString() + " ";
            }
        }
        // Every non-empty part ends in a space, so the parts join with single spaces and the text
        // keeps a trailing space.
        limitView.setText(single + day + month);
        ImageLoader.loadPlaceholder(bean.getBankUri(), logoView);
    }
}
