/*
 * Sends a withdrawal of the typed amount once local checks pass against the cached balance and the
 * trade password. It reuses RechargeActivity's cents parsing and its loadBalance, which also
 * refreshes the cached "leftmoney" that the limit check reads. On a "success" code it subtracts
 * the amount from that cache itself, sets BaseApplication.RefreshMoney to true, resets wayincard
 * and closes.
 */
package com.example.wby.facaizhu.activity.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.activity.TradePwdActivity;
import com.example.wby.facaizhu.api.ApiClient;
import com.example.wby.facaizhu.api.ApiUrls;
import com.example.wby.facaizhu.application.BaseApplication;
import com.example.wby.facaizhu.bean.success_bean;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.util.GsonUtils;
import com.example.wby.facaizhu.util.Logger;
import com.example.wby.facaizhu.util.PrefsUtils;
import com.example.wby.facaizhu.util.ToastUtils;

import java.util.HashMap;

/**
 * 提现 (withdraw); opened when a bank card is bound. An amount up to the balance and the trade
 * password; the server answers code + msg (success_bean).
 */
public class WithdrawActivity extends AppCompatActivity {

    private EditText moneyEdit, pwdEdit;
    private Button withdrawButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdraw_activity);
        moneyEdit = (EditText) findViewById(R.id.withdraw_money);
        pwdEdit = (EditText) findViewById(R.id.withdraw_pwd);
        withdrawButton = (Button) findViewById(R.id.withdraw_btn);
        ((TextView) findViewById(R.id.withdraw_bank)).setText(PrefsUtils.getString("Facai", "cardtop") + " **** **** " + PrefsUtils.getString("Facai", "cardlast"));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        withdrawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                withdraw();
            }
        });
        RechargeActivity.loadBalance((TextView) findViewById(R.id.withdraw_balance));
    }

    private void withdraw() {
        final long money = RechargeActivity.cents(moneyEdit.getText().toString());
        // Cached cents from prefs, with "0" as the default; this is the last stored value, so the
        // check only matches the server once loadBalance has replied.
        final long left = Long.parseLong(PrefsUtils.getStringOrDefault("Facai", "leftmoney", "0"));
        // Checks run in order and stop at the first failure: the amount, the balance, whether a
        // trade password is set, and then whether one was typed. For example, with leftmoney
        // "5000", typing "60" gives 6000 and shows 余额不足.
        if (money <= 0) {
            ToastUtils.show("请输入提现金额");
        } else if (money > left) {
            ToastUtils.show("余额不足");
        } else if (PrefsUtils.getString("Facai", "paypwd").equals("")) {
            ToastUtils.show("请先设置支付密码");
            startActivity(new Intent(this, TradePwdActivity.class));
        } else if (pwdEdit.getText().length() == 0) {
            ToastUtils.show("请输入交易密码");
        } else {
            // Stays disabled until a callback runs, so one tap sends one request.
            withdrawButton.setEnabled(false);
            HashMap<String, Object> params = new HashMap<>();
            params.put("username", PrefsUtils.getString("Facai", "username"));
            params.put("authorization", PrefsUtils.getString("Facai", "authorization"));
            params.put("money", money);
            params.put("payPwd", pwdEdit.getText().toString());
            ApiClient.getInstance().postParameters(ApiUrls.withdrawPath, AppUtils.mapToString(params), new ApiClient.ResultCallback() {
                @Override
                public void onRequestFailed() {
                    withdrawButton.setEnabled(true);
                }

                @Override
                public void onSuccessWithData(String json) {
                    Logger.d("devlog", "提现：" + json);
                    withdrawButton.setEnabled(true);
                    success_bean result = GsonUtils.fromJson(json, success_bean.class);
                    // The server's msg is shown whether or not the withdrawal went through.
                    ToastUtils.show(result.getMsg());
                    if ("success".equals(result.getCode())) {
                        // The cache is updated locally, not reloaded: with leftmoney 5000, a
                        // withdrawal of 1200 stores "3800".
                        PrefsUtils.putString("Facai", "leftmoney", (left - money) + "");
                        BaseApplication.RefreshMoney = true;
                        BaseApplication.wayincard = -1; //归位-1
                        finish();
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Same reset as the success path, so leaving with back also puts wayincard back to -1.
        BaseApplication.wayincard = -1; //归位-1
        finish();
    }
}
