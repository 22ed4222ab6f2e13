/*
 * Shows the investment record screen, where a dropdown in the header switches between two fragment
 * pages held in the container R.id.zanwei. onCreate adds both pages hidden and shows the earn page
 * through switchFragment with key 1; after a recreation it instead fetches the restored pages by
 * their class-name tags. Tapping dropdownLayout turns the arrow to 180 degrees and opens
 * popupWindow. Each option in the popup marks itself selected, sets the title, calls
 * switchFragment with 0 or 1 and dismisses the popup, and every dismissal turns the arrow back to
 * 0.
 */
package com.example.wby.facaizhu.activity.homepage;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.fragment.homepage.EarnRecord_Fragment;
import com.example.wby.facaizhu.fragment.homepage.FreeRecord_Fragment;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.util.Logger;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * 投资记录（点白拿/点固收）
 */

public class InvestRecord_Activity extends AppCompatActivity {

    AutoLinearLayout dropdownLayout;
    ImageView arrowImage;
    PopupWindow popupWindow;  //下拉内容弹出框
    TextView titleText;

    FreeRecord_Fragment freeFragment;
    EarnRecord_Fragment earnFragment;
    Bundle fragmentArgs;

    Boolean selectedFlag = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homepage_invest_out);

        dropdownLayout = (AutoLinearLayout) findViewById(R.id.ll);
        arrowImage = (ImageView) findViewById(R.id.img);
        titleText = (TextView) findViewById(R.id.baina);
        ImageView backBtn = (ImageView) findViewById(R.id.back);
        /** 返回 事件 **/
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Both options live in the popup's layout, so they are looked up on the inflated view and
        // not on the activity. The popup content is inflated with the application context rather
        // than the activity.
        View view = View.inflate(AppUtils.getAppContext(), R.layout.homepage_invest_pop, null);
        final TextView earnOption = (TextView) view.findViewById(R.id.tv1);
        final TextView freeOption = (TextView) view.findViewById(R.id.tv2);
        // The initial state pairs "我的固收" selected with key 1. This mirrors the earnOption click
        // handler.
        earnOption.setSelected(true);
        switchFragment(savedInstanceState, 1);
        if (savedInstanceState != null) {
            // After a recreation the fragment manager has brought both pages back under their tags.
            freeFragment = (FreeRecord_Fragment) getSupportFragmentManager().findFragmentByTag(FreeRecord_Fragment.class.getName());
            earnFragment = (EarnRecord_Fragment) getSupportFragmentManager().findFragmentByTag(EarnRecord_Fragment.class.getName());
        }

        /** 我的固收  点击事件 **/
        earnOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                earnOption.setSelected(true);
                freeOption.setSelected(false);
                titleText.setText("我的固收");
                switchFragment(null, 1);
                // popupWindow is only assigned further down in onCreate, but this listener runs on
                // a later tap, by which time the field is set.
                popupWindow.dismiss();
            }
        });
        /** 我的白拿   点击事件 **/
        freeOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                freeOption.setSelected(true);
                earnOption.setSelected(false);
                titleText.setText("我的白拿");
                switchFragment(null, 0);
                popupWindow.dismiss();
            }
        });

        // Width 115 dp and height 92 dp, converted to pixels for the current screen.
        popupWindow = new PopupWindow(view, AppUtils.dp2px(115), AppUtils.dp2px(92));
        // Being focusable and outside-touchable, the popup closes on a tap outside it; the
        // transparent background leaves the popup content's own look unchanged.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs for every way the popup closes, whether by an option tap or a touch
                // outside, so the arrow returns from 180 to 0.
                rotateArrow(180, 0);
            }
        });

        dropdownLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d("devlog", "动画");
                // Rotates first, then anchors the popup under dropdownLayout, shifted 13 dp right
                // and 7 dp up.
                rotateArrow(0, 180);
                popupWindow.showAsDropDown(dropdownLayout, AppUtils.dp2px(13), AppUtils.dp2px(-7));
            }
        });

    }

    /**
     * Animates the rotation property of arrowImage from 'from' to 'to' degrees over 200 ms;
     * callers pass 0 to 180 when opening and 180 to 0 when closing.
     */
    private void rotateArrow(float from, float to) {
        ObjectAnimator rotation = ObjectAnimator.ofFloat(arrowImage, "rotation", from, to);
        rotation.setDuration(200);
        rotation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = (Float) animation.getAnimatedValue();
            }
        });
        rotation.start();
    }


    /**
     * 根据需求切换不同的fragment
     */
    public void switchFragment(Bundle savedInstanceState, int key) {
        // Only onCreate passes its Bundle, so a recreation keeps the restored pages as they are;
        // the click listeners pass null and always switch.
        if (savedInstanceState == null) {// 判断activity是否重新创建,不是重新创建的状态才执行创建fragment的方法
            // Each page is created once and kept in its field, so repeated switches reuse it.
            // fragmentArgs gets a new Bundle for each page, so the two pages never share
            // arguments. The argument value ("1" for the free page, "2" for the earn page) is
            // separate from this method's key parameter.
            if (freeFragment == null) {
                freeFragment = new FreeRecord_Fragment();
                fragmentArgs = new Bundle();
                fragmentArgs.putString("key", 1 + "");
                freeFragment.setArguments(fragmentArgs);
            }

            if (earnFragment == null) {
                earnFragment = new EarnRecord_Fragment();
                fragmentArgs = new Bundle();
                fragmentArgs.putString("key", 2 + "");
                earnFragment.setArguments(fragmentArgs);
            }

            // isAdded keeps a page from being added twice. Each page is added under its class
            // name, which is the tag onCreate looks up after recreation. It is hidden at once, so
            // only the show below decides which page is visible.
            if (!freeFragment.isAdded()) { // 判断该fragment是否已经被加载过
                getSupportFragmentManager().beginTransaction().add(R.id.zanwei, freeFragment, freeFragment.getClass().getName()).hide(freeFragment).commit();
            }

            if (!earnFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().add(R.id.zanwei, earnFragment, earnFragment.getClass().getName()).hide(earnFragment).commit();
            }

            // Key 0 shows the free page; any other key, such as the 1 passed by onCreate and the
            // earn option, shows the earn page.
            if (key == 0) {
                getSupportFragmentManager().beginTransaction().show(freeFragment).hide(earnFragment).commit();
            } else {
                getSupportFragmentManager().beginTransaction().show(earnFragment).hide(freeFragment).commit();
            }

        }
    }

    @Override
    public void onBackPressed() {
        // Back calls finish directly, closing this screen whatever the popup or page state.
        finish();    /** 结束当前页面 返回上一层**/
    }

}
