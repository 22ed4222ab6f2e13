/*
 * Final step of registration. The instance initializer sets the layout and path fields inherited
 * from ConfirmFragment. onSaved receives the reply text, records the new user locally and moves on
 * to the home screen.
 */
package com.example.wby.facaizhu.fragment;

import android.content.Intent;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.activity.LoginActivity;
import com.example.wby.facaizhu.activity.MainActivity;
import com.example.wby.facaizhu.api.ApiUrls;
import com.example.wby.facaizhu.application.BaseApplication;
import com.example.wby.facaizhu.bean.login_bean;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.util.GsonUtils;
import com.example.wby.facaizhu.util.ToastUtils;

/**
 * 注册第二步：设置登录密码
 * The password-twice step of ConfirmFragment, sent to the register path with the "username" and
 * "yzm" arguments RegistActivity passes. The answer carries what login's does: the new user is
 * logged in and the home page shows its gain dialog.
 */
public class RegistSettingPwdFragment extends ConfirmFragment {

    {
        // Instance initializers run right after the ConfirmFragment constructor, so both values
        // are in place before any lifecycle method uses them.
        layout = R.layout.regist_pwd_fragment;
        path = ApiUrls.registerPath;
    }

    @Override
    protected boolean onSaved(String data) {
        // The register reply is read with the same shape as the login reply.
        login_bean user = GsonUtils.fromJson(data, login_bean.class);
        ToastUtils.show(user.getMessage());
        // The user is saved before MainActivity is started, so the home screen can read the stored
        // user when it opens.
        LoginActivity.saveUser(user);
        // Set before startActivity, so the flag is already true by the time the home page checks
        // it.
        BaseApplication.isDialog = true;
        // MainActivity is singleTask: starting it closes the login screen this one was opened from.
        startActivity(new Intent(AppUtils.getAppContext(), MainActivity.class));
        // Closes the activity hosting this fragment.
        getActivity().finish();
        return true;
    }
}
