/*
 * Screen where the user enters a new password twice and submits it with the username and code
 * passed in as arguments. A text watcher on both inputs enables the confirm button only when both
 * lengths fall in 6–16, and it shows the clear icons. A click on confirm checks that the two
 * entries match, disables the button and posts username, password and code to path. On an "ok"
 * reply, the onSaved hook may take over; otherwise the username is saved, MainActivity and then
 * LoginActivity are started, and the host activity finishes. Subclasses change only the layout,
 * the path and onSaved.
 */
package com.example.wby.facaizhu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.activity.LoginActivity;
import com.example.wby.facaizhu.activity.MainActivity;
import com.example.wby.facaizhu.api.ApiClient;
import com.example.wby.facaizhu.api.ApiUrls;
import com.example.wby.facaizhu.bean.password_reset_bean;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.util.GsonUtils;
import com.example.wby.facaizhu.util.Logger;
import com.example.wby.facaizhu.util.PrefsUtils;
import com.example.wby.facaizhu.util.ToastUtils;

import java.util.HashMap;

/**
 * 设置密码界面
 */

public class ConfirmFragment extends BaseFragment {

    /**
     * These fields are null until ButterKnife.bind runs in createView and null again after
     * unbinding.
     */
    @BindView(R.id.confirmpwd_first_pwd)
    EditText confirmpwdFirstPwd;
    @BindView(R.id.confirmpwd_first_clean_img)
    ImageView confirmpwdFirstCleanImg;
    @BindView(R.id.confirmpwd_two_pwd)
    EditText confirmpwdTwoPwd;
    @BindView(R.id.confirmpwd_two_clean_img)
    ImageView confirmpwdTwoCleanImg;
    @BindView(R.id.confirmpwd_btn)
    TextView confirmpwdBtn;

    /**
     * Both are read from the arguments in createView and are null if the "username" or "yzm" key
     * is absent.
     */
    private  String username;
    private  String code;

    /** The layout and the path the password goes to; RegistSettingPwdFragment and TradePwdFragment set their own. */
    protected int layout = R.layout.confirm_fragment;
    protected String path = ApiUrls.resetPwdPath;

    /*设置文本变化的监听事件*/
    private TextWatcher pwdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Both inputs must be 6 to 16 characters. For example, 8 and 5 characters disable the
            // button, and 8 and 12 enable it. Whether the two match is checked only on click.
            if (!(confirmpwdFirstPwd.length() >= 6 && confirmpwdFirstPwd.length() <= 16) || !(confirmpwdTwoPwd.length() >= 6 && confirmpwdTwoPwd.length() <= 16)){
                confirmpwdBtn.setEnabled(false);
            }
            else {
                confirmpwdBtn.setEnabled(true);
            }
            // The watcher only shows the icons; it never hides them, so they go away only through
            // the clear clicks.
            if (confirmpwdFirstPwd.length() > 0) {
                confirmpwdFirstCleanImg.setVisibility(View.VISIBLE);
            }
            if (confirmpwdTwoPwd.length() > 0) {
                confirmpwdTwoCleanImg.setVisibility(View.VISIBLE);
            }


        }
    };

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads the layout field at inflate time, so a value a subclass sets in its field
        // initializer or constructor applies here.
        View view = LayoutInflater.from(getActivity()).inflate(layout, null);
        // Must come before the listeners are added, because the view fields are null until
        // binding.
        ButterKnife.bind(this, view);

        confirmpwdTwoPwd.addTextChangedListener(pwdWatcher);
        confirmpwdFirstPwd.addTextChangedListener(pwdWatcher);

        // getArguments() must be non-null; the fragment has to be created with a bundle.
        username = getArguments().getString("username");
        code = getArguments().getString("yzm");


        /*设置输入光标*/
        confirmpwdFirstPwd.requestFocus();

        return view;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @OnClick({R.id.confirmpwd_first_clean_img, R.id.confirmpwd_two_clean_img, R.id.confirmpwd_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirmpwd_first_clean_img: //第一个密码清空
                // Clearing the text fires the watcher, which disables the confirm button because a
                // length of 0 is below 6.
                confirmpwdFirstPwd.setText("");
                confirmpwdFirstCleanImg.setVisibility(View.INVISIBLE);
                break;
            case R.id.confirmpwd_two_clean_img: //第二个密码清空
                confirmpwdTwoPwd.setText("");
                confirmpwdTwoCleanImg.setVisibility(View.INVISIBLE);
                break;
            case R.id.confirmpwd_btn: //点击确定
                // The comparison is exact and case-sensitive. The watcher has already gated the
                // length, because the button is enabled only for 6–16 characters.
                if (confirmpwdFirstPwd.getText().toString().equals(confirmpwdTwoPwd.getText().toString())){
                    // Re-enabled only when the server answers with an end other than "ok". The
                    // failed-request callback leaves it disabled.
                    confirmpwdBtn.setEnabled(false); //点击一次后，设置按钮不可点击，防止多次点击
                    //密码提交服务器，服务器返回信息
                    submitNewPassword(username,confirmpwdTwoPwd.getText().toString(),code);
                } else {
                    // The button stays enabled here, so the user can correct an entry and tap
                    // again.
                    ToastUtils.show("两次密码输入不一致");//显示警告信息
                }
                break;
            default:
                break;
        }
    }

    /*提交密码到服务器*/
    private void submitNewPassword(final String username, String password, final String code) {
        // The map is turned into a request string by AppUtils.mapToString and posted to path, so
        // subclasses reuse the same three parameter names.
        HashMap<String, Object> params = new HashMap<>();
        params.put("username",username);
        params.put("password",password);
        params.put("code",code);
        // Logs a masked placeholder instead of the verification code.
        Logger.i("wby", "code: ***");

        ApiClient.getInstance().postParameters(path, AppUtils.mapToString(params), new ApiClient.ResultCallback() {
            @Override
            public void onSuccessWithData(String result) {
                password_reset_bean reset_bean = GsonUtils.fromJson(result, password_reset_bean.class);
                // Putting the literal first means a missing end is treated as failure instead of
                // throwing.
                if ("ok".equals(reset_bean.getEnd())){  //如果data 里面的end 为 ok 则表示，可以重置 并设置成功
                    // A subclass returning true skips the saved username, the navigation and
                    // finish; it receives the raw reply.
                    if (onSaved(result)) return;
                    // Stored in the "Facai" preferences under the key "username".
                    PrefsUtils.putString("Facai","username",username);
                    //密码重置成功后跳到main 界面
                    Intent intent = new Intent(AppUtils.getAppContext(), MainActivity.class);
                    startActivity(intent);
                    Intent intent1 = new Intent(AppUtils.getAppContext(), LoginActivity.class);
                    // LoginActivity is started after MainActivity, so it ends up above it.
                    startActivity(intent1);

                    getActivity().finish(); //跳转成功 则关闭当前界面
                } else {
                    ToastUtils.show(reset_bean.getMessage());  //显示服务器端返回提示信息
                    // Re-enabled only on a non-"ok" reply, so the user can retry after reading the
                    // server message.
                    confirmpwdBtn.setEnabled(true);
                }
            }

            @Override
            public void onRequestFailed() {

            }
        });
    }

    /** Runs when the server answered "ok" with this data; a subclass that handles the answer returns true. */
    protected boolean onSaved(String data) {
        // Returning false lets the base flow save the username and navigate.
        return false;
    }

}
