/*
 * Drives a two-step password retrieval flow in one container. The first step shows on create, and
 * when its listener reports a username and code they become arguments of the confirm step, which
 * then takes the container. switchFragment keeps currentFragment as the visible step, adding each
 * fragment on first use and hiding the previous one.
 */
package com.example.wby.facaizhu.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.listener.ViewListeners.OnViewClickListener;
import com.example.wby.facaizhu.fragment.BaseFragment;
import com.example.wby.facaizhu.fragment.ConfirmFragment;
import com.example.wby.facaizhu.fragment.RetrieveFragment;

import java.util.ArrayList;
import java.util.List;

public class RetrievePwdActivity extends AppCompatActivity {
    @BindView(R.id.retrieve_exit_btn)
    ImageView retrieveExitBtn;
    @BindView(R.id.retrieve_fragment)
    FrameLayout retrieveFragment;

    private List<BaseFragment> fragments;
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps are built afresh below, so the fragments an earlier instance saved are not
        // brought back beside them.
        super.onCreate(null);
        setContentView(R.layout.retrieve_pwd_activity);
        ButterKnife.bind(this);
        initFragments();
        showFragment(0);
    }

    /**
     * The valid positions are 0, the retrieve step, and 1, the confirm step; any other index
     * throws from get.
     */
    private void showFragment(int position) {
        BaseFragment fragment = fragments.get(position);
        if (fragment != null) {
            switchFragment(R.id.retrieve_fragment,fragment);
        }
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        RetrieveFragment retrieveFragment = new RetrieveFragment();
        retrieveFragment.setListener(new OnViewClickListener() {
            @Override
            public void onClick(View v, String username, String yzm) {
                // Index 1 is read at click time, after initFragments has added the confirm step.
                // Setting the arguments before showFragment(1) means they are in place when the
                // fragment is first added.
                ConfirmFragment confirmFragment = (ConfirmFragment) fragments.get(1);
                Bundle args = new Bundle();
                args.putString("username",username);
                args.putString("yzm",yzm);
                confirmFragment.setArguments(args);
                showFragment(1);
            }
        });
        fragments.add(retrieveFragment);
        fragments.add(new ConfirmFragment());
    }

    @OnClick(R.id.retrieve_exit_btn)
    public void onClick() {
        finish();
    }

    /**
     * A call with the fragment already current does nothing. Otherwise one transaction adds the
     * fragment if needed, shows it if hidden and hides the visible current one, and commit
     * schedules that transaction to run later.
     */
    public synchronized void switchFragment(int containId,Fragment fragment){
        //判断是否已经在当前页面
        if(!fragment.equals(currentFragment)){
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if(!fragment.isAdded()){//判断fragment是否已被添加
                transaction.add(containId,fragment,fragment.getClass().getName());
            }
            if(fragment.isHidden()){//已隐藏则重新显示
                transaction.show(fragment);
            }
            if(currentFragment != null && currentFragment.isVisible()){
                transaction.hide(currentFragment);
            }
            currentFragment = fragment;
            transaction.commit();//提交fragment的hide、add事务操作
        }
    }
}
