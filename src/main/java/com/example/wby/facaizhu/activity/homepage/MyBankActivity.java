/*
 * Shows the user's bank card: its masked number, bank name, icon and transaction limits, and sends
 * the back action to the screen the user came from. onCreate binds the views and calls
 * loadBankInfo. loadBankInfo first shows the card number saved in preferences, then posts username
 * and authorization to /pay/getUserAccount. The success callback replaces the number and fills in
 * the name, icon and limit text from the parsed response. onBackPressed reads
 * BaseApplication.wayincard and then resets it to choose where to go.
 */
package com.example.wby.facaizhu.activity.homepage;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.activity.MainActivity;
import com.example.wby.facaizhu.activity.ProntopagoActivity;
import com.example.wby.facaizhu.api.ApiClient;
import com.example.wby.facaizhu.application.BaseApplication;
import com.example.wby.facaizhu.bean.bank;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.util.GsonUtils;
import com.example.wby.facaizhu.util.ImageLoader;
import com.example.wby.facaizhu.util.Logger;
import com.example.wby.facaizhu.util.PrefsUtils;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * 我的银行卡
 */

public class MyBankActivity extends AppCompatActivity {

    @BindView(R.id.mybank_exit_btn)
    ImageView mybankExitBtn;
    @BindView(R.id.mybank_icon)
    ImageView mybankIcon;
    @BindView(R.id.mybank_name)
    TextView mybankName;
    @BindView(R.id.mybank_number)
    TextView mybankNumber;
    @BindView(R.id.mybank_info)
    TextView mybankInfo;

    /**
     * Found in loadBankInfo by the same id as mybankIcon, so both fields refer to one view; the
     * icon loader writes into this one.
     */
    ImageView bankIcon;

    /**
     * Threshold and divisor for the limits: a limit above it is shown in units of ten thousand
     * with a W suffix.
     */
    private BigDecimal limitCap = new BigDecimal(10000);  /** 超过一万 显示为万 **/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mybank_activity);
        ButterKnife.bind(this);

        loadBankInfo();       /** 加载银行卡信息 **/
    }

    /** 加载 银行卡图标 以及 限额 等 **/
    private void loadBankInfo() {
        // Shown before the request, built from the saved first and last card digits, with "****"
        // for either part missing from preferences. It stays as it is if the request fails,
        // because onRequestFailed leaves the views untouched.
        mybankNumber.setText(PrefsUtils.getStringOrDefault("Facai","cardtop", "****") +
                " **** **** " + PrefsUtils.getStringOrDefault("Facai","cardlast", "****"));
        bankIcon = (ImageView) findViewById(R.id.mybank_icon);

        /** POST用戶帳戶信息 **/
        HashMap<String,Object> params = new HashMap<>();
        params.put("username", PrefsUtils.getString("Facai", "username"));
        params.put("authorization", PrefsUtils.getString("Facai", "authorization"));
        ApiClient.getInstance().postParameters("/pay/getUserAccount" , AppUtils.mapToString(params), new ApiClient.ResultCallback() {
            @Override public void onRequestFailed() {
            }

            @Override public void onSuccessWithData(String json) {
                Logger.d("devlog","银行卡："+json);
                // Each of the three limits below is optional: a null limit contributes an empty
                // string to the final text.
                bank bankBean = GsonUtils.fromJson(json, bank.class);

                /** 显示 银行卡 图标  和银行卡号 **/
                ImageLoader.loadPlaceholder(bankBean.getInfo().getBank().getBankUri(), bankIcon);
                mybankName.setText(bankBean.getInfo().getBank().getBankName());
                mybankNumber.setText(bankBean.getInfo().getCardTop()+" **** **** "+bankBean.getInfo().getCardLast());   /** 显示 银行卡号 **/

                String infoSingle =  "";  //限额描述
                String infoDay =  "";
                String infoMonth =  "";

                /** 获取 单笔交易的最大限额 并显示 **/
                if(bankBean.getInfo().getBank().getLimitSingle() !=null) {
                    // compareTo returns -1 only when the limit exceeds 10000. For example, 50000
                    // becomes 5 and shows "单笔限额5W ", and 25000 gives 2.5W. Exactly 10000 takes the
                    // else branch and shows "单笔限额10000 ". Dividing by 10000 always gives a finite
                    // decimal, so divide without a rounding mode cannot throw.
                    if (limitCap.compareTo(new BigDecimal(bankBean.getInfo().getBank().getLimitSingle())) == -1 ) {
                        infoSingle = "单笔限额" + new BigDecimal(bankBean.getInfo().getBank().getLimitSingle()).divide(limitCap).stripTrailingZeros().toPlainString() + "W ";  //超过一万 显示 为 W
                    } else {
                        // stripTrailingZeros followed by toPlainString turns a value of 5000.00
                        // into "5000" rather than the exponent form 5E+3 that toString would give.
                        infoSingle = "单笔限额" + new BigDecimal(bankBean.getInfo().getBank().getLimitSingle()).stripTrailingZeros().toPlainString() + " ";
                    }
                }

                /** 获取 当日交易的最大限额 并显示 **/
                if(bankBean.getInfo().getBank().getLimitDay() !=null) {
                    // Same rule as the single limit, with the prefix for the daily limit.
                    if (limitCap.compareTo(new BigDecimal(bankBean.getInfo().getBank().getLimitDay())) == -1) {
                        infoDay = "当日" + new BigDecimal(bankBean.getInfo().getBank().getLimitDay()).divide(limitCap).stripTrailingZeros().toPlainString() + "W ";  //超过一万 显示 为 W
                    } else {
                        infoDay = "当日" + new BigDecimal(bankBean.getInfo().getBank().getLimitDay()).stripTrailingZeros().toPlainString() + " ";
                    }
                }

                /** 获取 当月交易的最大限额 并显示 **/
                if(bankBean.getInfo().getBank().getLimitMonth() !=null) {
                    // Same rule again, with the prefix for the monthly limit.
                    if (limitCap.compareTo(new BigDecimal(bankBean.getInfo().getBank().getLimitMonth())) == -1) {
                        infoMonth = "当月" + new BigDecimal(bankBean.getInfo().getBank().getLimitMonth()).divide(limitCap).stripTrailingZeros().toPlainString() + "W ";  //超过一万 显示 为 W
                    } else {
                        infoMonth = "当月" + new BigDecimal(bankBean.getInfo().getBank().getLimitMonth()).stripTrailingZeros().toPlainString() + " ";
                    }
                }
                // Each part ends with a space, and the parts are joined in the order single, day,
                // month; a missing limit leaves no gap.
                mybankInfo.setText(infoSingle + infoDay + infoMonth);   /** 显示银行 限额信息 **/
            }
        });
        // Underlines the limit text, which opens the bank list when tapped.
        mybankInfo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG ); //下划线
    }

    /**
     * Called by the generated binder, which debounces clicks on both views before calling here.
     */
    @OnClick({R.id.mybank_exit_btn, R.id.mybank_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mybank_exit_btn:  /** 返回按钮 **/
                onBackPressed();
                break;
            case R.id.mybank_info:              /** 限额 说明 快速充值详情 **/
                Intent bankListIntent = new Intent(MyBankActivity.this, Bank_List_Activity.class);
                bankListIntent.putExtra("hehe","9");
                startActivity(bankListIntent);
                break;
        }
    }

    /** 点击返回按钮  到 跨域 进入此界面的位置 **/
    @Override
    public void onBackPressed() {
        // wayincard records which screen led here. -1 only finishes this screen. Values 1 to 5
        // start PersonalCenterActivity, ProntopagoActivity, SnappedActivity, MainActivity and
        // AssetsDetail_Activity respectively, without finishing this one. Any other value only
        // logs a warning.
        switch (BaseApplication.wayincard){
            case -1:   //(点击-返回-还是主页面)返回 结束当前界面
                finish();
                break;
            case 1:   //个人中心页面---返回个人中心界面
                Intent personalIntent = new Intent();
                personalIntent.setClass(AppUtils.getAppContext(), PersonalCenterActivity.class);
                startActivity(personalIntent);
                break;
            case 2:   //快充页面------(点击-返回-到快充)
                Intent prontopagoIntent = new Intent();
                prontopagoIntent.setClass(AppUtils.getAppContext(), ProntopagoActivity.class);
                startActivity(prontopagoIntent);
                break;
            case 3:    //抢标页面-(点击-回到抢标)
                Intent snappedIntent = new Intent();
                snappedIntent.setClass(AppUtils.getAppContext(), SnappedActivity.class);
                startActivity(snappedIntent);
                break;
            case 4:    //固收页面------(点击-回到固收)
                Intent mainIntent = new Intent();
                mainIntent.setClass(AppUtils.getAppContext(), MainActivity.class);
                startActivity(mainIntent);
                break;

            case 5:    //资产详情-------------(点击-回到资产详情)
                Intent assetsIntent = new Intent();
                assetsIntent.setClass(AppUtils.getAppContext(), AssetsDetail_Activity.class);
                startActivity(assetsIntent);
                break;
            default:
                Logger.w("devlog", "??");
                break;
        }
        // Reset after every case, so a later back press finishes the screen unless another screen
        // sets the value again.
        BaseApplication.wayincard=-1; //归位-1
    }
}
