/*
 * Shows one order from either of two parcelled bean types by turning both into a
 * free_dps_beanv2.InfoBean and rendering that single type. Money fields arrive in cents and are
 * divided by the shared hundred. Order status codes map to three labels, and an empty express
 * company hides the shipping line.
 */
package com.example.wby.facaizhu.activity.homepage;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.bean.calendar_beanv2;
import com.example.wby.facaizhu.bean.free_dps_beanv2;
import com.example.wby.facaizhu.util.ImageLoader;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 白拿 order detail; "bean" is a free_dps_beanv2.InfoBean (my baina orders) or a calendar_beanv2
 * ExpectProjectSendOpenBean (repayment calendar). Both carry the same order fields.
 */
public class OrderDetailActivity extends AppCompatActivity {

    /**
     * Shared divisor for the cent amounts. divide with no scale gives exact results, so 150000
     * shows as 1500 and 150050 as 1500.5.
     */
    private BigDecimal hundred = new BigDecimal(100);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.orderdetail_activity);

        ImageView backImg = (ImageView) findViewById(R.id.back);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Read as a plain Parcelable so that either bean class can be told apart with instanceof.
        Parcelable bean = getIntent().getParcelableExtra("bean");
        free_dps_beanv2.InfoBean order = null;
        if (bean instanceof free_dps_beanv2.InfoBean) {
            order = (free_dps_beanv2.InfoBean) bean;
        } else if (bean instanceof calendar_beanv2.InvestorsExpBean.InvestorsOpensBean.ExpectProjectSendOpenBean) {
            // The calendar's order has the same field names, so it is copied over field by field.
            Gson gson = new Gson();
            // The Gson round trip copies only fields whose JSON names match; any field the
            // calendar bean lacks stays at its default in the copy.
            order = gson.fromJson(gson.toJson(bean), free_dps_beanv2.InfoBean.class);
        }
        // Callers must pass one of the two bean types; anything else reaches showOrder as null.
        showOrder(order);
    }

    private void showOrder(free_dps_beanv2.InfoBean order) {
        ImageLoader.loadRgb565(order.getProduct_image_url(), (ImageView) findViewById(R.id.order_img));
        ((TextView) findViewById(R.id.order_title)).setText(order.getTitle());
        ((TextView) findViewById(R.id.order_introduction)).setText(order.getIntroduction());
        String state = "";
        // Only codes "0", "3" and "4" have labels; any other status shows nothing after the
        // prefix.
        if ("0".equals(order.getOrderstatus())) {
            state = "待配送";
        } else if ("3".equals(order.getOrderstatus())) {
            state = "已配送";
        } else if ("4".equals(order.getOrderstatus())) {
            state = "已结算";
        }
        ((TextView) findViewById(R.id.order_state)).setText("订单状态：" + state);
        ((TextView) findViewById(R.id.order_money)).setText("白拿金额：" + new BigDecimal(order.getInv_money()).divide(hundred) + "元    期限："
                + order.getInv_time() + "个月");
        // inv_type "0": the principal only comes back; otherwise it comes back with a profit.
        ((TextView) findViewById(R.id.order_return)).setText("到期返款：" + new BigDecimal(order.getReturn_money()).divide(hundred) + "元"
                + ("0".equals(order.getInv_type()) ? "（无收益）" : "（有收益）"));
        TextView expressView = (TextView) findViewById(R.id.order_express);
        // A null or empty company hides the whole line rather than showing the express code on its
        // own.
        if (order.getExpress_company() == null || "".equals(order.getExpress_company())) {
            expressView.setVisibility(View.GONE);
        } else {
            expressView.setText("物流：" + order.getExpress_company() + "  " + order.getExpress_code());
        }
        ((TextView) findViewById(R.id.order_receiver)).setText("收货人：" + order.getContract_name() + "  " + order.getPhone());
        ((TextView) findViewById(R.id.order_address)).setText("收货地址：" + order.getAddress() + order.getAddress_detail());
        ((TextView) findViewById(R.id.order_number)).setText("订单号：" + order.getOrderid());
        ((TextView) findViewById(R.id.order_time)).setText("下单时间：" + new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(new Date(order.getInsert_time())));
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
