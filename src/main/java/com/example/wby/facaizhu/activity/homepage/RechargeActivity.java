/*
 * Lets the user top up the account from the bound card. The typed yuan amount is turned into cents
 * and sent to the recharge-code endpoint, and a returned charge record is handed to
 * ProntopagoActivity through its static czRecord field before that screen opens. loadBalance,
 * cents and yuan are static so that WithdrawActivity can reuse them. loadBalance also caches the
 * balance in the "Facai" prefs under "leftmoney", which WithdrawActivity reads for its limit
 * check. The balance is fetched on create and again on restart, so it is current after the payment
 * screen closes.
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
import com.example.wby.facaizhu.activity.ProntopagoActivity;
import com.example.wby.facaizhu.api.ApiClient;
import com.example.wby.facaizhu.api.ApiUrls;
import com.example.wby.facaizhu.application.BaseApplication;
import com.example.wby.facaizhu.bean.getcode;
import com.example.wby.facaizhu.bean.getcode_error;
import com.example.wby.facaizhu.bean.user;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.util.GsonUtils;
import com.example.wby.facaizhu.util.Logger;
import com.example.wby.facaizhu.util.PrefsUtils;
import com.example.wby.facaizhu.util.ToastUtils;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * 充值 (recharge); opened when a bank card is bound. The amount asks the bank for an SMS code
 * (getcode, or getcode_error on refusal); the quick-pay confirmation (ProntopagoActivity) then pays
 * the charge. Coming back here shows the balance again.
 */
public class RechargeActivity extends AppCompatActivity {

    /**
     * Filled by loadBalance, both on create and on every restart.
     */
    private TextView balanceText;
    private EditText moneyEdit;
    private Button nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_activity);
        balanceText = (TextView) findViewById(R.id.recharge_balance);
        moneyEdit = (EditText) findViewById(R.id.recharge_money);
        nextButton = (Button) findViewById(R.id.recharge_next);
        ((TextView) findViewById(R.id.recharge_bank)).setText(PrefsUtils.getString("Facai", "cardtop") + " **** **** " + PrefsUtils.getString("Facai", "cardlast"));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCode();
            }
        });
        loadBalance(balanceText);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from ProntopagoActivity lands here, so the balance is reloaded to show the
        // effect of a finished charge.
        loadBalance(balanceText);
    }

    private void requestCode() {
        long money = cents(moneyEdit.getText().toString());
        // Zero, negative, blank and non-numeric input all stop here, since cents returns 0 for
        // text that does not parse.
        if (money <= 0) {
            ToastUtils.show("请输入充值金额");
            return;
        }
        // Stays disabled until a callback runs, so a second tap cannot send a second code request;
        // both callbacks turn it back on.
        nextButton.setEnabled(false);
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", PrefsUtils.getString("Facai", "username"));
        params.put("authorization", PrefsUtils.getString("Facai", "authorization"));
        // Sent in cents; for example "12.5" goes as 1250.
        params.put("money", money);
        ApiClient.getInstance().postParameters(ApiUrls.rechargeCodePath, AppUtils.mapToString(params), new ApiClient.ResultCallback() {
            @Override
            public void onRequestFailed() {
                nextButton.setEnabled(true);
            }

            @Override
            public void onSuccessWithData(String json) {
                Logger.d("devlog", "充值验证码：" + json);
                nextButton.setEnabled(true);
                getcode result = GsonUtils.fromJson(json, getcode.class);
                // A reply without czRecord has the refusal shape, so the same JSON is parsed again
                // as getcode_error to show its resp_msg.
                if (result.getCzRecord() == null) {
                    ToastUtils.show(GsonUtils.fromJson(json, getcode_error.class).getResp_msg());
                    return;
                }
                // The record is handed over through a static field, not an Intent extra, so it is
                // set before startActivity.
                ProntopagoActivity.czRecord = result.getCzRecord();
                startActivity(new Intent(AppUtils.getAppContext(), ProntopagoActivity.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Resets the shared wayincard value to -1 before closing; WithdrawActivity does the same
        // when it closes.
        BaseApplication.wayincard = -1; //归位-1
        finish();
    }

    /** an amount typed in yuan, in cents; 0 when it is not a number */
    static long cents(String yuan) {
        try {
            // Fractions below a cent are cut off by longValue: "12.345" becomes 1234.5 and then
            // 1234, and " 8 " becomes 800 after trim.
            return new BigDecimal(yuan.trim()).multiply(new BigDecimal(100)).longValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String yuan(long cents) {
        // Turns cents back into a yuan string for display: 1234 divides to 12.34, and 100 divides
        // to 1, which setScale pads to "1.00". Dividing a whole number by 100 always gives a
        // finite decimal, so divide needs no rounding mode.
        return "" + new BigDecimal(cents).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_DOWN);
    }

    /** asks the server for the balance, stores it as "leftmoney" like the home page and shows it in yuan */
    static void loadBalance(final TextView balanceView) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", PrefsUtils.getString("Facai", "username"));
        params.put("authorization", PrefsUtils.getString("Facai", "authorization"));
        ApiClient.getInstance().postParameters(ApiUrls.userInfoPath, AppUtils.mapToString(params), new ApiClient.ResultCallback() {
            @Override
            public void onRequestFailed() {
            }

            @Override
            public void onSuccessWithData(String json) {
                user info = GsonUtils.fromJson(json, user.class);
                // Stored as a decimal string of cents, such as "12345", which WithdrawActivity
                // later parses with Long.parseLong.
                PrefsUtils.putString("Facai", "leftmoney", info.getUsersInfo().getLeftMoney() + "");
                balanceView.setText(yuan(info.getUsersInfo().getLeftMoney()));
            }
        });
    }
}
