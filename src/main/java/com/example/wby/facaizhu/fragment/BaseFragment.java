package com.example.wby.facaizhu.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.wby.facaizhu.util.Logger;

import java.util.ArrayList;

import okhttp3.e;

/**
 * 基类
 */

abstract public class BaseFragment extends Fragment {
       /**
        * Static, so one value is shared by every instance of every subclass.
        */
       public static   SwipeRefreshLayout swipeRefreshLayout;
        /**
         * onPause calls a() on every entry. This class never removes entries.
         */
        public ArrayList<e> pendingCalls = new ArrayList<>();  //存放e 的对象

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only when the fragment is recreated, and reads back the flag written in
        // onSaveInstanceState.
        if (savedInstanceState != null) {

            boolean isSupportHidden = savedInstanceState.getBoolean("STATE_SAVE_IS_HIDDEN");

            FragmentTransaction t = getFragmentManager().a();

            if (isSupportHidden){
                t.b(this);  //将Fragment隐藏
            }
            else{
                t.c(this);   //将Fragment显示在布局上
            }

            t.b();
        }
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreate, or the restore always sees false.
        outState.putBoolean("STATE_SAVE_IS_HIDDEN", this.isHidden());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Subclasses build the view here, and initView later receives that same view in
        // onViewCreated.
        return this.createView(inflater, container, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        for (e call : pendingCalls) {
            Logger.debug("wby","cancel");
            call.a();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initView(view, savedInstanceState);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
    public abstract void initView(View view, Bundle savedInstanceState);
}
