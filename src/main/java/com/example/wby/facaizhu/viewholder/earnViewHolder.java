/*
 * Binds one product into the earn list row: base earnings, feature text, title, a type icon,
 * colours and a status label. Two switches on string codes drive all the state-dependent styling.
 * The first picks the icon from cgcpType and productStatus, and the second picks colours and the
 * label from productStatus. Codes outside the handled values are only logged through Logger, and
 * the affected views keep what the previous bind set.
 */
package com.example.wby.facaizhu.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.bean.earn_bean;
import com.example.wby.facaizhu.util.Logger;
import com.example.wby.facaizhu.util.AppUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

public class earnViewHolder extends BaseViewHolder<earn_bean.ProductBean> {
    TextView titleView;
    TextView contentView;
    /**
     * percentTextView carries the earnings number; percentView is only recoloured here.
     */
    TextView percentTextView;
    TextView percentView;
    ImageView itemIconView;
    TextView panicBuyingTextView;
    TextView statusView;
    ImageView statusIconView;

    public earnViewHolder(ViewGroup parent) {
        super(parent, R.layout.earn_recyclerview_item);
        AutoUtils.autoSize(itemView);
        percentView = $(R.id.percent);
        percentTextView = $(R.id.percent_text);
        itemIconView = $(R.id.item_icon);
        panicBuyingTextView = $(R.id.panic_buying_text);
        titleView = $(R.id.item_title);
        // statusView and panicBuyingTextView look up the same id, as do statusIconView and
        // itemIconView, so each pair refers to one view. setData writes only through statusView
        // and statusIconView.
        statusView = $(R.id.panic_buying_text);
        statusIconView = $(R.id.item_icon);
        contentView = $(R.id.item_content);
    }

    @Override
    public void setData(earn_bean.ProductBean productBean) {
        percentTextView.setText("" + productBean.getBaseEarnings());

        if (productBean != null && productBean.getFeature() != null) {
            // Semicolons become two spaces, so feature "a;b" shows as "a  b".
            contentView.setText(productBean.getFeature().replace(";", "  "));
        }
        titleView.setText(productBean.getTitle());
        //根据产品类型设置显示文案及icon
        switch (productBean.getCgcpType())
        {
            // Type "0" hides the icon but keeps its space. Types "1" and "2" show it and take the
            // first or second drawable of their pair for productStatus "0" or "1".
            case "0":
                statusIconView.setVisibility(View.INVISIBLE);
                break;
            case "1":
                statusIconView.setVisibility(View.VISIBLE);
                if ("0".equals(productBean.getProductStatus())) {
                    statusIconView.setImageResource(R.drawable.icon_bk1);
                } else if ("1".equals(productBean.getProductStatus())) {
                    statusIconView.setImageResource(R.drawable.icon_bk2);
                } else {
                    Logger.d("wby", "莫名其妙" + productBean.getProductStatus());
                }
                break;
            case "2":
                statusIconView.setVisibility(View.VISIBLE);
                if ("0".equals(productBean.getProductStatus())) {
                    statusIconView.setImageResource(R.drawable.icon_hd1);
                } else if ("1".equals(productBean.getProductStatus())) {
                    statusIconView.setImageResource(R.drawable.icon_hd2);
                } else {
                    Logger.d("wby", "莫名其妙" + productBean.getProductStatus());
                }
                break;
            // Any other cgcpType leaves the icon's visibility and image as the previous bind left
            // them.
            default:
                break;
        }
        // Status "0" colours the rate red and the title with the normal text colour. Status "1"
        // colours rate and title with R.color.qing. Each case also sets the label text and
        // background.
        switch (productBean.getProductStatus()) {
            case "0":
                //抢购
                percentTextView.setTextColor(AppUtils.getColor(R.color.red));
                percentView.setTextColor(AppUtils.getColor(R.color.red));
                titleView.setTextColor(AppUtils.getColor(R.color.text));
                statusView.setText("抢购");
                statusView.setBackgroundResource(R.drawable.gs_icon_qg);
                break;
            case "1":
                //售罄
                percentTextView.setTextColor(AppUtils.getColor(R.color.qing));
                percentView.setTextColor(AppUtils.getColor(R.color.qing));
                titleView.setTextColor(AppUtils.getColor(R.color.qing));
                statusView.setText("售罄");
                statusView.setBackgroundResource(R.drawable.gs_icon_sq);
                break;
            // An unknown status is only logged, and colours and label stay as last set.
            default:
                Logger.d("wby", "不知道的售罄状态：" + productBean.getProductStatus());
        }
    }
}
