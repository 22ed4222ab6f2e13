/*
 * Hosts HomePage_Fragment in the R.id.zanwei container and can swap in a fresh instance on demand.
 * The child FragmentManager and a transaction are kept in static fields. This lets the static
 * refreshHomePage run without a reference to this fragment, and it acts on the most recently
 * created instance. onStart rebuilds the child when the shared BaseApplication.LoginStateChange
 * flag is set and the fragment is visible, then clears the flag.
 */
package com.example.wby.facaizhu.fragment.homepage;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.application.BaseApplication;
import com.example.wby.facaizhu.util.Logger;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.fragment.BaseFragment;

/**
 * 首页的外框
 */

public class HomePage_replace extends BaseFragment {
    /**
     * Static, so each new instance overwrites the manager left by the previous one.
     */
    private static FragmentManager childFragmentManager;
    private static FragmentTransaction fragmentTransaction;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        childFragmentManager = getChildFragmentManager();
        // Begun here but only filled and committed in initView.
        fragmentTransaction = childFragmentManager.beginTransaction();
        return AppUtils.inflateView(R.layout.zanwei);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        fragmentTransaction.replace(R.id.zanwei,new HomePage_Fragment(),"hh");
        // commitAllowingStateLoss lets the commit go through even after the host state was saved,
        // at the risk of this change being lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
        BaseApplication.main1 = true;
    }



    public static void refreshHomePage() {
        if(fragmentTransaction!=null&&childFragmentManager!=null) {

            // A transaction can be committed only once, so a new one is begun for every
            // replacement.
            fragmentTransaction = childFragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.zanwei, new HomePage_Fragment(), "sy");
            fragmentTransaction.commitAllowingStateLoss();

        }
    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        Logger.d("wby","onHiddenChanged:" + hidden);
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onStart() {

        if (!isHidden()&& BaseApplication.LoginStateChange) {
            Logger.d("wby","天了鲁，在onstart的更改");
            if(fragmentTransaction!=null&&childFragmentManager!=null) {
                refreshHomePage();
            }
            // Reset so one login change causes only one rebuild.
            BaseApplication.LoginStateChange=false;
        }

        super.onStart();
    }
}
