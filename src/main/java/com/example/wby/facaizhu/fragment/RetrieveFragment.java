package com.example.wby.facaizhu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.listener.ViewListeners;

/**
 * Password recovery step 1 (phone and SMS code). The listener receives the phone and the code.
 */
public class RetrieveFragment extends BaseFragment {

    private ViewListeners.OnViewClickListener listener;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.retrieve_fragment, container, false);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    public void setListener(ViewListeners.OnViewClickListener listener) {
        this.listener = listener;
    }
}
