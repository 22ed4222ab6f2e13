/*
 * Shows one free product's detail page: an image banner, title, intro, a choice of a 3, 6 or 9
 * month period, and a choice between the type "0" and type "1" plans for that period. The product
 * comes in as a parcelable argument. createView binds the views and configures the banner, then
 * initView sets the defaults, wires the two radio groups and splits the image string. Picking a
 * period rebuilds both style buttons from the matching plans and clears the chosen plan. Picking a
 * style looks that plan up into selectedPlan, which drives the amount text, the summary line and
 * getSelectedBean.
 */
package com.example.wby.facaizhu.fragment.free;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.activity.free.FreeDetail_Activity;
import com.example.wby.facaizhu.adapter.BannerAdapter_free;
import com.example.wby.facaizhu.bean.free_beanv3;
import com.example.wby.facaizhu.util.Logger;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.fragment.BaseFragment;
import com.example.wby.facaizhu.view.AutoRadioGroup;
import com.example.wby.facaizhu.view.CustScrollView;
import com.example.wby.facaizhu.view.ExpandableTextView;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.zhy.autolayout.AutoLinearLayout;

import java.math.BigDecimal;
import java.util.ArrayList;

public class FreeVertical1_Fragment extends BaseFragment {
    private ArrayList<String> imageUrls = new ArrayList<String>();//存放url的集合
    private TextView titleView, moneyView, returnView;
    private ExpandableTextView introView;
    private AutoRadioGroup periodGroup, styleGroup;
    private RadioButton styleButton1, styleButton2;
    private free_beanv3.DetailOpenListBean selectedPlan = null;// 当前选中的投资方案
    /**
     * Amounts from the bean are in hundredths, so they are divided by this. For example, 12345
     * shows as 123.45. setScale(2, BigDecimal.ROUND_DOWN) truncates rather than rounding.
     */
    private BigDecimal hundred = new BigDecimal(100);
    /**
     * Product read from the "bean" argument in createView. Every lookup below walks its
     * getDetailOpenList(), so it must be set before initView runs.
     */
    private free_beanv3.ProductBean product;
    private CustScrollView scrollView;
    private RollPagerView bannerPager;
    /**
     * Pieces of the summary text, rebuilt on every updateSummary call. Their lengths give the span
     * offsets there.
     */
    private String periodText, suffixText, returnAmountText, unitText, prefixText;
    float lastX = 0.0F;
    float lastY = 0.0F;
    /**
     * 保存当前选择的期限
     */
    private String selectedPeriod = "3";

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must hold a parcelable under "bean". It is read right after inflation, and
        // initView and every plan lookup depend on it.
        View childView = inflater.inflate(R.layout.free_detail_vertical1, null);
        //得到activity传递的产品
        product = getArguments().getParcelable("bean");
        titleView = (TextView) childView.findViewById(R.id.title);
        moneyView = (TextView) childView.findViewById(R.id.mon);
        returnView = (TextView) childView.findViewById(R.id.oh);
        introView = (ExpandableTextView) childView.findViewById(R.id.expand_text_view);
        introView.setGravity(Gravity.LEFT);
        scrollView = (CustScrollView) childView.findViewById(R.id.csv);
        periodGroup = (AutoRadioGroup) childView.findViewById(R.id.radiogroup1);
        styleGroup = (AutoRadioGroup) childView.findViewById(R.id.radiogroup2);
        styleButton1 = (RadioButton) childView.findViewById(R.id.button_1style);
        styleButton2 = (RadioButton) childView.findViewById(R.id.button_2style);
        // Static call that tells the detail activity the views are bound. Anything that follows
        // from it happens in the activity.
        FreeDetail_Activity.onDetailFragmentCreated();
        bannerPager = (RollPagerView) childView.findViewById(R.id.roll2);
        // Each scroll sends the scroll view's current vertical offset to the activity. The field
        // is qualified with the outer class because the callback parameter has the same name.
        scrollView.setScrollViewListener(new CustScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(CustScrollView scrollView, int x, int y, int oldx, int oldy) {
                FreeDetail_Activity.onContentScrolled(FreeVertical1_Fragment.this.scrollView.getScrollY());
            }
        });
//        设置pageView的显示指示位
        bannerPager.setHintView(new ColorPointHintView(AppUtils.getAppContext(), AppUtils.parseColor("#ff00aaee"), AppUtils.parseColor("#ffadadad")));
//        设置pageView的内边距
        bannerPager.setHintPadding(0, 0, 0, AppUtils.dp2px(8));
        // Sets a long auto-play delay, and the pause() call below also halts playback. onStop and
        // onDestroy pause the banner again.
        bannerPager.setPlayDelay(3600000);
//      pageView高度的设置
        bannerPager.setLayoutParams(new AutoLinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (AppUtils.getScreenWidth() / 1.25)));
        bannerPager.pause();
        return childView;
    }

    //在这个中绑定view 给控件赋值
    @Override
    public void initView(View childView, Bundle savedInstanceState) {
        // Checking a button before the listener is attached fires no callback, so the 3-month
        // defaults are applied by hand right after.
        periodGroup.check(R.id.button_1);
        selectedPlan = null;
        updateForPeriod(3);
        updateSummary();
        moneyView.setText("0" + "元");
        // 监听期数 选择发生变化
        periodGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (styleButton1.isChecked()) {
                    styleButton1.setChecked(false);
                }
                if (styleButton2.isChecked()) {
                    styleButton2.setChecked(false);
                }
                Logger.d("applog", "" + styleButton1.isChecked());
                Logger.d("applog", "" + styleButton2.isChecked());
                // 当选择发生变化，就应该重新 更新  是否还可以投资 按钮状态。
                switch (checkedId) {
                    case R.id.button_1://3个月标的选中
                        selectedPeriod = "3";
                        updateForPeriod(3);
                        break;

                    case R.id.button_2://6个月标的选中
                        selectedPeriod = "6";
                        updateForPeriod(6);
                        break;

                    case R.id.button_3://9个月标的选中
                        selectedPeriod = "9";
                        updateForPeriod(9);
                        break;

                    // An unknown id only logs, and selectedPeriod keeps its previous value.
                    default:
                        Logger.d("applog", "月按钮：：" + checkedId);
                        Logger.i("applog", "1?????");
                        break;
                }
                // After any period change the amount reads 0, the summary shows the period with a
                // 0 return, and the activity is told no style is chosen.
                moneyView.setText("0" + "元");
                selectedPlan = null;//在选择的时候 保持还原
                updateSummary();
                FreeDetail_Activity.setStyleChosen(false);
            }
        });

        styleGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Style changes are handled only while at least one button is enabled.
                // clearCheck() in updateForPeriod also arrives here with id -1, which hits the
                // default branch and only logs.
                if (styleButton1.isEnabled() || styleButton2.isEnabled()) {
                    switch (checkedId) {
                        case R.id.button_1style:
                            // Order matters. This lookup fills selectedPlan, and
                            // selectInvestment does nothing while it is still null.
                            applyStyleSelection(Integer.valueOf(selectedPeriod));
                            selectInvestment(0);
                            FreeDetail_Activity.setStyleChosen(true);
                            break;

                        case R.id.button_2style:
                            applyStyleSelection(Integer.valueOf(selectedPeriod));
                            selectInvestment(1);
                            FreeDetail_Activity.setStyleChosen(true);
                            break;

                        default:
                            Logger.d("applog", "按钮：：" + checkedId);
                            Logger.i("applog", "2?????");
                            break;
                    }
                }
            }
        });
        //赋值 附 默认值
        titleView.setText(product.getTitle());
        introView.setText(product.getIntroduction());
        String url = product.getImgs();
        // 处理返回的图片字符串 按;的位置分割后加入集合
        if (!("").equals(url)) {
            int k = 0;
            // Each ';' closes a trimmed piece. For example, "a.jpg;b.jpg" adds "a.jpg" at index 5
            // and moves k to 6. Back-to-back separators add empty strings.
            for (int i = 0; i < url.length(); i++) {
                if (";".equals(url.substring(i, i + 1))) {
                    String str = url.substring(k, i).trim();
                    imageUrls.add(str);
                    k = i + 1;
                }
            }
            // The text after the last ';' is added untrimmed, unless the string ends with ';', in
            // which case nothing remains to add.
            if (!";".equals(url.substring(url.length() - 1, url.length()))) {
                imageUrls.add(url.substring(k, url.length()));
            }
            Logger.i("applog", "url集合：" + imageUrls.toString());

            setBannerImages(imageUrls);
        }
    }

    /**
     * 重新设置选择不同期限时对应的按钮状态和文字。
     */
    private void updateForPeriod(int period) {
        // 在当前界面重新设置 选择期限时候 应该把当前选择的这个状态还原到一个初始的 状态  也就是没有选中。
        selectedPlan = null;
        // Both buttons start enabled. Only a plan matching this period can disable a button or
        // replace its text.
        styleGroup.clearCheck();
        styleButton1.setEnabled(true);
        styleButton2.setEnabled(true);

        // Type "0" plans drive styleButton1 and type "1" plans drive styleButton2. If several
        // plans match, the last one sets the final state and text.
        for (free_beanv3.DetailOpenListBean plan : product.getDetailOpenList()) {
            // A button is disabled when the remaining capacity (total minus money already raised)
            // is below the plan's invMoney. For example, total 10000, has 9500 and invMoney 1000
            // gives 500 < 1000, so the button is disabled.
            if (plan.getInvTime() == period && "0".equals(plan.getInvType())) {
                //无收益
                if (plan.getExpectProjectTypeDef().getTotalMoney() - plan.getExpectProjectTypeDef().getHasMoney()
                        < plan.getInvMoney()) {
                    Logger.d("applog", ((plan.getExpectProjectTypeDef().getTotalMoney() - plan.getExpectProjectTypeDef().getHasMoney())) + "可投金：");
                    Logger.d("applog", plan.getInvMoney() + "投金：");

//                    可投金小于投金  就不能投了
                    styleButton1.setEnabled(false);
                } else {
                    styleButton1.setEnabled(true);
                }
                styleButton1.setText("无收益，到期返款" + new BigDecimal(plan.getReturnMoney()).divide(hundred).setScale(2, BigDecimal.ROUND_DOWN) + "元");

            } else if (plan.getInvTime() == period && "1".equals(plan.getInvType())) {
                //有收益
                if (plan.getExpectProjectTypeDef().getTotalMoney() - plan.getExpectProjectTypeDef().getHasMoney()
                        < plan.getInvMoney()) {
                    styleButton2.setEnabled(false);
                } else {
                    styleButton2.setEnabled(true);
                }
                styleButton2.setText("有收益，到期返款" + new BigDecimal(plan.getReturnMoney()).divide(hundred).setScale(2, BigDecimal.ROUND_DOWN) + "元");

            }
        }

    }


    @Override
    public void onStop() {
        // Pauses the banner each time the fragment stops.
        bannerPager.pause();
        super.onStop();
    }

    /**
     * 根据期限和收益方式查找对应的方案
     *
     * @param period     多少期
     * @param investType 是否有收益  0 无 1 有
     */
    private void updateMoneyForPlan(int period, int investType) {
        // Starts from an amount of 0 and no plan. Each matching plan overwrites the text and
        // selectedPlan, so the last match wins. The summary is rebuilt only when something
        // matched.
        moneyView.setText("0" + "元");
        selectedPlan = null;
        for (free_beanv3.DetailOpenListBean plan : product.getDetailOpenList()) {
            if (plan.getInvTime() == period && (investType + "").equals(plan.getInvType())) {
                moneyView.setText(new BigDecimal(plan.getInvMoney()).divide(hundred).setScale(2, BigDecimal.ROUND_DOWN) + "元");
                selectedPlan = plan;
                updateSummary();
            }
        }
    }


    /**
     * 选择收益方式时候走的。已有选中方案时按当前选中的期限重新查找。
     *
     * @param style 有收益 无收益
     */
    private void selectInvestment(int style) {
        // Runs only after applyStyleSelection has found a plan. It repeats the lookup using the
        // checked period button rather than selectedPeriod, and both name the same period after a
        // normal selection.
        if (selectedPlan != null) {
            if (periodGroup.getCheckedRadioButtonId() == R.id.button_1) {
                updateMoneyForPlan(3, style);
            } else if (periodGroup.getCheckedRadioButtonId() == R.id.button_2) {
                updateMoneyForPlan(6, style);
            } else if (periodGroup.getCheckedRadioButtonId() == R.id.button_3) {
                updateMoneyForPlan(9, style);
            }
        }
    }

    /**
     * 按当前选中的收益方式查找给定期限的方案
     *
     * @param period
     */
    private void applyStyleSelection(int period) {
        // Inside the style listener the checked id is already the new one. With nothing checked
        // (-1) nothing happens and selectedPlan keeps its value.
        switch (styleGroup.getCheckedRadioButtonId()) {
            case R.id.button_1style:
                updateMoneyForPlan(period, 0);
                break;

            case R.id.button_2style:
                updateMoneyForPlan(period, 1);
                break;

            default:
                break;
        }
    }

    private void updateSummary() {
        prefixText = "白拿该产品";
        suffixText = "个月后\n获得本金返款";
        unitText = "元";
        // Without a plan the summary shows selectedPeriod and a return of 0. With one, it shows
        // the plan's own period and its returnMoney / 100, truncated.
        if (selectedPlan != null) {
            periodText = selectedPlan.getInvTime() + "";
            returnAmountText = new BigDecimal(selectedPlan.getReturnMoney()).divide(hundred).setScale(2, BigDecimal.ROUND_DOWN) + "";
        } else {
            periodText = selectedPeriod;
            returnAmountText = 0 + "";
        }
        int prefixlength = prefixText.length();
        int periodlength = periodText.length();
        int suffixlength = suffixText.length();
        int amountLength = returnAmountText.length();
        int unitlength = unitText.length();

        // Color and size spans cover the period and the amount. For example, the prefix has 5
        // chars, so period "3" spans [5,6). The suffix has 10 chars (newline included), so an
        // amount "123.45" spans [16,22).
        Spannable sp = SpannableStringBuilder
                .valueOf(prefixText + periodText + suffixText + returnAmountText + unitText);
        // The true flag makes 18 a dip size, so the enlarged digits scale with screen density.
        AbsoluteSizeSpan periodSize = new AbsoluteSizeSpan(18,
                true);
        AbsoluteSizeSpan amountSize = new AbsoluteSizeSpan(18,
                true);
        ForegroundColorSpan amountColor = new ForegroundColorSpan(Color.rgb(255, 91, 69));
        ForegroundColorSpan periodColor = new ForegroundColorSpan(Color.rgb(255, 91, 69));
        sp.setSpan(periodColor, prefixlength, prefixlength + periodlength, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        sp.setSpan(amountColor, prefixlength + periodlength + suffixlength,
                prefixlength + periodlength + suffixlength + amountLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        sp.setSpan(periodSize, prefixlength, prefixlength + periodlength, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        sp.setSpan(amountSize, prefixlength + periodlength + suffixlength,
                prefixlength + periodlength + suffixlength + amountLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        returnView.setText(sp);

    }

    private void setBannerImages(ArrayList urllist) {
        // Installs a new banner adapter built on the parsed URL list.
        bannerPager.setAdapter(new BannerAdapter_free(urllist));
    }

    @Override
    public void onDestroy() {
        Logger.i("applog", "呵呵destroy");
        // Pauses the banner again before the fragment is destroyed.
        bannerPager.pause();
        super.onDestroy();
    }

    /**
     * Returns null until a style is chosen, and null again after each period change.
     */
    public free_beanv3.DetailOpenListBean getSelectedBean() {
        return selectedPlan;
    }
}
