/*
 * Runs the two-step flow for changing the trade password. The phone step shows first, and its
 * listener passes the username and code as arguments to the password step before switching to it.
 * switchFragment keeps one visible fragment in the trade_fl container. An EventBus subscription,
 * opened at the end of onCreate and closed in onDestroy, shows a code-sent notice with the phone
 * number and then fades it out.
 */
package com.example.wby.facaizhu.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.listener.ViewListeners.OnViewClickListener;
import com.example.wby.facaizhu.fragment.BaseFragment;
import com.example.wby.facaizhu.fragment.TradePhoneFragment;
import com.example.wby.facaizhu.fragment.TradePwdFragment;
import com.example.wby.facaizhu.util.EventMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TradePwdActivity extends FragmentActivity {
    @BindView(R.id.trade_exit_btn)
    ImageView tradeExitBtn;
    @BindView(R.id.trade_fl)
    FrameLayout tradeFl;
    @BindView(R.id.trade_send_phone_content)
    TextView tradeSendPhoneContent;
    @BindView(R.id.trade_code_layout)
    RelativeLayout tradeCodeLayout;

    private List<BaseFragment> fragments;
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps are built afresh below, so the fragments an earlier instance saved are not
        // brought back beside them.
        super.onCreate(null);
        setContentView(R.layout.tradepwd_activity);
        ButterKnife.bind(this);
        initFragments();
        showFragment(0);
        // Registration comes after the views are bound and the first step is shown, so any
        // delivered event already finds tradeCodeLayout and tradeSendPhoneContent set.
        EventBus.getDefault().register(this);
    }

    /**
     * Only 0 and 1 are valid; the list built in initFragments holds exactly those two non-null
     * entries.
     */
    private void showFragment(int position) {
        BaseFragment fragment = fragments.get(position);
        if (fragment != null) {
            switchFragment(R.id.trade_fl,fragment);
        }
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        TradePhoneFragment tradePhoneFragment = new TradePhoneFragment();
        tradePhoneFragment.setListener(new OnViewClickListener() {
            @Override
            public void onClick(View v, String username, String yzm) {
                // The list is read when the click arrives, and by then index 1 holds the password
                // step. The arguments are set before showFragment(1) adds it.
                TradePwdFragment tradePwdFragment = (TradePwdFragment) fragments.get(1);
                Bundle args = new Bundle();
                args.putString("username",username);
                args.putString("yzm",yzm);
                tradePwdFragment.setArguments(args);
                showFragment(1);
            }
        });
        fragments.add(tradePhoneFragment);
        fragments.add(new TradePwdFragment());
    }

    @OnClick(R.id.trade_exit_btn)
    public void onClick() {
        finish();
    }
    /**
     * For example, the first call adds the phone step and hides nothing. Switching to the password
     * step adds it and hides the visible phone step, and repeating that call finds it equal to
     * currentFragment and changes nothing.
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
    @Subscribe
    public void onEventMainThread(EventMessage event){
        // Only this exact message shows the notice; other messages on the bus are ignored here.
        if("修改交易密码".equals(event.getMessage())){
            tradeCodeLayout.setVisibility(View.VISIBLE);
            tradeSendPhoneContent.setText("已发送短信验证码至："+event.getPhone()+",请稍候...");
            // The alpha goes from 1 to 0 over 5000 ms, which is five seconds. The end callback
            // sets the layout GONE, which also frees its space, so it stays hidden once the
            // animation releases it.
            AnimationSet animationSet = new AnimationSet(true);
            AlphaAnimation animation = new AlphaAnimation(1,0);
            animation.setDuration(5000);
            animationSet.addAnimation(animation);
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    tradeCodeLayout.setVisibility(View.GONE);
                }
                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            tradeCodeLayout.startAnimation(animationSet);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
