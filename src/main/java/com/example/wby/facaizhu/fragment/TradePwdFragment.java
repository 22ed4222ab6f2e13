/*
 * Final step of the trade-password flow. The initializer points the base at resetPayPwdPath.
 * onSaved shows the reply message, stores the digest of the entered password in the "Facai" prefs
 * and closes the screen.
 */
package com.example.wby.facaizhu.fragment;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.api.ApiUrls;
import com.example.wby.facaizhu.bean.password_reset_bean;
import com.example.wby.facaizhu.util.GsonUtils;
import com.example.wby.facaizhu.util.PrefsUtils;
import com.example.wby.facaizhu.util.ToastUtils;

/**
 * 交易密码第二步：设置六位交易密码
 * The password-twice step of ConfirmFragment (six digits in this layout), sent to the trade
 * password path with the "username" and "yzm" arguments TradePwdActivity passes. The new trade
 * password's digest is stored as "paypwd", as login stores it, for the pay dialogs to check.
 */
public class TradePwdFragment extends ConfirmFragment {

    {
        layout = R.layout.tradepwd_fragment;
        path = ApiUrls.resetPayPwdPath;
    }

    @Override
    protected boolean onSaved(String data) {
        // The reply message is shown as sent.
        ToastUtils.show(GsonUtils.fromJson(data, password_reset_bean.class).getMessage());
        // The digest is taken from the second (confirmation) field, and it overwrites any earlier
        // paypwd value under the same key.
        PrefsUtils.putString("Facai", "paypwd", PrefsUtils.payPwdDigest(confirmpwdTwoPwd.getText().toString()));
        getActivity().finish();
        return true;
    }
}
