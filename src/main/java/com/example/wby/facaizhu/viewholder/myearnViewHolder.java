/*
 * Shows one order row. Its status line depends on a mode fixed when the holder is created, not on
 * the bean, so an adapter must create holders with the mode of the list they serve. Picture, title
 * and invested amount are set on every bind. The status text adds the express details or the
 * returned amount, depending on mode.
 */
package com.example.wby.facaizhu.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.bean.free_dps_beanv2;
import com.example.wby.facaizhu.util.ImageLoader;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;

/**
 * One 白拿 order. mode 1 = 待配送, 2 = 已配送 (shows the express company and number), 3 = 已结算
 * (shows the money returned).
 */
public class myearnViewHolder extends BaseViewHolder<free_dps_beanv2.InfoBean> {
    ImageView imageView;
    TextView titleView;
    TextView moneyView;
    TextView stateView;
    /**
     * This is set once in the constructor and never changes, so every bean bound to this holder is
     * labelled the same way.
     */
    private int mode;
    private BigDecimal hundred = new BigDecimal(100);

    public myearnViewHolder(ViewGroup parent, int mode) {
        super(parent, R.layout.homepage_myearn_item);
        AutoUtils.autoSize(itemView);
        this.mode = mode;
        imageView = (ImageView) $(R.id.myearn_img);
        titleView = (TextView) $(R.id.myearn_title);
        moneyView = (TextView) $(R.id.myearn_money);
        stateView = (TextView) $(R.id.myearn_state);
    }

    @Override
    public void setData(free_dps_beanv2.InfoBean bean) {
        ImageLoader.loadRgb565(bean.getProduct_image_url(), imageView);
        titleView.setText(bean.getTitle());
        // Amounts are in cents.
        moneyView.setText("投资" + new BigDecimal(bean.getInv_money()).divide(hundred) + "元");
        switch (mode) {
            case 1:
                stateView.setText("待配送");
                break;
            case 2:
                // The company and the code are joined as they come, so a null field prints as the
                // word null.
                stateView.setText("已配送  " + bean.getExpress_company() + " " + bean.getExpress_code());
                break;
            case 3:
                // This uses the same unscaled division as the invested amount, so a return of 2000
                // cents reads 20.
                stateView.setText("已结算  返还" + new BigDecimal(bean.getReturn_money()).divide(hundred) + "元");
                break;
            // Any other mode leaves stateView as it was, so a reused row keeps its previous status
            // text.
            default:
                break;
        }
    }
}
