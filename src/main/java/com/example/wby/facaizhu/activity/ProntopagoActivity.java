/*
 * Shows the amount, mobile number and card of the pending charge held in the static czRecord. It
 * takes the SMS code and posts it, with the session and the charge id, to the recharge path. On a
 * "success" code it raises the balance-refresh flags in BaseApplication and closes; otherwise it
 * shows the server's message and stays open. Tapping the card line leaves for MyBankActivity with
 * wayincard set to 2. That is why the charge lives in a static field: the back route starts this
 * screen anew without extras.
 */
package com.example.wby.facaizhu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.activity.homepage.MyBankActivity;
import com.example.wby.facaizhu.api.ApiClient;
import com.example.wby.facaizhu.api.ApiUrls;
import com.example.wby.facaizhu.application.BaseApplication;
import com.example.wby.facaizhu.bean.cz_bean;
import com.example.wby.facaizhu.bean.getcode;
import com.example.wby.facaizhu.bean.getcode_error;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.util.GsonUtils;
import com.example.wby.facaizhu.util.Logger;
import com.example.wby.facaizhu.util.PrefsUtils;
import com.example.wby.facaizhu.util.ToastUtils;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * "快充" quick-recharge screen: the SMS code of the charge RechargeActivity asked for pays it
 * (cz_bean; getcode_error on refusal). It is opened by RechargeActivity once the SMS code is sent,
 * and by the back routes of MyBankActivity and SnappedActivity when BaseApplication.wayincard == 2.
 */
public class ProntopagoActivity extends AppCompatActivity {

    /**
     * The charge waiting for its SMS code, set by RechargeActivity. Static so that a back route
     * (wayincard 2), which starts this screen without extras, finds it again.
     */
    public static getcode.CzRecordBean czRecord;
    private EditText codeEdit;
    private Button confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prontopago_activity);
        codeEdit = (EditText) findViewById(R.id.prontopago_code);
        // The following lines read czRecord, so it must be set before this screen starts. The
        // amount is divided by 100 and cut to two places, so 12345 shows as 123.45.
        confirmButton = (Button) findViewById(R.id.prontopago_confirm);
        ((TextView) findViewById(R.id.prontopago_money)).setText("" + new BigDecimal(czRecord.getMoney()).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_DOWN));
        ((TextView) findViewById(R.id.prontopago_phone)).setText("验证码已发送至" + czRecord.getMobile());
        TextView bankText = (TextView) findViewById(R.id.prontopago_bank);
        // The card shows as its stored first and last parts from the "Facai" prefs, with the
        // middle masked.
        bankText.setText(PrefsUtils.getString("Facai", "cardtop") + " **** **** " + PrefsUtils.getString("Facai", "cardlast"));
        bankText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseApplication.wayincard = 2;   //快充 → 我的银行卡，返回时回到快充
                startActivity(new Intent(AppUtils.getAppContext(), MyBankActivity.class));
                // This instance closes, and the bank screen's back route starts a new one;
                // czRecord carries the charge across.
                finish();
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    private void confirm() {
        // An empty code is refused here, without any request.
        if (codeEdit.getText().length() == 0) {
            ToastUtils.show("请输入验证码");
            return;
        }
        // The button stays disabled until the answer comes back, so the same code is not sent
        // twice; both callbacks enable it again.
        confirmButton.setEnabled(false);
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", PrefsUtils.getString("Facai", "username"));
        params.put("authorization", PrefsUtils.getString("Facai", "authorization"));
        params.put("id", czRecord.getId());
        params.put("code", codeEdit.getText().toString());
        ApiClient.getInstance().postParameters(ApiUrls.rechargePath, AppUtils.mapToString(params), new ApiClient.ResultCallback() {
            @Override
            public void onRequestFailed() {
                confirmButton.setEnabled(true);
            }

            @Override
            public void onSuccessWithData(String json) {
                Logger.d("devlog", "快充：" + json);
                confirmButton.setEnabled(true);
                cz_bean result = GsonUtils.fromJson(json, cz_bean.class);
                // A refusal is parsed a second time as getcode_error to get resp_msg for the
                // toast. The screen stays open so the user can try again.
                if (!"success".equals(result.getCode())) {
                    ToastUtils.show(GsonUtils.fromJson(json, getcode_error.class).getResp_msg());
                    return;
                }
                //固收、白拿的投资页回来时重新显示余额
                BaseApplication.earn_cz = true;
                BaseApplication.free_cz = true;
                BaseApplication.RefreshMoney = true;
                ToastUtils.show("充值成功");
                finish();
            }
        });
    }
}
