/*
 * This fragment is configuration only: the initializer supplies its own layout and SMS type, and
 * everything else comes from RegistSettingPhoneFragment.
 */
package com.example.wby.facaizhu.fragment;

import com.example.wby.facaizhu.R;

/**
 * 找回密码第一步：手机号和短信验证码
 * The registration phone step with the reset-password SMS type "2". The listener receives the phone and the code.
 */
public class RetrieveFragment extends RegistSettingPhoneFragment {

    {
        layout = R.layout.retrieve_fragment;
        type = "2";
    }
}
