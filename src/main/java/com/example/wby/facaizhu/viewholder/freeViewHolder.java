/*
 * Fills one grid cell from a product bean. The picture URL goes to ImageLoader.loadRgb565, the
 * price is converted from cents to two decimals, and productStatus switches three things together:
 * the status chip's text, its background drawable and the title colour. Both branches set all
 * three, which matters because the holder is reused for other products as the grid scrolls.
 */
package com.example.wby.facaizhu.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.bean.free_beanv3;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.util.ImageLoader;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;

/**
 * One cell of the 2-column 白拿 grid: product picture, title, price in 元, progress and a buy or
 * sold-out status chosen by productStatus.
 */
public class freeViewHolder extends BaseViewHolder<free_beanv3.ProductBean> {
    ImageView imageView;
    TextView titleView;
    TextView priceView;
    TextView progressView;
    TextView statusView;

    public freeViewHolder(ViewGroup parent) {
        super(parent, R.layout.free_recyclerview_item);
        AutoUtils.autoSize(itemView);
        imageView = (ImageView) $(R.id.free_item_img);
        titleView = (TextView) $(R.id.free_item_title);
        priceView = (TextView) $(R.id.free_item_price);
        progressView = (TextView) $(R.id.free_item_progress);
        statusView = (TextView) $(R.id.free_item_status);
    }

    @Override
    public void setData(free_beanv3.ProductBean productBean) {
        ImageLoader.loadRgb565(productBean.getProductImageUrl(), imageView);
        titleView.setText(productBean.getTitle());
        // price is in cents: 199900 shows 1999.00.
        priceView.setText("价值" + new BigDecimal(productBean.getPrice()).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_DOWN) + "元");
        // progress is printed as given, followed by a percent sign, with no scaling or rounding.
        progressView.setText("已抢" + productBean.getProgress() + "%");
        // Only the string "1" selects the sold-out look; every other value, null included, falls
        // to the buy chip.
        if ("1".equals(productBean.getProductStatus())) {
            //售罄
            statusView.setText("售罄");
            statusView.setBackgroundResource(R.drawable.gs_icon_sq);
            titleView.setTextColor(AppUtils.getColor(R.color.qing));
        } else {
            //抢购
            statusView.setText("抢购");
            statusView.setBackgroundResource(R.drawable.gs_icon_qg);
            titleView.setTextColor(AppUtils.getColor(R.color.text));
        }
    }
}
