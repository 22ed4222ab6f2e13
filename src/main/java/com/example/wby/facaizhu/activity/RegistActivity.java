/*
 * Runs a two-step registration screen inside one container. The phone step shows first, and when
 * its listener reports a username and code, those are packed into the password step's arguments
 * and that step replaces it. switchFragment tracks the visible step in currentFragment and adds
 * each fragment once, then hides and shows it on later switches. The activity also listens on the
 * default EventBus for a code-sent message, which shows a notice layout with the phone number and
 * fades it out; registering in onCreate is matched by unregistering in onDestroy.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.listener.ViewListeners.OnViewClickListener;
import com.example.wby.facaizhu.fragment.BaseFragment;
import com.example.wby.facaizhu.fragment.RegistSettingPhoneFragment;
import com.example.wby.facaizhu.fragment.RegistSettingPwdFragment;
import com.example.wby.facaizhu.util.EventMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RegistActivity extends FragmentActivity {
    @BindView(R.id.regist_exit_btn)
    ImageView registExitBtn;
    @BindView(R.id.setting_phone)
    TextView settingPhone;
    @BindView(R.id.setting_login_password)
    TextView settingLoginPassword;
    @BindView(R.id.get_tiyanjin)
    TextView getTiyanjin;
    @BindView(R.id.regist_send_phone_content)
    TextView registSendPhoneContent;
    @BindView(R.id.regist_code_layout)
    RelativeLayout registCodeLayout;
    @BindView(R.id.regist_fragment)
    FrameLayout registFragment;
    @BindView(R.id.regist_buzhou_layout)
    LinearLayout buzhou_layout;

    private List<BaseFragment> fragments;
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps are built afresh below, so the fragments an earlier instance saved are not
        // brought back beside them.
        super.onCreate(null);
        setContentView(R.layout.regist_activity);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initFragments();
        showFragment(0);
    }

    /**
     * position must be 0 or 1, since the list holds two entries and get throws outside that range.
     * initFragments stores no null entries, so the null check passes for both.
     */
    private void showFragment(int position) {
        BaseFragment fragment = fragments.get(position);
        if (fragment != null) {
            switchFragment(R.id.regist_fragment,fragment);
        }
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        RegistSettingPhoneFragment registPhoneFragment = new RegistSettingPhoneFragment();
        registPhoneFragment.setListener(new OnViewClickListener() {
            @Override
            public void onClick(View v, String username, String yzm) {
                settingLoginPassword.setBackgroundResource(R.drawable.testing_phone);
                //切换至注册Fragment
                RegistSettingPwdFragment pwdFragment = (RegistSettingPwdFragment) fragments.get(1);
                // fragments.get(1) is read when the click happens, not when the listener is built,
                // because the password step is only added to the list after setListener returns.
                // The arguments go on before showFragment(1) adds it.
                Bundle args = new Bundle();
                args.putString("username",username);
                args.putString("yzm",yzm);
                pwdFragment.setArguments(args);
                showFragment(1);
            }
        });
        fragments.add(registPhoneFragment);
        fragments.add(new RegistSettingPwdFragment());

    }

    @OnClick(R.id.regist_exit_btn)
    public void onClick() {
        finish();
    }

    @Subscribe
    public void onEventMainThread(EventMessage event){
        // Only this exact message text triggers the notice; any other EventMessage falls through
        // and is ignored.
        if("显示发送验证码的通知".equals(event.getMessage())){
            registCodeLayout.setVisibility(View.VISIBLE);
            registSendPhoneContent.setText("已发送短信验证码至："+event.getPhone()+",请稍候...");
            // AlphaAnimation(1,0) over 5000 ms takes the layout from fully opaque to fully
            // transparent in five seconds. The end callback then sets it INVISIBLE, which keeps
            // its space, so it does not pop back into view once the animation stops.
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
                    registCodeLayout.setVisibility(View.INVISIBLE);
                }
                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            registCodeLayout.startAnimation(animationSet);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Worked through: the first call with the phone step finds currentFragment null, so it only
     * adds that fragment. A later call with the password step adds it and hides the phone step,
     * and calling again with the password step matches currentFragment and does nothing. Each
     * fragment is tagged with its class name.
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
            // currentFragment changes before commit, which schedules the transaction rather than
            // running it at once.
            currentFragment = fragment;
            transaction.commit();//提交fragment的hide、add事务操作
        }
    }
}
