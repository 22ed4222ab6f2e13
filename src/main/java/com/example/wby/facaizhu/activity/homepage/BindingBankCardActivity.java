/*
 * Collects name, ID number, card number and phone, and posts them with the stored username and
 * authorization to the bind path. On a success code it records the card in preferences and
 * continues to recharge or withdraw as the launching intent asks. The bind button is disabled for
 * the length of the request and re-enabled on either outcome. Leaving by back resets the shared
 * wayincard route flag to -1.
 */
package com.example.wby.facaizhu.activity.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.api.ApiClient;
import com.example.wby.facaizhu.api.ApiUrls;
import com.example.wby.facaizhu.application.BaseApplication;
import com.example.wby.facaizhu.bean.bindcard_result;
import com.example.wby.facaizhu.bean.error_message;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.util.GsonUtils;
import com.example.wby.facaizhu.util.Logger;
import com.example.wby.facaizhu.util.PrefsUtils;
import com.example.wby.facaizhu.util.ToastUtils;

import java.util.HashMap;

/**
 * Bind a bank card; extra "ha" = "cz" (recharge) or "tx" (withdraw) says where to continue.
 * The bank answers resp_code "0000" (bindcard_result) or a refusal with its resp_msg (error_message).
 */
public class BindingBankCardActivity extends AppCompatActivity {

    private EditText nameEdit, idCardEdit, cardNoEdit, phoneEdit;
    private Button bindButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bindingbankcard_activity);
        nameEdit = (EditText) findViewById(R.id.bind_name);
        idCardEdit = (EditText) findViewById(R.id.bind_idcard);
        cardNoEdit = (EditText) findViewById(R.id.bind_cardno);
        phoneEdit = (EditText) findViewById(R.id.bind_phone);
        bindButton = (Button) findViewById(R.id.bind_btn);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        bindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindCard();
            }
        });
    }

    private void bindCard() {
        final String name = nameEdit.getText().toString().trim();
        // Spaces are stripped, so a number typed in groups such as 6222 0000 1111 2222 is sent and
        // stored as 16 digits. The name is only trimmed at the ends.
        final String cardNo = cardNoEdit.getText().toString().replace(" ", "");
        // All four fields must be non-empty. ID and phone are tested by raw length, before
        // trimming.
        if (name.isEmpty() || idCardEdit.getText().length() == 0 || cardNo.isEmpty() || phoneEdit.getText().length() == 0) {
            ToastUtils.show("请填写完整的银行卡信息");
            return;
        }
        // Disabled before posting, so repeated taps cannot start a second bind while one is
        // pending.
        bindButton.setEnabled(false);
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", PrefsUtils.getString("Facai", "username"));
        params.put("authorization", PrefsUtils.getString("Facai", "authorization"));
        params.put("realName", name);
        params.put("idCard", idCardEdit.getText().toString().trim());
        params.put("cardNo", cardNo);
        params.put("mobile", phoneEdit.getText().toString().trim());
        ApiClient.getInstance().postParameters(ApiUrls.bindUserAccountPath, AppUtils.mapToString(params), new ApiClient.ResultCallback() {
            @Override
            public void onRequestFailed() {
                bindButton.setEnabled(true);
            }

            @Override
            public void onSuccessWithData(String json) {
                Logger.d("devlog", "绑卡：" + json);
                bindButton.setEnabled(true);
                bindcard_result result = GsonUtils.fromJson(json, bindcard_result.class);
                // The same JSON is parsed a second time as error_message for the toast. Nothing is
                // stored and the screen stays open for another try.
                if (!"0000".equals(result.getResp_code())) {
                    ToastUtils.show(GsonUtils.fromJson(json, error_message.class).getResp_msg());
                    return;
                }
                //绑卡信息，与首页保存的一样
                PrefsUtils.putString("Facai", "isbank", "1");
                PrefsUtils.putString("Facai", "bankAccountName", name);
                // Only the first and last four digits are kept: for 6222000011112222, cardtop is
                // 6222 and cardlast is 2222.
                PrefsUtils.putString("Facai", "cardtop", cardNo.substring(0, 4));
                PrefsUtils.putString("Facai", "cardlast", cardNo.substring(cardNo.length() - 4));
                ToastUtils.show(result.getResp_msg());
                // A missing or unrecognised ha value opens nothing, so the screen simply closes.
                String ha = getIntent().getStringExtra("ha");
                if ("cz".equals(ha)) {
                    startActivity(new Intent(AppUtils.getAppContext(), RechargeActivity.class));
                } else if ("tx".equals(ha)) {
                    startActivity(new Intent(AppUtils.getAppContext(), WithdrawActivity.class));
                }
                finish();
            }
        });
    }

    /**
     * Back does not call super; resetting the flag and finishing are its only actions.
     */
    @Override
    public void onBackPressed() {
        BaseApplication.wayincard = -1; //归位-1
        finish();
    }
}
