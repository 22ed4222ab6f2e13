/*
 * Acts as the profile hub. One click handler dispatches every button by view id, and each server
 * call starts from userParams, which puts the stored username and authorization into the request
 * map. A chosen photo returns through onActivityResult, where it is read fully into memory,
 * Base64-encoded and posted. The avatar and the stored img preference change only when the reply's
 * end is "ok". Password change and logout post the same way, and logout clears the push alias and
 * flips the shared login flags before closing.
 */
package com.example.wby.facaizhu.activity.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.activity.TradePwdActivity;
import com.example.wby.facaizhu.api.ApiClient;
import com.example.wby.facaizhu.api.ApiUrls;
import com.example.wby.facaizhu.application.BaseApplication;
import com.example.wby.facaizhu.bean.MsgBean;
import com.example.wby.facaizhu.bean.login_bean;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.util.GsonUtils;
import com.example.wby.facaizhu.util.ImageLoader;
import com.example.wby.facaizhu.util.PrefsUtils;
import com.example.wby.facaizhu.util.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;

/**
 * 个人中心 (profile); opened from the avatar on the home page and by the back routes of the bank
 * screens when wayincard is 1. Shows the user, opens the bank card, trade password, gesture and
 * address screens, sets the avatar, changes the login password and logs out.
 */
public class PersonalCenterActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText oldPwdEdit;
    private EditText newPwdEdit;
    /**
     * Request code that ties the picker result in onActivityResult back to the avatar click.
     */
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personalcenter_activity);

        // The avatar is drawn from the cached img preference, so no request is needed to show it.
        ImageLoader.loadCircle(PrefsUtils.getStringOrDefault("Facai", "img", ""), (ImageView) findViewById(R.id.personal_head_img));
        ((TextView) findViewById(R.id.personal_username)).setText(PrefsUtils.getString("Facai", "username"));
        oldPwdEdit = (EditText) findViewById(R.id.personal_old_pwd);
        newPwdEdit = (EditText) findViewById(R.id.personal_new_pwd);

        findViewById(R.id.personal_exit_btn).setOnClickListener(this);
        findViewById(R.id.personal_head_img).setOnClickListener(this);
        findViewById(R.id.personal_bank).setOnClickListener(this);
        findViewById(R.id.personal_trade_pwd).setOnClickListener(this);
        findViewById(R.id.personal_gesture).setOnClickListener(this);
        findViewById(R.id.personal_address).setOnClickListener(this);
        findViewById(R.id.personal_update_pwd_btn).setOnClickListener(this);
        findViewById(R.id.personal_logout_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One handler serves all eight views registered in onCreate; an id not listed falls to
        // default and does nothing.
        switch (v.getId()) {
            case R.id.personal_exit_btn:
                finish();
                break;
            case R.id.personal_head_img:
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
                break;
            case R.id.personal_bank:
                // Only a stored isbank value of "1" counts as a bound card; anything else,
                // including no value, goes to binding.
                if ("1".equals(PrefsUtils.getString("Facai", "isbank"))) {
                    // MyBankActivity comes back here on back.
                    BaseApplication.wayincard = 1;
                    startActivity(new Intent(this, MyBankActivity.class));
                } else {
                    startActivity(new Intent(this, BindingBankCardActivity.class));
                }
                break;
            case R.id.personal_trade_pwd:
                startActivity(new Intent(this, TradePwdActivity.class));
                break;
            case R.id.personal_gesture:
                startActivity(new Intent(this, CreateGesturePasswordActivity.class));
                break;
            case R.id.personal_address:
                startActivity(new Intent(this, AddressActivity.class));
                break;
            case R.id.personal_update_pwd_btn:
                updatePassword();
                break;
            case R.id.personal_logout_btn:
                logout();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a fresh map on every call, so each request adds its own fields without affecting
     * another's.
     */
    private HashMap<String, Object> userParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", PrefsUtils.getString("Facai", "username"));
        params.put("authorization", PrefsUtils.getString("Facai", "authorization"));
        return params;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and results without a URI are ignored.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // try-with-resources closes the stream even when reading fails, and any exception ends
            // in the failure toast.
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Copies in 4096-byte chunks until read returns -1, so the whole file is held in
                // memory before encoding.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                // NO_WRAP keeps the Base64 text on one line, with no line breaks inside the posted
                // value.
                setImage(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
            } catch (Exception e) {
                ToastUtils.show("图片读取失败");
            }
        }
    }

    /** 设置头像 */
    private void setImage(String image) {
        HashMap<String, Object> params = userParams();
        params.put("img", image);
        ApiClient.getInstance().postParameters(ApiUrls.setImagePath, AppUtils.mapToString(params), new ApiClient.ResultCallback() {
            @Override
            public void onSuccessWithData(String data) {
                login_bean bean = GsonUtils.fromJson(data, login_bean.class);
                ToastUtils.show(bean.getMessage());
                // The message is shown for every reply. Only end "ok" stores the returned img and
                // reloads the avatar from it, rather than from the picked file.
                if ("ok".equals(bean.getEnd())) {
                    PrefsUtils.putString("Facai", "img", bean.getImg());
                    ImageLoader.loadCircle(bean.getImg(), (ImageView) findViewById(R.id.personal_head_img));
                }
            }

            @Override
            public void onRequestFailed() {
            }
        });
    }

    /** 修改登录密码 */
    private void updatePassword() {
        HashMap<String, Object> params = userParams();
        // Both passwords are sent as typed, without trimming; any check on them is left to the
        // reply.
        params.put("oldPassword", oldPwdEdit.getText().toString());
        params.put("password", newPwdEdit.getText().toString());
        ApiClient.getInstance().postParameters(ApiUrls.updatePwdPath, AppUtils.mapToString(params), new ApiClient.ResultCallback() {
            @Override
            public void onSuccessWithData(String data) {
                MsgBean bean = GsonUtils.fromJson(data, MsgBean.class);
                ToastUtils.show(bean.getMessage());
                // The fields are cleared only on success, so a rejected attempt keeps them for
                // correction.
                if ("ok".equals(bean.getEnd())) {
                    oldPwdEdit.setText("");
                    newPwdEdit.setText("");
                }
            }

            @Override
            public void onRequestFailed() {
            }
        });
    }

    /** 退出登录: the home page goes back to the visitor layout. */
    private void logout() {
        // The logout request carries only username and authorization.
        ApiClient.getInstance().postParameters(ApiUrls.logoutPath, AppUtils.mapToString(userParams()), new ApiClient.ResultCallback() {
            @Override
            public void onSuccessWithData(String data) {
                MsgBean bean = GsonUtils.fromJson(data, MsgBean.class);
                ToastUtils.show(bean.getMessage());
                // On "ok", the alias is cleared and both shared flags are set before finish(). A
                // rejected or failed logout keeps the user logged in and the screen open.
                if ("ok".equals(bean.getEnd())) {
                    ApiClient.getInstance().setJPushAlias("");
                    BaseApplication.isLogin = false;
                    BaseApplication.LoginStateChange = true;
                    finish();
                }
            }

            @Override
            public void onRequestFailed() {
            }
        });
    }
}
