/*
 * Login screen: it fills the phone field from the launching intent or from the saved username, and
 * one text watcher shows the clear icons and gates the login button. When the phone number is
 * valid, it posts the username and password to the login endpoint. The JSON answer is parsed into
 * login_bean. On "ok", saveUser copies account, address and balance data into the "Facai"
 * preferences and sets the global login flags; otherwise the button is restored for another try.
 * The button text doubles as state: the watcher enables the button only while it reads "确认登录", so
 * edits made during a request or after success cannot re-enable it.
 */
package com.example.wby.facaizhu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.api.ApiClient;
import com.example.wby.facaizhu.api.ApiUrls;
import com.example.wby.facaizhu.application.BaseApplication;
import com.example.wby.facaizhu.bean.login_bean;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.util.GsonUtils;
import com.example.wby.facaizhu.util.Logger;
import com.example.wby.facaizhu.util.PrefsUtils;
import com.example.wby.facaizhu.util.ToastUtils;
import com.example.wby.facaizhu.util.ValidateUtils;
import com.example.wby.facaizhu.view.load_dialog;

import java.util.HashMap;

/**
 * <pre>
 *     desc   : 登录界面
 * </pre>
 */

public class LoginActivity extends AppCompatActivity {
    @BindView(R.id.login_exit_btn)
    ImageView loginExitBtn;
    @BindView(R.id.account_number_text)
    EditText accountNumberText;
    @BindView(R.id.account_password_text)
    EditText accountPasswordText;
    @BindView(R.id.login_btn)
    TextView loginBtn;
    @BindView(R.id.forgot_password)
    TextView forgotPassword;
    @BindView(R.id.user_regist_text)
    TextView userRegistText;
    @BindView(R.id.login_phone_clean_img)
    ImageView loginPhoneCleanImg;
    @BindView(R.id.login_pwd_clean_img)
    ImageView loginPwdCleanImg;
    @BindView(R.id.coordinator)
    TextView coordinator;
    private load_dialog loadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        // Binding must come before initData, which reads and configures the bound fields.
        ButterKnife.bind(this);
        initData();
    }


    /**
     * 初始化数据
     */
    private void initData() {
        // A username from the intent takes priority over the stored one. Focus goes to the
        // password field when a phone number was filled in, and to the phone field otherwise.
        String username = getIntent().getStringExtra("username");
        if (null != username && !"".equals(username)) {
            Logger.i("wby", "1");
            accountNumberText.setText(username);
            accountPasswordText.requestFocus();
        } else {
            if (PrefsUtils.getString("Facai", "username").equals("")) {
                Logger.i("wby", "2");
                accountNumberText.requestFocus();
            } else {
                Logger.i("wby", "3");
                accountNumberText.setText(PrefsUtils.getString("Facai", "username"));
                accountPasswordText.requestFocus();
            }
        }
        // The dialog cannot be cancelled, so it stays up until the success or failure callback of
        // the request dismisses it.
        loadDialog = new load_dialog(this).builder();
        loadDialog.setCancelable(false);
        loadDialog.setMessage("登录中....");
        // Saves the coordinator view's current text under "coordinator" every time the screen
        // opens.
        PrefsUtils.putString("Facai", "coordinator", coordinator.getText().toString());
        // Both fields share one watcher, which re-checks both lengths whichever field changed.
        accountNumberText.addTextChangedListener(textWatcher);
        accountPasswordText.addTextChangedListener(textWatcher);
    }

    @OnClick({R.id.login_exit_btn, R.id.login_phone_clean_img, R.id.login_pwd_clean_img, R.id.login_btn, R.id.forgot_password, R.id.user_regist_text})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.login_exit_btn:
                // The exit button clears the global login flag before closing; the back key only
                // finishes.
                BaseApplication.isLogin=false;
                finish();
                break;
            case R.id.login_phone_clean_img:
                accountNumberText.setText("");
                break;
            case R.id.login_pwd_clean_img:
                accountPasswordText.setText("");
                break;
            case R.id.login_btn:
                // Only the phone number format is checked here; the password length is left to the
                // watcher's enable rule.
                if (!ValidateUtils.isPhoneNumber(accountNumberText.getText().toString())) {
                    ToastUtils.show("手机号码有误");
                } else {
                    // Disabling the button and changing its text before the request blocks a
                    // second submission, and the new text also stops the watcher from re-enabling
                    // it while the request runs.
                    loginBtn.setEnabled(false);
                    loginBtn.setText("登录中....");
                    loadDialog.show();
                    login(accountNumberText.getText().toString(), accountPasswordText.getText().toString());
                }
                break;
            case R.id.forgot_password:
                intent.setClass(this, RetrievePwdActivity.class);
                startActivity(intent);
                break;
            case R.id.user_regist_text:
                intent.setClass(this, RegistActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 监听 当 没有输入手机号码或者密码不够6位
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // INVISIBLE keeps the icons' space, so showing or hiding them does not shift the
            // layout.
            if (accountNumberText.length() > 0) {
                loginPhoneCleanImg.setVisibility(View.VISIBLE);
            } else {
                loginPhoneCleanImg.setVisibility(View.INVISIBLE);
            }
            if (accountPasswordText.length() > 0) {
                loginPwdCleanImg.setVisibility(View.VISIBLE);
            } else {
                loginPwdCleanImg.setVisibility(View.INVISIBLE);
            }
            // With an 11-character phone and an 8-character password, the button is enabled only
            // if its text is "确认登录". With a 5- or 17-character password, or with the text
            // "登录中....", it stays disabled. The phone check here is by length only.
            if (accountNumberText.length() == 11 && (accountPasswordText.length() >= 6 && accountPasswordText.length() <= 16) && "确认登录".equals(loginBtn.getText())) {
                loginBtn.setEnabled(true);
            } else {
                loginBtn.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 登录
     *
     * @param phone    手机号
     * @param password 密码
     */
    private void login(String phone, String password) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", phone);
        params.put("password", password);
        ApiClient.getInstance().postParameters(ApiUrls.loginPath, AppUtils.mapToString(params), new ApiClient.ResultCallback() {
            @Override
            public void onSuccessWithData(String json) {
                // Both callbacks dismiss the dialog first, so it never outlives the request.
                loadDialog.dismiss();
                Logger.d("wby", "登录：：" + (json == null ? 0 : json.length()));
                login_bean user = GsonUtils.fromJson(json, login_bean.class);
                // On any end other than "ok", the button text returns to "确认登录" and the button is
                // re-enabled, so the watcher gates it again; the server message is shown in both
                // branches.
                if ("ok".equals(user.getEnd())) {
                    ToastUtils.show(user.getMessage());
                    loginBtn.setEnabled(false);
                    loginBtn.setText("登录成功");
                    // The preferences and login flags are written before the activity closes.
                    saveUser(user);
                    LoginActivity.this.finish();
                } else {
                    loginBtn.setEnabled(true);
                    loginBtn.setText("确认登录");
                    ToastUtils.show(user.getMessage());
                }
            }

            @Override
            public void onRequestFailed() {
                // A failed request shows no message; only the dialog and the button are reset.
                loadDialog.dismiss();
                loginBtn.setEnabled(true);
                loginBtn.setText("确认登录");
            }

        });
    }

    /**
     * Stores what a login answer carries (RegistSettingPwdFragment stores the register answer the
     * same way) and marks the user logged in.
     */
    public static void saveUser(login_bean user) {
                    // Every value goes to the "Facai" preferences. Calls outside the try blocks
                    // are not guarded, so an exception there ends the method before
                    // BaseApplication.isLogin is set.
                    PrefsUtils.putString("Facai", "username", user.getUsers().getUsername());
                    PrefsUtils.putString("Facai", "authorization", user.getAuthorization());
					PrefsUtils.putString("Facai", "totalinvest", String.valueOf(user.getUsersInfo().getTotalInvest()));
					PrefsUtils.putString("Facai", "totalinvestwant", String.valueOf(user.getUsersInfo().getTotalInvestWant()));

					//有头像
					try {
                        // If reading the image throws, the exception is logged and no "img" key is
                        // written at this point.
                        PrefsUtils.putString("Facai", "img", user.getImg());
                    } catch (Exception e) {
                        Logger.d("wby", "没头像" + e);
                    }
                    //有默认地址
                    try {
                        // All address reads happen before the first put, so if any getter throws
                        // (for example when getAddress returns null), none of the four address
                        // keys is written.
                        int id = user.getAddress().getId();
                        String name = user.getAddress().getContractName();
                        String phone = user.getAddress().getPhoneOpen();
                        String address = user.getAddress().getAddress();
                        String addressDetail = user.getAddress().getAddressDetail();
                        // The two parts are joined with no separator: "A" and "B" are stored as
                        // "AB".
                        String detailaddress = address + addressDetail;
                        PrefsUtils.putInt("Facai", "defaultID", id);
                        PrefsUtils.putString("Facai", "contractName", name);
                        PrefsUtils.putString("Facai", "phone", phone);
                        PrefsUtils.putString("Facai", "address", detailaddress);
                    } catch (Exception e) {
                        Logger.d("wby", "没设置地址" + e);
                    }
                    PrefsUtils.putString("Facai", "username", user.getUsers().getUsername());
                    PrefsUtils.putString("Facai", "authorization", user.getAuthorization());
                    PrefsUtils.putString("Facai", "img", user.getImg());
                    PrefsUtils.putString("Facai", "level", user.getUsersInfo().getLevel());
                    PrefsUtils.putString("Facai", "leftmoney", user.getUsersInfo().getLeftMoney() + "");
                    try {
                        // The pay password is stored only after passing through
                        // PrefsUtils.payPwdDigest. If that throws, "paypwd" keeps whatever it held
                        // before.
                        PrefsUtils.putString("Facai", "paypwd", PrefsUtils.payPwdDigest(user.getUsers().getPayPassword()));
                    } catch (Exception e) {
                        Logger.d("wby", "没有支付密码" + e);
                    }
					PrefsUtils.putString("Facai", "isbank", user.getUsersInfo().getIsBindBank());

					// Both flags are set last, after every preference has been written.
					BaseApplication.isLogin=true;
                    BaseApplication.LoginStateChange = true;//登陆状态改变了
    }

    @Override
    public void onBackPressed() {

        finish();
    }
}
