package com.example.wby.facaizhu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.wby.facaizhu.R;

/**
 * Registration step 2 (set the login password). RegistActivity passes "username" and "yzm" as arguments.
 */
public class RegistSettingPwdFragment extends BaseFragment {

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.regist_pwd_fragment, container, false);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }
}
