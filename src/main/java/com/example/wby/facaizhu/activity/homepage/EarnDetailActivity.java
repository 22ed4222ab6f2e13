/*
 * Shows the detail page of one fixed-income investment record. The record arrives as a Parcelable
 * intent extra under "bean". Two bean types are accepted, and each is rendered by an identical
 * branch. Raw amounts are divided by 100 and cut to two decimals for display. A coupon label is
 * chosen from whichever coupon field is non-zero. The contract link opens one of two web paths. If
 * the extra is neither type, the bound views keep their layout defaults and the contract view gets
 * no click listener.
 */
package com.example.wby.facaizhu.activity.homepage;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.bean.calendar_beanv2;
import com.example.wby.facaizhu.bean.earn_record_finish_bean;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.util.Logger;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EarnDetailActivity extends AppCompatActivity {
    @BindView(R.id.earn_exit_btn)
    ImageView earnExitBtn;

    @BindView(R.id.earn_yuan)
    TextView earnYuan;
    @BindView(R.id.earn_state)
    TextView earnState;
    @BindView(R.id.corpus)
    TextView corpus;
    @BindView(R.id.cash_coupon)
    TextView cashCoupon;
    @BindView(R.id.chanpin_name)
    TextView chanpinName;
    @BindView(R.id.yuqi_shouyi)
    TextView yuqiShouyi;
    @BindView(R.id.earn_interest)
    TextView earnInterest;
    @BindView(R.id.earn_day)
    TextView earnDay;
    @BindView(R.id.earn_time)
    TextView earnTime;
    TextView couponTitle;
    TextView contractButton;
    TextView dividerView;
    /**
     * Shared divisor that turns raw integer-style amounts into yuan. Division by 100 always
     * terminates, so BigDecimal.divide never throws here.
     */
    BigDecimal hundred =new BigDecimal(100);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.earndetail_layout);
        // These three views are looked up by hand because they carry no @BindView.
        // ButterKnife.bind must come after setContentView so that the annotated ids can be found.
        ButterKnife.bind(this);
        couponTitle = (TextView) this.findViewById(R.id.text2);

        contractButton = (TextView) findViewById(R.id.hetong);
        dividerView = (TextView) findViewById(R.id.lin);
        // The type of the parcelable decides which branch runs. A missing extra is null, and null
        // fails both instanceof checks, so nothing is filled in.
        if (getIntent().getParcelableExtra("bean") instanceof earn_record_finish_bean.InvestorsBean) {
            final earn_record_finish_bean.InvestorsBean bean = getIntent().getParcelableExtra("bean");
            // Example: a raw copies value of 12345 becomes 123.45. ROUND_DOWN truncates any extra
            // digits rather than rounding up.
            BigDecimal copiesBD = new BigDecimal(bean.getCopies()).divide(hundred).setScale(2, BigDecimal.ROUND_DOWN);
            BigDecimal clearMoneyBD = new BigDecimal(bean.getClearMoney()).divide(hundred).setScale(2, BigDecimal.ROUND_DOWN);
            earnYuan.setText(copiesBD + "");
            BigDecimal corpusBD = new BigDecimal(bean.getInMoney()).divide(hundred).setScale(2, BigDecimal.ROUND_DOWN);
            corpus.setText("¥" + corpusBD);
            // Only the first non-zero field counts, checked in this order: cash coupon amount,
            // then annual-rate coupon, then capital coupon. If all three are zero, the label reads
            // "no card coupon used" and the amount view keeps its default text.
            if (bean.getCoupon() != 0) {
                //用了现金券
                if ("-1".equals(bean.getProductId())) {
                    couponTitle.setText("体验金");
                    //体验金 没有合同
                    contractButton.setVisibility(View.GONE);
                    dividerView.setVisibility(View.GONE);
                } else {
                    couponTitle.setText("现金券");
                }
                BigDecimal couponBD = new BigDecimal(bean.getCoupon()).divide(hundred).setScale(2, BigDecimal.ROUND_DOWN);
                cashCoupon.setText("¥" + couponBD);
            } else if (bean.getCouponAnnualRate() != 0) {
                //用了加息券
                couponTitle.setText("加息券");
                // The rate is shown exactly as stored, without the divide-by-100 conversion or a
                // currency sign.
                cashCoupon.setText(bean.getCouponAnnualRate() + "");
            } else if (bean.getCouponCapital() != 0) {
                couponTitle.setText("本金券");
                cashCoupon.setText("¥" + new BigDecimal(bean.getCouponCapital()).divide(hundred).setScale(2, BigDecimal.ROUND_DOWN));
            } else {
                couponTitle.setText("未使用卡券");
            }
            chanpinName.setText(bean.getFixedProductOpen().getTitle());
            // Expected earnings is the cleared amount minus principal. Example: clearMoney 10500
            // and inMoney 10000 give 105.00 − 100.00, which displays as "5.00元".
            yuqiShouyi.setText(clearMoneyBD.subtract(corpusBD) + "元");
            earnInterest.setText(clearMoneyBD + "元");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
            // new Date(long) reads the value as milliseconds since the epoch. SimpleDateFormat
            // formats it in the device's default time zone.
            Date date = new Date(bean.getClearTime());
            earnDay.setText(sdf.format(date));
            sdf = new SimpleDateFormat("yyyy.MM.dd     HH:mm:ss");
            date = new Date(bean.getPayTime());
            earnTime.setText(sdf.format(date));
            // Status "1" shows as "holding". Every other value, including null, shows as
            // "settled".
            if ("1".equals(bean.getInvestorStatus())) {
                earnState.setText("持有中");
            } else {
                earnState.setText("已结算");
            }
            //查看合同
            contractButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // A contract name containing the character "0" opens the borrow page; any
                        // other name opens the contract page, and both pass the record id. Any
                        // exception thrown while building or opening the link is caught and only
                        // logged, so the tap then has no visible effect.
                        if (bean.getFixedProductOpen().getContractName().contains("0")) {
                            AppUtils.openUrl("api.app.example/html5/fix/borrow?id=" + bean.getId());
                        } else {
                            AppUtils.openUrl("api.app.example/html5/fix/contract?id=" + bean.getId());
                        }
                    } catch (Exception e) {
                        Logger.d("dev", "改投资为新手体验券");
                    }
                }
            });
        } else if (getIntent().getParcelableExtra("bean") instanceof calendar_beanv2.InvestorsFixBean.InvestorsOpensBean) {
            // This branch mirrors the one above field for field, reading the calendar bean type
            // instead.
            final calendar_beanv2.InvestorsFixBean.InvestorsOpensBean bean = getIntent().getParcelableExtra("bean");
            BigDecimal copiesBD = new BigDecimal(bean.getCopies()).divide(hundred).setScale(2, BigDecimal.ROUND_DOWN);
            BigDecimal clearMoneyBD = new BigDecimal(bean.getClearMoney()).divide(hundred).setScale(2, BigDecimal.ROUND_DOWN);
            earnYuan.setText(copiesBD + "");
            BigDecimal corpusBD = new BigDecimal(bean.getInMoney()).divide(hundred).setScale(2, BigDecimal.ROUND_DOWN);
            corpus.setText("¥" + corpusBD);
            if (bean.getCoupon() != 0) {
                //用了现金券
                couponTitle.setText("现金券");
                if ("-1".equals(bean.getProductId())) {
                    couponTitle.setText("体验金");
                    contractButton.setVisibility(View.GONE);
                    dividerView.setVisibility(View.GONE);
                } else {
                    couponTitle.setText("现金券");
                }
                BigDecimal couponBD = new BigDecimal(bean.getCoupon()).divide(hundred).setScale(2, BigDecimal.ROUND_DOWN);
                cashCoupon.setText("¥" + couponBD);
            } else if (bean.getCouponAnnualRate() != 0) {
                //用了加息券
                couponTitle.setText("加息券");
                cashCoupon.setText(bean.getCouponAnnualRate() + "");
            } else if (bean.getCouponCapital() != 0) {
                couponTitle.setText("本金券");
                cashCoupon.setText("¥" + new BigDecimal(bean.getCouponCapital()).divide(hundred).setScale(2, BigDecimal.ROUND_DOWN));
            } else {
                couponTitle.setText("未使用卡券");
            }
            chanpinName.setText(bean.getFixedProductOpen().getTitle());
            yuqiShouyi.setText(clearMoneyBD.subtract(corpusBD) + "元");
            earnInterest.setText(clearMoneyBD + "元");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
            Date date = new Date(bean.getClearTime());
            earnDay.setText(sdf.format(date));
            sdf = new SimpleDateFormat("yyyy.MM.dd     HH:mm:ss");
            date = new Date(bean.getPayTime());
            earnTime.setText(sdf.format(date));
            if ("1".equals(bean.getInvestorStatus())) {
                earnState.setText("持有中");
            } else {
                earnState.setText("已结算");
            }
            //查看合同
            contractButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (bean.getFixedProductOpen().getContractName().contains("0")) {
                            AppUtils.openUrl("api.app.example/html5/fix/borrow?id=" + bean.getId());
                        } else {
                            AppUtils.openUrl("api.app.example/html5/fix/contract?id=" + bean.getId());
                        }
                    } catch (Exception e) {
                        Logger.d("dev", "改投资为新手体验券");
                    }

                }
            });
        }
    }

    /**
     * ButterKnife wires this method to the exit button through the generated binder. The switch
     * only acts on that id, and tapping it closes the screen.
     */
    @OnClick(R.id.earn_exit_btn)
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.earn_exit_btn:
                finish();
                break;
        }
    }
}
