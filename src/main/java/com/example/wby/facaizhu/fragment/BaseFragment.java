/*
 * Base class for the app's fragments: it restores the hidden or shown state after recreation,
 * hands view building to subclass hooks, and cancels recorded HTTP calls when the fragment pauses.
 * onSaveInstanceState writes isHidden under a key that onCreate reads back to hide or show the
 * fragment in a new transaction. onCreateView forwards to createView, and onViewCreated then
 * passes the returned view to initView, so a subclass inflates and binds in createView and does
 * further setup in initView.
 */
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

import okhttp3.Call;

/**
 * 基类
 */

abstract public class BaseFragment extends Fragment {
       /**
        * Static, so one reference is shared by every subclass instance; this class neither sets
        * nor reads it.
        */
       public static   SwipeRefreshLayout swipeRefreshLayout;
        /**
         * onPause calls cancel() on every entry. This class never removes entries.
         */
        public ArrayList<Call> pendingCalls = new ArrayList<>();  //存放Call 的对象

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is non-null only when the fragment is being recreated, so the first creation
        // skips the transaction.
        if (savedInstanceState != null) {

            boolean isSupportHidden = savedInstanceState.getBoolean("STATE_SAVE_IS_HIDDEN");

            FragmentTransaction t = getFragmentManager().beginTransaction();

            if (isSupportHidden){
                t.hide(this);  //将Fragment隐藏
            }
            else{
                t.show(this);   //将Fragment显示在布局上
            }

            t.commit();
        }
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one onCreate reads, or a recreated fragment is always shown
        // because getBoolean defaults to false.
        outState.putBoolean("STATE_SAVE_IS_HIDDEN", this.isHidden());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return this.createView(inflater, container, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, not on destroy, so requests still in flight when the screen leaves
        // the foreground are cancelled.
        for (Call call : pendingCalls) {
            Logger.d("wby","cancel");
            call.cancel();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Receives the view that createView returned through onCreateView.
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


    /**
     * Subclasses inflate their layout here and must return the root view.
     */
    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
    public abstract void initView(View view, Bundle savedInstanceState);
}
