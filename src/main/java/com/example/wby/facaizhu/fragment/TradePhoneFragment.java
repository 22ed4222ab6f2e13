/*
 * Phone step of the trade-password flow. It reuses the registration phone screen with its own
 * layout, SMS type and event text. It then fills the phone field with the stored username and
 * locks it.
 */
package com.example.wby.facaizhu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.util.PrefsUtils;

/**
 * 交易密码第一步：验证登录手机号
 * The registration phone step for the logged-in phone, with the trade-password SMS type "3" and
 * the event TradePwdActivity shows. The listener receives the phone and the code.
 */
public class TradePhoneFragment extends RegistSettingPhoneFragment {

    {
        layout = R.layout.tradephone_fragment;
        type = "3";
        event = "修改交易密码";
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base createView runs first, so the base view already exists before its fields are
        // changed below.
        View view = super.createView(inflater, container, savedInstanceState);
        // The code goes to the phone of the logged-in user, which cannot be changed here.
        userPhoneText.setText(PrefsUtils.getString("Facai", "username"));
        // The field is disabled so the number cannot be edited; the clear icon is hidden because
        // it has no use on a field that cannot change.
        userPhoneText.setEnabled(false);
        registPhoneCleanImg.setVisibility(View.GONE);
        return view;
    }
}
