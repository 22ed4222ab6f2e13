/*
 * Fills a read-only page from one parcelled fund record. It maps the record's type code to a
 * label, its status to a sign and its amount from cents to yuan, then shows state, flow id, time
 * and note.
 */
package com.example.wby.facaizhu.activity.homepage;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.bean.deal_detail_bean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One fund record; opened from DealRecord_Fragmentv1..v5 with a deal_detail_bean.InfoBean as "bean".
 * Type, sign and amount read as in the record list (dealrecordViewHolder).
 */
public class DealRecordDetail_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dealrecorddetail_activity);

        ImageView backImg = (ImageView) findViewById(R.id.back);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Callers must pass the bean; every field below is read from it with no null check.
        deal_detail_bean.InfoBean bean = getIntent().getParcelableExtra("bean");
        String type = "";
        // Codes other than cz, back, tx and tz leave the type label empty.
        if ("cz".equals(bean.getType())) {
            type = "充值";
        } else if ("back".equals(bean.getType())) {
            type = "返款";
        } else if ("tx".equals(bean.getType())) {
            type = "提现";
        } else if ("tz".equals(bean.getType())) {
            type = "投资";
        }
        // Status "0" prefixes +, "1" prefixes -, and any other status shows no sign.
        String sign = "0".equals(bean.getStatus()) ? "+" : "1".equals(bean.getStatus()) ? "-" : "";
        // 12345 cents with status "1" shows -123.45; RoundingMode.DOWN drops any digits past the
        // second decimal.
        BigDecimal money = new BigDecimal(bean.getMoney()).divide(new BigDecimal(100)).setScale(2, RoundingMode.DOWN);

        ((TextView) findViewById(R.id.deal_detail_type)).setText(type);
        ((TextView) findViewById(R.id.deal_detail_money)).setText(sign + money);
        ((TextView) findViewById(R.id.deal_detail_state)).setText("状态：" + bean.getOperateStatus());
        ((TextView) findViewById(R.id.deal_detail_flowid)).setText("流水号：" + bean.getFlowId());
        ((TextView) findViewById(R.id.deal_detail_time)).setText("时间：" + new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(new Date(bean.getInsertTime())));
        ((TextView) findViewById(R.id.deal_detail_note)).setText("备注：" + bean.getNote());
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
