/*
 * Shows four asset amounts, each held in cents and printed as yuan with two decimals. The amounts
 * come from the parcelled user bean, or from string preferences in the "Facai" store when no bean
 * is passed. The bank line checks the "isbank" preference. With a card, it sets the shared
 * wayincard route flag to 5 and replaces itself with the card screen. Without one, it opens the
 * binding screen and stays beneath it.
 */
package com.example.wby.facaizhu.activity.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.application.BaseApplication;
import com.example.wby.facaizhu.bean.homepage_login_beanv2;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.util.PrefsUtils;

import java.math.BigDecimal;

/**
 * 资产 detail; opened from the home page with a homepage_login_beanv2.UsersInfoBean as "bean".
 * The back routes (wayincard 5) start it without a bean: it then shows the amounts the home page
 * stored. The bank-card line opens MyBankActivity, which comes back here.
 */
public class AssetsDetail_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assetsdetail_activity);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView totalText = (TextView) findViewById(R.id.assets_total);
        TextView leftText = (TextView) findViewById(R.id.assets_left);
        TextView investText = (TextView) findViewById(R.id.assets_invest);
        TextView profitText = (TextView) findViewById(R.id.assets_profit);
        homepage_login_beanv2.UsersInfoBean bean = getIntent().getParcelableExtra("bean");
        if (bean != null) {
            totalText.setText(yuan(bean.getTotalMoney()));
            leftText.setText(yuan(bean.getLeftMoney()));
            // The invested and profit lines add the plain and Want amounts before formatting, so
            // 150000 + 25000 cents reads 1750.00.
            investText.setText(yuan(bean.getTotalInvest() + bean.getTotalInvestWant()));
            profitText.setText(yuan(bean.getTotalProfit() + bean.getTotalProfitWant()));
        } else {
            totalText.setText(yuan(stored("totalmoney")));
            leftText.setText(yuan(stored("leftmoney")));
            investText.setText(yuan(stored("totalinvest") + stored("totalinvestwant")));
            profitText.setText(yuan(stored("totalprofit") + stored("totalprofitwant")));
        }
        findViewById(R.id.assets_bank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a stored isbank value of "1" counts as a bound card; any other value, or
                // none, leads to the binding screen.
                if ("1".equals(PrefsUtils.getString("Facai", "isbank"))) {
                    BaseApplication.wayincard = 5;   //资产详情 → 我的银行卡，返回时回到资产详情
                    startActivity(new Intent(AppUtils.getAppContext(), MyBankActivity.class));
                    // Finishing here takes this screen off the stack, so getting back to it
                    // depends on the wayincard value set just above.
                    finish();
                } else {
                    startActivity(new Intent(AppUtils.getAppContext(), BindingBankCardActivity.class));
                }
            }
        });
    }

    /** an amount the home page stored for the user, in cents */
    private long stored(String key) {
        // A missing or non-numeric value makes parseLong throw NumberFormatException, which is
        // caught, so the amount counts as 0 and the line shows 0.00.
        try {
            return Long.parseLong(PrefsUtils.getString("Facai", key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Dividing a whole number of cents by 100 always terminates, so divide needs no rounding mode.
     * The scale-2 truncation then gives 12345 → 123.45 and 5 → 0.05.
     */
    private String yuan(long cents) {
        return "" + new BigDecimal(cents).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_DOWN);
    }
}
