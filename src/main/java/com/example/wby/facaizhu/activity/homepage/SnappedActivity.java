/*
 * Lets a user invest in one fixed-term product passed in as the "bean" extra. It shows the
 * product's terms and recomputes the expected earnings and the payable amount on every edit of the
 * amount field. It submits the purchase only after the typed pay password matches the stored
 * digest. Coupons come from an asynchronous user-info request, are filtered first by the product's
 * term and then by the entered amount, and are chosen in Earn_card, whose result code sets
 * couponType and the matching selected coupon. couponType, the selected coupons, annualRate and
 * termDays are shared by the text watcher, onActivityResult and the pay dialog, and every
 * refreshCouponCount call resets couponType to 0. Money from the server and from prefs is in cents
 * and is divided by 100 for display.
 */
package com.example.wby.facaizhu.activity.homepage;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.activity.MainActivity;
import com.example.wby.facaizhu.activity.ProntopagoActivity;
import com.example.wby.facaizhu.activity.TradePwdActivity;
import com.example.wby.facaizhu.activity.earn.Earn_card;
import com.example.wby.facaizhu.api.ApiClient;
import com.example.wby.facaizhu.api.ApiUrls;
import com.example.wby.facaizhu.application.BaseApplication;
import com.example.wby.facaizhu.bean.earn_bean;
import com.example.wby.facaizhu.bean.success_bean;
import com.example.wby.facaizhu.bean.user;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.util.GsonUtils;
import com.example.wby.facaizhu.util.Logger;
import com.example.wby.facaizhu.util.PrefsUtils;
import com.example.wby.facaizhu.util.ToastUtils;
import com.example.wby.facaizhu.fragment.earn.PageFragment_v0_gs;
import com.example.wby.facaizhu.fragment.earn.PageFragment_v1_gs;
import com.example.wby.facaizhu.fragment.earn.PageFragment_v2_gs;
import com.example.wby.facaizhu.fragment.earn.PageFragment_v3_gs;
import com.example.wby.facaizhu.view.PswInputView;
import com.example.wby.facaizhu.view.load_dialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

public class SnappedActivity extends AppCompatActivity{

   @BindView(R.id.snapped_kajuan)
    TextView snappedKajuan;
    @BindView(R.id.lijizhifu_btn)
    TextView lijizhifuBtn;
    private RelativeLayout cardLayout;
    /**
     * couponType is 0 for no coupon, 1 for cash (selectedCoupon), 2 for interest
     * (selectedInterest) and 3 for capital (selectedCapital). couponCount is the number shown in
     * the coupon label.
     */
    private int couponType = 0, couponCount;
    private success_bean payResult;
    /**
     * payPassword holds the digits from pswInput once input is complete. payLabel is passed
     * unchanged to PaySuccessActivity as "label".
     */
    private String payPassword = "", payLabel = "0";
    private PswInputView pswInput;
    private TextView confirmButton, vipText, yieldText, investmentText, residueText, balanceText, amountText, earningsText, titleText;
    private AlertDialog payDialog, errorDialog;
    private load_dialog loadDialog;
    private EditText investmentEdit;
    /**
     * termDays (days) and annualRate (percent) feed every earnings formula, and hundred converts
     * cents to yuan.
     */
    private BigDecimal termDays, annualRate, hundred = new BigDecimal(100);
    /**
     * Becomes true once the amount field holds text, and the coupon area opens Earn_card only
     * while it is true.
     */
    private Boolean amountValid = false;
    private RelativeLayout rateLayout;
    /**
     * Reused: the text watcher keeps putting the usable list into it, but the coupon-area click
     * and the error-dialog buttons first replace it with a new Intent.
     */
    private Intent intent = new Intent();
    private earn_bean.ProductBean product;
    /**
     * coupons holds every term-matching coupon of mixed bean types. usableCoupons is the subset
     * that also fits the current amount and is handed to Earn_card under "oh".
     */
    private ArrayList coupons = new ArrayList(), usableCoupons = new ArrayList();
    /**
     * minMoney stays -1 and remainingMoney stays null until onCreate sets them, and the text
     * watcher checks both before capping the amount.
     */
    private int minMoney = -1;
    private String remainingMoney;
    private user.CouponsBean selectedCoupon;
    private LinearLayout investLayout;
    private user userInfo;
    private user.CouponInterestsBean selectedInterest;
    private user.CouponCapitalBean selectedCapital;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.snapped_activity);
        // Built once and not cancellable, so it stays up until a payment callback dismisses it.
        loadDialog = new load_dialog(this).builder();
        loadDialog.setCancelable(false);
        loadDialog.setMessage("支付中....");
        // The product must be present, because it is dereferenced just below with no null check.
        product = getIntent().getParcelableExtra("bean");
        // Binding must follow setContentView so the binder can find the views by id.
        ButterKnife.bind(this);

        // Buying is disabled when the status is "1" or when the minimum exceeds what is left, both
        // compared in cents. For example, a minimum of 500000 against 300000 left disables the
        // button.
        if ("1".equals(product.getProductStatus()) || product.getAtleastMoney() > product.getLeftCopies()) {
            lijizhifuBtn.setEnabled(false);
            lijizhifuBtn.setClickable(false);
        }
        termDays = new BigDecimal(product.getLcqx());

        investLayout = (LinearLayout) findViewById(R.id.tz);
        // Integer division turns the cent minimum into whole yuan, so 5000 becomes 50.
        minMoney = product.getAtleastMoney() / 100;
        // Whole yuan left, rounded down: 123456 cents becomes 1234.56 and then "1234". This string
        // caps the amount field and is the one non-multiple of 50 that the pay button accepts.
        remainingMoney = new BigDecimal(product.getLeftCopies()).divide(new BigDecimal(100)).setScale(0, BigDecimal.ROUND_DOWN).toString();
        titleText = (TextView) findViewById(R.id.text);
        rateLayout = (RelativeLayout) findViewById(R.id.layout);
        vipText = (TextView) findViewById(R.id.snapped_vip);
        yieldText = (TextView) findViewById(R.id.snapped_yield);
        investmentText = (TextView) findViewById(R.id.snapped_investment);
        residueText = (TextView) findViewById(R.id.snapped_residue);
        balanceText = (TextView) findViewById(R.id.snapped_yue);
        amountText = (TextView) findViewById(R.id.snapper_jine_text);
        earningsText = (TextView) findViewById(R.id.snapped_earnings);
        investmentEdit = (EditText) findViewById(R.id.snapper_investment_edit);
        cardLayout = (RelativeLayout) findViewById(R.id.ohcard);


        // The request runs asynchronously. Until it succeeds, coupons is empty and the coupon area
        // has no click listener.
        loadUserInfo();


        // Shows the cached cent balance at once, so "150000" shows as 1500元. The user-info
        // response overwrites it later.
        balanceText.setText(new BigDecimal(PrefsUtils.getStringOrDefault("Facai", "leftmoney", "0")).divide(hundred) + "元");
        // annualRate is the base rate plus 0.1 per VIP level from 1 to 4, and for any other stored
        // level it stays null. rateLayout is hidden for level 0 and shown for 1 and 2, while
        // levels 3 and 4 leave it as the layout set it.
        switch (PrefsUtils.getStringOrDefault("Facai", "level", "")) {

            case "0":
                rateLayout.setVisibility(View.INVISIBLE);
                annualRate = new BigDecimal(product.getBaseEarnings());
                break;
            case "1":
                rateLayout.setVisibility(View.VISIBLE);
                vipText.setText("0.1%");
                annualRate = new BigDecimal(product.getBaseEarnings()).add(new BigDecimal(0.1));
                break;
            case "2":
                rateLayout.setVisibility(View.VISIBLE);
                vipText.setText("0.2%");
                annualRate = new BigDecimal(product.getBaseEarnings()).add(new BigDecimal(0.2));
                break;
            case "3":
                vipText.setText("0.3%");
                annualRate = new BigDecimal(product.getBaseEarnings()).add(new BigDecimal(0.3));
                break;
            case "4":
                vipText.setText("0.4%");
                annualRate = new BigDecimal(product.getBaseEarnings()).add(new BigDecimal(0.4));
                break;

        }
        final long minInvest = product.getAtleastMoney() / 100;
        // Tapping anywhere in the investment row focuses the amount field and toggles the soft
        // keyboard.
        investLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                investmentEdit.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        titleText.setText(product.getTitle());
        yieldText.setText(product.getBaseEarnings() + "%");   //基准年化收益率
        investmentText.setText(product.getLcqx() + "天");   //理财期限   （天数）
        // Unlike remainingMoney, this keeps the fraction, so 123456 cents shows as 1234.56元.
        residueText.setText(new BigDecimal(product.getLeftCopies()).divide(new BigDecimal(100)) + "元");
        investmentEdit.setHint(minInvest + "元起投");
        investmentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text marks the amount valid up front, and the empty branch and the catch
                // below set it back to false.
                amountValid = true;
                // The usable list is rebuilt from coupons on every edit.
                usableCoupons.clear();
                try {
                    if (s.length() > 0) {
                        // Cash coupons need the amount to reach their invMoney threshold in yuan,
                        // and interest coupons always qualify. Capital coupons with threshold 0
                        // always qualify; otherwise the threshold must fit within the amount minus
                        // the coupon's own value. For example, 1000 entered with a 100-yuan coupon
                        // and an 800-yuan threshold qualifies, since 800 <= 900.
                        for (int j = 0; j < coupons.size(); j++) {
                            if (coupons.get(j) instanceof user.CouponsBean) {
                                // Long.valueOf rejects an entry with a point such as "12.5", so
                                // while cash or capital coupons are present, such input falls to
                                // the catch below and shows zeros.
                                if (((user.CouponsBean) coupons.get(j)).getInvMoney() / 100 <= Long.valueOf(s.toString())) {
                                    usableCoupons.add(coupons.get(j));
                                }
                            } else if (coupons.get(j) instanceof user.CouponInterestsBean) {
                                usableCoupons.add(coupons.get(j));
                            } else if (coupons.get(j) instanceof user.CouponCapitalBean) {
                                if (((user.CouponCapitalBean) coupons.get(j)).getInvMoney() == 0) {
                                    usableCoupons.add(coupons.get(j));
                                } else if (((user.CouponCapitalBean) coupons.get(j)).getInvMoney() / 100 <= (Long.valueOf(s.toString()) - ((user.CouponCapitalBean) coupons.get(j)).getMoney() / 100)) {
                                    usableCoupons.add(coupons.get(j));
                                }
                            }
                        }
                        couponCount = usableCoupons.size();
                        Logger.d("applog", "可用卡券的张数：" + couponCount);
                        // This also resets couponType to 0 and clears the stored card ids, so any
                        // edit of the amount drops a chosen coupon.
                        refreshCouponCount();
                        intent.putParcelableArrayListExtra("oh", usableCoupons);


                        // The cap applies only once onCreate has set both minMoney and
                        // remainingMoney.
                        if (!"".equals(s.toString()) && (minMoney != -1) && (remainingMoney != null)) {
                            Double amount = 0.0;
                            try {
                                amount = Double.parseDouble(s.toString());
                            } catch (NumberFormatException e) {
                            }
                            // An amount above the remainder is replaced by the remainder. A length
                            // filter then limits typing to its digit count, so "1234" allows 4
                            // characters. setText runs this watcher again with the capped value.
                            if (amount > Double.parseDouble(remainingMoney)) {
                                ToastUtils.show("投资金额不能超过项目剩余金额");
                                investmentEdit.setText(remainingMoney);
                                investmentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(remainingMoney.length())});
                                amountValid = true;
                                // Earnings = rate / 36500 * days * amount, with the rate in
                                // percent and a 365-day year. For example, 8% for 30 days on 1000
                                // gives 6.5753…, shown as 6.57元 after rounding down.
                                BigDecimal earningsNoCoupon = (annualRate.divide(new BigDecimal(36500), 30, BigDecimal.ROUND_DOWN)).multiply(termDays).multiply(new BigDecimal(remainingMoney));
                                earningsText.setText(earningsNoCoupon.setScale(2, BigDecimal.ROUND_DOWN) + "元");
                                amountText.setText(remainingMoney);
                            } else {
                                BigDecimal investAmount = new BigDecimal(s.toString());
                                if (couponType == 0) {  //不使用卡券时计算收益的方法
                                    BigDecimal earningsNoCoupon = (annualRate.divide(new BigDecimal(36500), 30, BigDecimal.ROUND_DOWN)).multiply(termDays).multiply(investAmount);
                                    earningsText.setText(earningsNoCoupon.setScale(2, BigDecimal.ROUND_DOWN) + "元");
                                    amountText.setText(s + "");
                                }
                                // With a cash coupon, the payable amount is the entry minus the
                                // coupon's yuan value, floored at "0.00". For example, 500 entered
                                // with a 2000-cent coupon shows 480.
                                if (couponType == 1) {  //使用现金卡券时计算收益的方法
                                    BigDecimal earnings = (annualRate.divide(new BigDecimal(36500), 30, BigDecimal.ROUND_DOWN)).multiply(termDays).multiply(investAmount.add(new BigDecimal(selectedCoupon.getMoney())));
                                    amountText.setText((new BigDecimal(s.toString()).subtract(new BigDecimal(selectedCoupon.getMoney()).divide(hundred)).compareTo(new BigDecimal(0)) == -1 ? "0.00" : new BigDecimal(s.toString()).subtract(new BigDecimal(selectedCoupon.getMoney()).divide(hundred))) + "");
                                }
                                // An interest coupon adds its rate in percentage points before the
                                // same formula. For example, 8% plus 1% for 30 days on 1000 gives
                                // 7.39元.
                                if (couponType == 2) {   //使用加息卡券时计算收益的方法
                                    BigDecimal earnings = (annualRate.add(new BigDecimal(selectedInterest.getInterestrate())).divide(new BigDecimal(36500), 30, BigDecimal.ROUND_DOWN)).multiply(termDays).multiply(investAmount);
                                    earningsText.setText(earnings.setScale(2, BigDecimal.ROUND_DOWN) + "元");
                                    amountText.setText(s + "");
                                }
                                // A capital coupon's cent value is added to the principal the
                                // interest is computed on, and the payable amount is reduced as
                                // with a cash coupon.
                                if (couponType == 3) {   //使用本金卡券时计算收益的方法
                                    BigDecimal earnings = (annualRate.divide(new BigDecimal(36500), 30, BigDecimal.ROUND_DOWN)).multiply(termDays).multiply(investAmount.add(new BigDecimal(selectedCapital.getMoney())));
                                    amountText.setText((new BigDecimal(s.toString()).subtract(new BigDecimal(selectedCapital.getMoney()).divide(hundred)).compareTo(new BigDecimal(0)) == -1 ? "0.00" : new BigDecimal(s.toString()).subtract(new BigDecimal(selectedCapital.getMoney()).divide(hundred))) + "");
                                }
                            }
                        }
                    } else {
                        // With the field empty, earnings and amount show zero and the label goes
                        // back to counting every term-matching coupon.
                        amountValid = false;
                        earningsText.setText("0.00元");
                        amountText.setText("0");
                        couponCount = coupons.size();
                        refreshCouponCount();
                    }
                } catch (Exception e) {
                    amountValid = false;
                    earningsText.setText("0.00元");
                    amountText.setText("0");
                    couponCount = coupons.size();
                    refreshCouponCount();
                    Logger.i("applog", "科科删光了" + e);
                }

            }
        });
    }

    /**
     * Reads payResult, so it may run only after a payment response has been parsed. Both of its
     * buttons lead back to MainActivity.
     */
    private void buildErrorDialog() {   //错误弹窗
        errorDialog = new AlertDialog.Builder(this).create();
        errorDialog.getWindow().setGravity(Gravity.CENTER);
        errorDialog.getWindow().setBackgroundDrawableResource(R.color.trans);
        errorDialog.setCanceledOnTouchOutside(false);
        errorDialog.getWindow().setLayout(AppUtils.dp2px(280), AppUtils.dp2px(199));
        View view = AppUtils.inflateView(R.layout.nomal_dialog);
        errorDialog.setView(view);
        TextView errorTxt = (TextView) view.findViewById(R.id.errortext);
        ImageView close = (ImageView) view.findViewById(R.id.closea);
        TextView know = (TextView) view.findViewById(R.id.know);
        // Consumes the back key, so the dialog can only be left through its two buttons.
        errorDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                errorDialog.dismiss();
                intent = new Intent();
                intent.setClass(AppUtils.getAppContext(), MainActivity.class);
                startActivity(intent);
                // The four PageFragment classes are refreshed through their static refresh methods
                // before this screen finishes.
                PageFragment_v0_gs.refresh();
                PageFragment_v1_gs.refresh();
                PageFragment_v2_gs.refresh();
                PageFragment_v3_gs.refresh();
                SnappedActivity.this.finish();
            }
        });
        know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                errorDialog.dismiss();
                intent = new Intent();
                intent.setClass(AppUtils.getAppContext(), MainActivity.class);
                startActivity(intent);
                PageFragment_v0_gs.refresh();
                PageFragment_v1_gs.refresh();
                PageFragment_v2_gs.refresh();
                PageFragment_v3_gs.refresh();
                SnappedActivity.this.finish();
            }
        });
        // Two known server messages are replaced with fixed texts, one for a product taken offline
        // and one for an amount over the current limit. Any other message is shown as received.
        if (payResult.getMsg().contains("项目参数错误")) {
            errorTxt.setText("该产品已下线，请选择其他产品");
        } else if (payResult.getMsg().contains("超出可投金额")) {
            errorTxt.setText("投资金额超过项目当前可投金额");
        } else {
            errorTxt.setText(payResult.getMsg());
        }
    }


    /**
     * Carries the username and authorization token from the "Facai" prefs for the user-info
     * request.
     */
    private HashMap buildAuthParams() {
        HashMap<String, String> authParams = new HashMap<String, String>();
        authParams.put("username", PrefsUtils.getString("Facai", "username"));
        authParams.put("authorization", PrefsUtils.getString("Facai", "authorization"));
        return authParams;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // earn_cz is a one-shot flag: when it is set, the balance is reloaded from the cached
        // cents and the flag is cleared, so later restarts leave the label alone.
        if (BaseApplication.earn_cz == true) {
            balanceText.setText(new BigDecimal(PrefsUtils.getString("Facai", "leftmoney")).divide(hundred) + "元");
            BaseApplication.earn_cz = false;
        }
    }

    private void loadUserInfo() {
        ApiClient.getInstance().postParameters(ApiUrls.userInfoPath, AppUtils.mapToString(buildAuthParams()), new ApiClient.ResultCallback() {
            @Override
            public void onSuccessWithData(String json) {
                Logger.i("applog", "用户信息：" + json);
                // The response also refreshes the cached cent balance, which the pay button's
                // balance check reads.
                userInfo = GsonUtils.fromJson(json, user.class);
                balanceText.setText(new BigDecimal(userInfo.getUsersInfo().getLeftMoney()).divide(hundred) + "元");     //账户余额
                PrefsUtils.putString("Facai", "leftmoney", userInfo.getUsersInfo().getLeftMoney() + "");

                // A new list replaces the old one, so a repeated response never duplicates
                // coupons.
                coupons = new ArrayList();

                // Cash coupons qualify when their term is at most the product term, so a 30-day
                // coupon fits a 90-day product.
                for (int m = 0; m < userInfo.getCoupons().size(); m++) {
                    if (userInfo.getCoupons().get(m).getInvTerm() <= product.getLcqx()) {
                        coupons.add(userInfo.getCoupons().get(m));
                    }
                }

                Logger.d("applog", "符合天数的现金券有：" + coupons.size());

                // Interest coupons are all kept, whatever their term.
                for (int n = 0; n < userInfo.getCouponInterests().size(); n++) {
                    coupons.add(userInfo.getCouponInterests().get(n));
                }

                Logger.d("applog", "符合天数的现金券和加息券有：" + coupons.size());

                // Capital coupons give a term range from invTermMin to invTerm, where 0 means no
                // bound. Both 0 fits any product; invTerm 0 alone needs term >= min; invTermMin 0
                // alone needs term <= invTerm. Otherwise the term must lie inside, so 30 to 180
                // fits a 90-day product.
                for (int v = 0; v < userInfo.getCoupon_capital().size(); v++) {
                    if ((userInfo.getCoupon_capital().get(v).getInvTerm() == 0) && (userInfo.getCoupon_capital().get(v).getInvTermMin() == 0)) {
                        coupons.add(userInfo.getCoupon_capital().get(v));
                    } else if ((userInfo.getCoupon_capital().get(v).getInvTerm() == 0) && (userInfo.getCoupon_capital().get(v).getInvTermMin() <= product.getLcqx())) {
                        coupons.add(userInfo.getCoupon_capital().get(v));
                    } else if (userInfo.getCoupon_capital().get(v).getInvTermMin() == 0 && (userInfo.getCoupon_capital().get(v).getInvTerm() >= product.getLcqx())) {
                        coupons.add(userInfo.getCoupon_capital().get(v));
                    } else if (userInfo.getCoupon_capital().get(v).getInvTerm() >= product.getLcqx() && userInfo.getCoupon_capital().get(v).getInvTermMin() <= product.getLcqx()) {
                        coupons.add(userInfo.getCoupon_capital().get(v));
                    }
                }

                Logger.d("applog", "符合天数的所有券有：" + coupons.size());
                couponCount = coupons.size();
                refreshCouponCount();
                // The coupon area becomes clickable only after this response. It opens Earn_card
                // with the usable list under request code 90, and onActivityResult handles the
                // choice.
                cardLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (amountValid == true) {
                            intent = new Intent();
                            intent.putParcelableArrayListExtra("oh", usableCoupons);
                            intent.setClass(AppUtils.getAppContext(), Earn_card.class);
                            startActivityForResult(intent, 90);
                        } else {
                            ToastUtils.show("请输入金额");
                        }
                    }
                });
            }

            @Override
            public void onRequestFailed() {
            }
        });
    }

    /**
     * Besides redrawing the label, this drops any chosen coupon: couponType returns to 0 and the
     * "cardid" and "tempcardid" prefs are removed.
     */
    private void refreshCouponCount() {
        couponType = 0;
        String countText = couponCount + "";
        Logger.d("applog", couponCount + "张");
        PrefsUtils.removeValue("Facai", "cardid");
        PrefsUtils.removeValue("Facai", "tempcardid");
        int index = "您有".length();
        int len = countText.length();
        int end = "张可用卡券".length();
        Spannable couponText = SpannableStringBuilder.valueOf("您有" + countText + "张可用卡券");
        // Colors only the count digits. The prefix is 2 characters long, so a count of 12 colors
        // characters 2 to 4.
        couponText.setSpan(new ForegroundColorSpan(Color.rgb(255, 204, 83)), index, index + len, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        snappedKajuan.setText(couponText);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Earn_card reports its choice by result code: 50 for cash, 10 for capital, 40 for
        // interest and 30 for cancel. The coupon itself comes back under "kk" and is type-checked
        // before use.
        if (requestCode == 90 && resultCode == 50) {
            Logger.i("applog", "现金券");
            if (data.getParcelableExtra("kk") instanceof user.CouponsBean) {
                couponType = 1;
                selectedCoupon = data.getParcelableExtra("kk");
                snappedKajuan.setTextColor(AppUtils.getColor(R.color.text));
                snappedKajuan.setText("已选" + new BigDecimal(selectedCoupon.getMoney()).divide(hundred) + "元现金券");
                BigDecimal investAmount = new BigDecimal(0);
                try {
                    investAmount = new BigDecimal(investmentEdit.getText().toString());
                    // When the entry covers the coupon value, interest is computed on the entry;
                    // otherwise it is computed on the coupon value. The coupon value is then
                    // added. For example, 1000 entered with a 2000-cent coupon at 8% for 30 days
                    // gives 6.57 + 20 = 26.57元.
                    if (Double.valueOf(investmentEdit.getText().toString()) >= (selectedCoupon.getMoney() / 100)) {
                        BigDecimal earnings = (annualRate.divide(new BigDecimal(36500), 30, BigDecimal.ROUND_DOWN)).multiply(termDays).multiply(investAmount);
                        earningsText.setText((earnings.setScale(2, BigDecimal.ROUND_DOWN)).add(new BigDecimal(selectedCoupon.getMoney()).divide(hundred)) + "元");
                    } else {
                        BigDecimal earnings = (annualRate.divide(new BigDecimal(36500), 30, BigDecimal.ROUND_DOWN)).multiply(termDays).multiply(new BigDecimal(selectedCoupon.getMoney()).divide(hundred));
                        earningsText.setText((earnings.setScale(2, BigDecimal.ROUND_DOWN)).add(new BigDecimal(selectedCoupon.getMoney()).divide(hundred)) + "元");
                    }
                    // The payable amount is the entry minus the coupon in yuan, floored at "0".
                    amountText.setText((new BigDecimal(investmentEdit.getText().toString()).subtract(new BigDecimal(selectedCoupon.getMoney()).divide(hundred)).compareTo(new BigDecimal(0)) == -1 ? "0" : new BigDecimal(investmentEdit.getText().toString()).subtract(new BigDecimal(selectedCoupon.getMoney()).divide(hundred))) + "");
                } catch (Exception e) {
                    Logger.i("applog", "出错：" + e);
                    earningsText.setText("0.00元");
                    amountText.setText("0");
                }
            }

        }

        if (requestCode == 90 && resultCode == 10) {
            Logger.i("applog", "本金券");
            if (data.getParcelableExtra("kk") instanceof user.CouponCapitalBean) {
                couponType = 3;
                selectedCapital = data.getParcelableExtra("kk");
                snappedKajuan.setTextColor(AppUtils.getColor(R.color.text));
                snappedKajuan.setText("已选" + new BigDecimal(selectedCapital.getMoney()).divide(hundred) + "元本金券");
                BigDecimal investAmount = new BigDecimal(0);
                try {
                    investAmount = new BigDecimal(investmentEdit.getText().toString());
                    // The capital coupon's value is not added to earnings. Only the interest is
                    // shown, on the entry, or on the coupon value when the entry is smaller.
                    if (Double.valueOf(investmentEdit.getText().toString()) >= (selectedCapital.getMoney() / 100)) {
                        BigDecimal earnings = (annualRate.divide(new BigDecimal(36500), 30, BigDecimal.ROUND_DOWN)).multiply(termDays).multiply(investAmount);
                        earningsText.setText((earnings.setScale(2, BigDecimal.ROUND_DOWN)) + "元");
                    } else {
                        BigDecimal earnings = (annualRate.divide(new BigDecimal(36500), 30, BigDecimal.ROUND_DOWN)).multiply(termDays).multiply(new BigDecimal(selectedCapital.getMoney()).divide(hundred));
                        earningsText.setText((earnings.setScale(2, BigDecimal.ROUND_DOWN)) + "元");
                    }
                    amountText.setText((new BigDecimal(investmentEdit.getText().toString()).subtract(new BigDecimal(selectedCapital.getMoney()).divide(hundred)).compareTo(new BigDecimal(0)) == -1 ? "0" : (new BigDecimal(investmentEdit.getText().toString()).subtract(new BigDecimal(selectedCapital.getMoney()).divide(hundred)))) + "");
                } catch (Exception e) {
                    Logger.i("applog", "出错：" + e);
                    earningsText.setText("0.00元");
                    amountText.setText("0");
                }
            }
        }

        if (requestCode == 90 && resultCode == 40) {
            Logger.i("applog", "加息券");
            BigDecimal investAmount = new BigDecimal(0);

            // A failed parse leaves investAmount at 0. The parse on the amount line below then
            // throws into the catch, which shows zeros.
            try {
                investAmount = new BigDecimal(investmentEdit.getText().toString());
            } catch (Exception e) {
                Logger.i("applog", "错误：：" + e);
            }
            if (data.getParcelableExtra("kk") instanceof user.CouponInterestsBean) {

                couponType = 2;
                selectedInterest = data.getParcelableExtra("kk");
                snappedKajuan.setTextColor(AppUtils.getColor(R.color.text));
                snappedKajuan.setText("已选" + selectedInterest.getInterestrate() + "%加息券");
                try {
                    BigDecimal earnings = (annualRate.add(new BigDecimal(selectedInterest.getInterestrate())).divide(new BigDecimal(36500), 30, BigDecimal.ROUND_DOWN)).multiply(termDays).multiply(investAmount);
                    earningsText.setText((earnings.setScale(2, BigDecimal.ROUND_DOWN)) + "元");
                    // Shows the entry with two decimals, so "1000" shows as 1000.00.
                    amountText.setText(new BigDecimal(investmentEdit.getText().toString()).setScale(2) + "");

                } catch (Exception e) {
                    Logger.i("applog", "出错：" + e);
                    earningsText.setText("0.00元");
                    amountText.setText("0");
                }
            }
        }

        // Cancel is handled only while no "cardid" pref is stored.
        if (requestCode == 90 && resultCode == 30 && (PrefsUtils.getStringOrDefault("Facai", "cardid", "")).equals("")) {
            Logger.i("applog", "取消");
            couponType = 0;
            BigDecimal investAmount = new BigDecimal(0);
            try {
                investAmount = new BigDecimal(investmentEdit.getText().toString());
                // Resets couponType and the coupon label before the earnings without a coupon are
                // recomputed.
                refreshCouponCount();
                BigDecimal earnings = (annualRate.divide(new BigDecimal(36500), 30, BigDecimal.ROUND_DOWN)).multiply(termDays).multiply(investAmount);
                earningsText.setText((earnings.setScale(2, BigDecimal.ROUND_DOWN)) + "元");
                amountText.setText("".equals(investmentEdit.getText().toString()) ? "¥0.00" : investmentEdit.getText().toString() + "");
            } catch (Exception e) {
                Logger.i("applog", "哦。。错误" + e);
                refreshCouponCount();
                earningsText.setText("0.00元");
                amountText.setText("0");
            }
        }
    }

    @OnClick({R.id.snapped_exit_btn, R.id.snapped_chongzhi, R.id.lijizhifu_btn})
    public void onClick(View v) {     //退出、充值、立即支付点击事件
        switch (v.getId()) {
            case R.id.snapped_exit_btn:
                // Clears the stored card ids before leaving, as onBackPressed does.
                PrefsUtils.removeValue("Facai", "cardid");
                PrefsUtils.removeValue("Facai", "tempcardid");
                finish();
                break;
            case R.id.snapped_chongzhi:
                // Marks the recharge as started from this screen, and onBackPressed maps 3 to
                // SnappedActivity.
                BaseApplication.wayincard = 3;

                if (!PrefsUtils.getString("Facai", "isbank").equals("") && !PrefsUtils.getString("Facai", "isbank").equals("0")) {
                    Intent intent = new Intent();
                    intent.setClass(AppUtils.getAppContext(), RechargeActivity.class);
                    startActivity(intent);

                } else {
                    Intent intent = new Intent();
                    intent.putExtra("ha", "cz");
                    intent.setClass(AppUtils.getAppContext(), BindingBankCardActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.lijizhifu_btn:
                // Checks run in this order: login, a non-empty entry, balance, a multiple of 50 or
                // exactly the remainder, the minimum, and a pay password set. Only then is the pay
                // dialog built and shown.
                if (BaseApplication.isLogin) {
                    if (investmentEdit.getText() == null || "".equals(investmentEdit.getText().toString())) {
                        ToastUtils.show("请输入金额");
                    } else if (Double.valueOf(PrefsUtils.getStringOrDefault("Facai", "leftmoney", "0")) < (Double.valueOf(amountText.getText().toString()) * 100)) {
                        ToastUtils.show("余额不足");
                    } else {
                        // remainingMoney has scale 0 and so holds no point. An entry with a point
                        // therefore never equals it and gets the multiple-of-50 message.
                        if ((investmentEdit.getText().toString().contains("."))) {
                            if (remainingMoney.equals(investmentEdit.getText().toString())) {
                                if (Double.valueOf(investmentEdit.getText().toString()) < product.getAtleastMoney() / 100) {
                                    ToastUtils.show("未达到起投金额");
                                } else {
                                    if (PrefsUtils.getString("Facai", "paypwd").equals("")) {
                                        ToastUtils.show("请先设置支付密码");
                                        startActivity(new Intent(this, TradePwdActivity.class));
                                    } else {
                                        buildPayDialog();
                                        payDialog.show();
                                    }
                                }
                            } else {
                                ToastUtils.show("请输入50整数倍的金额");
                            }
                        } else if (Integer.parseInt(investmentEdit.getText().toString()) % 50 != 0 && !remainingMoney.equals(investmentEdit.getText().toString())) {
                            ToastUtils.show("请输入50整数倍的金额");
                        } else if (Double.valueOf(investmentEdit.getText().toString()) < product.getAtleastMoney() / 100) {
                            ToastUtils.show("未达到起投金额");
                        } else {
                            if (PrefsUtils.getString("Facai", "paypwd").equals("")) {
                                ToastUtils.show("请先设置支付密码");
                                startActivity(new Intent(this, TradePwdActivity.class));
                            } else {
                                buildPayDialog();
                                payDialog.show();
                            }
                        }
                    }

                } else {
                    ToastUtils.show("请重新登陆");
                }
                break;
        }
    }

    /**
     * A fresh dialog is built for each attempt. Building it already dims the window to half, and
     * the dismiss listener restores it.
     */
    private void buildPayDialog() {   //支付弹窗
        payDialog = new AlertDialog.Builder(this).create();
        payDialog.getWindow().setGravity(Gravity.CENTER);
        payDialog.getWindow().setBackgroundDrawableResource(R.color.trans);
        payDialog.setCanceledOnTouchOutside(false);
        View view = AppUtils.inflateView(R.layout.showpay_dialog);
        payDialog.setView(view);
        pswInput = (PswInputView) view.findViewById(R.id.dialog_pwd_edit);
        pswInput.setCursorVisible(false);
        final TextView errorTxt = (TextView) view.findViewById(R.id.dialog_error_text);
        errorTxt.setVisibility(View.INVISIBLE);
        confirmButton = (TextView) view.findViewById(R.id.positiveButton);
        // Confirm stays disabled until the password view reports complete input, and becomes
        // disabled again if the input becomes incomplete.
        confirmButton.setClickable(false);
        confirmButton.setEnabled(false);
        pswInput.setInputCallBack(new PswInputView.InputCallback() {
            @Override
            public void onInputComplete(String result) {
                payPassword = result;
                confirmButton.setEnabled(true);
            }

            @Override
            public void onInputIncomplete() {
                confirmButton.setEnabled(false);
            }
        });

        ImageView closeImg = (ImageView) view.findViewById(R.id.close_dialog_img);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed password is hashed with payPwdDigest and compared with the stored
                // value. Only a match sends the request, while a mismatch shakes the error text.
                if (PrefsUtils.getString("Facai", "paypwd").equals(PrefsUtils.payPwdDigest(payPassword))) {
                    // Disabling confirm blocks a second submission while the request runs.
                    confirmButton.setEnabled(false);
                    loadDialog.show();
                    HashMap mapParams = new HashMap();
                    mapParams.put("username", PrefsUtils.getStringOrDefault("Facai", "username", ""));
                    mapParams.put("authorization", PrefsUtils.getStringOrDefault("Facai", "authorization", ""));
                    mapParams.put("proId", product.getId());
                    if (couponType == 0) {
                        // The amount is sent in whole cents, so 1000 becomes "100000".
                        mapParams.put("money", new BigDecimal(investmentEdit.getText().toString()).multiply(new BigDecimal(100)).setScale(0) + "");
                        mapParams.put("couponId", "");
                        mapParams.put("couponType", "");
                    }
                    if (couponType == 1) {
                        // Cash and capital coupons reduce the sent amount by the coupon value. For
                        // example, 500 with a 2000-cent coupon sends "48000", and a coupon larger
                        // than the entry sends "0".
                        mapParams.put("money", (new BigDecimal(investmentEdit.getText().toString()).subtract(new BigDecimal(selectedCoupon.getMoney()).divide(hundred)).compareTo(new BigDecimal(0)) == -1 ? new BigDecimal(0) : new BigDecimal(investmentEdit.getText().toString()).subtract(new BigDecimal(selectedCoupon.getMoney()).divide(hundred)).multiply(new BigDecimal(100)).setScale(0)) + "");
                        mapParams.put("couponId", selectedCoupon.getId());
                        mapParams.put("couponType", "1");
                    }
                    if (couponType == 2) {
                        mapParams.put("money", new BigDecimal(investmentEdit.getText().toString()).multiply(new BigDecimal(100)).setScale(0) + "");
                        mapParams.put("couponId", selectedInterest.getId());
                        mapParams.put("couponType", "2");
                    }

                    if (couponType == 3) {
                        mapParams.put("money", (new BigDecimal(investmentEdit.getText().toString()).subtract(new BigDecimal(selectedCapital.getMoney()).divide(hundred)).compareTo(new BigDecimal(0)) == -1 ? new BigDecimal(0) : new BigDecimal(investmentEdit.getText().toString()).subtract(new BigDecimal(selectedCapital.getMoney()).divide(hundred)).multiply(new BigDecimal(100)).setScale(0)) + "");
                        mapParams.put("couponId", selectedCapital.getId());
                        mapParams.put("couponType", "3");
                    }
                    mapParams.put("payPwd", payPassword);
                    ApiClient.getInstance().postParameters("/pay/fixpro", AppUtils.mapToString(mapParams), new ApiClient.ResultCallback() {
                        @Override
                        public void onSuccessWithData(String json) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(pswInput.getWindowToken(), 0);
                            loadDialog.dismiss();
                            Logger.i("applog", "结果：：：：：" + json);
                            payResult = GsonUtils.fromJson(json, success_bean.class);

                            // On "success", the payable text, the parsed result and payLabel go to
                            // PaySuccessActivity and this screen finishes. Any other code replaces
                            // the pay dialog with the error dialog, which reads payResult.
                            if ("success".equals(payResult.getCode())) {
                                ToastUtils.show(payResult.getMsg());
                                Intent intent = new Intent();
                                intent.putExtra("money", amountText.getText());
                                intent.putExtra("result", payResult);
                                intent.putExtra("label", payLabel);
                                intent.setClass(AppUtils.getAppContext(), PaySuccessActivity.class);
                                dismissPayDialog();
                                startActivity(intent);
                                finish();
                            } else {
                                payDialog.dismiss();
                                buildErrorDialog();
                                errorDialog.show();
                            }

                        }

                        @Override
                        public void onRequestFailed() {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(pswInput.getWindowToken(), 0);
                            loadDialog.dismiss();
                            ToastUtils.show("网络请求超时，请稍后于\"我的投资\"查询交易情况");
                            Intent intent = new Intent();
                            intent.setClass(AppUtils.getAppContext(), MainActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    errorTxt.setVisibility(View.VISIBLE);
                    Animation shake = AnimationUtils.loadAnimation(SnappedActivity.this, R.anim.text_shake_anim);
                    errorTxt.startAnimation(shake);
                    errorTxt.setVisibility(View.INVISIBLE);
                }
            }
        });
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPayDialog();
            }
        });
        payDialog.setOnDismissListener(new DismissListener());
        setWindowAlpha(0.5f);
    }

    public void dismissPayDialog() {  //关闭支付弹窗
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
        }
    }


    /**
     * Sets the alpha of this activity's window: 0.5 while the pay dialog is up and 1 after it is
     * dismissed.
     */
    public void setWindowAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);//设置背景透明度
    }

    class DismissListener implements DialogInterface.OnDismissListener {//关闭弹窗屏幕恢复原状

        @Override
        public void onDismiss(DialogInterface dialog) {
            setWindowAlpha(1f);
        }
    }

    /**
     * wayincard names the screen to return to. Only -1 finishes this activity, and the other
     * listed values start the matching activity instead.
     */
    @Override
    public void onBackPressed() {
        PrefsUtils.removeValue("Facai", "cardid");
        PrefsUtils.removeValue("Facai", "tempcardid");
        switch (BaseApplication.wayincard) {
            case -1:
                finish();
                break;
            case 1: {
                Intent intent = new Intent();
                intent.setClass(AppUtils.getAppContext(), PersonalCenterActivity.class);
                startActivity(intent);
                break;
            }
            case 2: {
                Intent intent = new Intent();
                intent.setClass(AppUtils.getAppContext(), ProntopagoActivity.class);
                startActivity(intent);
                break;
            }
            case 3: {
                Intent intent = new Intent();
                intent.setClass(AppUtils.getAppContext(), SnappedActivity.class);
                startActivity(intent);
                break;
            }
            case 4: {
                Intent intent = new Intent();
                intent.setClass(AppUtils.getAppContext(), MainActivity.class);
                startActivity(intent);
                break;
            }
            case 5: {
                Intent intent = new Intent();
                intent.setClass(AppUtils.getAppContext(), AssetsDetail_Activity.class);
                startActivity(intent);
                break;
            }
            default:
                Logger.d("applog", "??");
                break;
        }
        // Reset after every back press, so the next one finishes this screen unless another value
        // is set first.
        BaseApplication.wayincard = -1;
    }
}
