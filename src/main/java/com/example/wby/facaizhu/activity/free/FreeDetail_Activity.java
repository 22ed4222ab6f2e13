/*
 * Shows a 白拿 product, lets the user pick a plan in the upper fragment, and claims it after a
 * trade-password check. The fragments reach the running screen through the static current
 * reference to enable the claim button and fade the title bar. onCreate sets that reference;
 * onDestroy clears it only if it still points to this instance. A claim passes login, plan,
 * address and password checks in that order, then shows the password dialog. It then posts the
 * plan id, the address id and the password to the exp-pro path, and on a "success" code opens
 * PaySuccessActivity and closes.
 */
package com.example.wby.facaizhu.activity.free;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.activity.LoginActivity;
import com.example.wby.facaizhu.activity.TradePwdActivity;
import com.example.wby.facaizhu.activity.homepage.AddressActivity;
import com.example.wby.facaizhu.activity.homepage.PaySuccessActivity;
import com.example.wby.facaizhu.api.ApiClient;
import com.example.wby.facaizhu.api.ApiUrls;
import com.example.wby.facaizhu.application.BaseApplication;
import com.example.wby.facaizhu.bean.free_beanv3;
import com.example.wby.facaizhu.bean.success_bean;
import com.example.wby.facaizhu.fragment.free.FreeVertical1_Fragment;
import com.example.wby.facaizhu.fragment.free.FreeVertical2_Fragment;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.util.GsonUtils;
import com.example.wby.facaizhu.util.PrefsUtils;
import com.example.wby.facaizhu.util.ToastUtils;
import com.example.wby.facaizhu.view.PswInputView;
import com.example.wby.facaizhu.view.load_dialog;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * 白拿 product detail; opened from the PageFragment_v*_bn lists with a free_beanv3.ProductBean as
 * "bean". FreeVertical1_Fragment (banner and plan choice) sits above FreeVertical2_Fragment (detail
 * and Q&A tabs), and reports to this screen through the static methods below. The claim button
 * pays the chosen plan to /pay/exppro for the address shown above it: the one chosen on
 * AddressActivity ("addressID"), else the default.
 */
public class FreeDetail_Activity extends AppCompatActivity {

    /**
     * The screen shown now; the static methods act on it.
     */
    private static FreeDetail_Activity current;

    /**
     * Kept so claim can ask for the selected plan. After a recreation it is the fragment the
     * manager restored, found by its container id.
     */
    private FreeVertical1_Fragment planFragment;
    private View titleBar;
    private TextView titleText, claimButton, addressText;
    /**
     * A new dialog is built on each showPayDialog call; pay's callbacks dismiss the latest one.
     */
    private AlertDialog payDialog;
    private load_dialog loadDialog;
    /**
     * Filled by the password view once entry is complete. The confirm check reads it, and pay
     * sends it.
     */
    private String payPassword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_detail_activity);
        // Set first so the static methods the fragments call find this screen.
        current = this;
        // Built once and not cancellable; it stays shown for the whole pay request.
        loadDialog = new load_dialog(this).builder();
        loadDialog.setCancelable(false);
        loadDialog.setMessage("支付中....");
        titleBar = findViewById(R.id.free_detail_titlebar);
        titleText = (TextView) findViewById(R.id.free_detail_title);
        claimButton = (TextView) findViewById(R.id.free_detail_claim);
        claimButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                claim();
            }
        });
        addressText = (TextView) findViewById(R.id.free_detail_address);
        addressText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseAddress();
            }
        });
        findViewById(R.id.free_detail_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        free_beanv3.ProductBean product = getIntent().getParcelableExtra("bean");
        titleText.setText(product.getTitle());

        // Looking the fragment up first stops a second pair being added after a recreation. Both
        // new fragments share the same args bundle.
        planFragment = (FreeVertical1_Fragment) getSupportFragmentManager().findFragmentById(R.id.free_detail_plan);
        if (planFragment == null) {
            Bundle args = new Bundle();
            args.putParcelable("bean", product);
            planFragment = new FreeVertical1_Fragment();
            planFragment.setArguments(args);
            FreeVertical2_Fragment infoFragment = new FreeVertical2_Fragment();
            infoFragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.free_detail_plan, planFragment)
                    .add(R.id.free_detail_info, infoFragment).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Text order: a chosen address shows the line AddressActivity stored; otherwise the
        // default's name, phone and address from prefs; otherwise a prompt. This runs on every
        // resume, so a choice made on AddressActivity shows on return.
        addressText.setText(PrefsUtils.getInt("Facai", "addressID") != 0 ? PrefsUtils.getString("Facai", "addressShown")
                : addressId() == 0 ? "请先设置收货地址" : PrefsUtils.getString("Facai", "contractName") + "  "
                + PrefsUtils.getString("Facai", "phone") + "\n" + PrefsUtils.getString("Facai", "address"));
    }

    /** The address the claim ships to: the one chosen for it, else the default; 0 for none. */
    private int addressId() {
        int chosen = PrefsUtils.getInt("Facai", "addressID");
        // For example, addressID 0 and defaultID 7 give 7. Both 0 give 0, which claim treats as no
        // address.
        return chosen != 0 ? chosen : PrefsUtils.getInt("Facai", "defaultID");
    }

    private void chooseAddress() {
        // With "choose" set, AddressActivity stores the tapped address as this claim's address and
        // returns.
        startActivity(new Intent(this, AddressActivity.class).putExtra("choose", true));
    }

    @Override
    protected void onDestroy() {
        // A newer instance may already have replaced current; clearing only our own reference
        // keeps the newer one reachable.
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }

    /**
     * Called when FreeVertical1_Fragment has built its view: nothing is chosen or scrolled yet.
     */
    public static void onDetailFragmentCreated() {
        setStyleChosen(false);
        onContentScrolled(0);
    }

    /**
     * Called with the scroll position of FreeVertical1_Fragment's content. The title bar is clear
     * over the banner and turns opaque once the banner (screen width / 1.25 tall) is scrolled away.
     */
    public static void onContentScrolled(int scrollY) {
        if (current != null) {
            // Worked example: screen width 1080 gives a banner height of 864, and scrollY 432
            // gives 432 * 255 / 864 = 127. A negative scroll clamps to 0, and anything past 864 is
            // capped at 255.
            int alpha = Math.min(255, Math.max(0, scrollY) * 255 / (int) (AppUtils.getScreenWidth() / 1.25));
            // The white background and the dark title share one alpha, so they fade in together.
            current.titleBar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
            current.titleText.setTextColor(Color.argb(alpha, 0x33, 0x33, 0x33));
        }
    }

    /**
     * Whether a plan (period and style) is chosen in FreeVertical1_Fragment: the claim button is
     * enabled only then.
     */
    public static void setStyleChosen(boolean chosen) {
        if (current != null) {
            // Calls that arrive while no screen is current are dropped.
            current.claimButton.setEnabled(chosen);
        }
    }

    private void claim() {
        // Null while no plan is chosen; the checks below test it after login.
        free_beanv3.DetailOpenListBean plan = planFragment.getSelectedBean();
        // The first check that fails shows its toast, and the claim stops there.
        if (!BaseApplication.isLogin) {
            ToastUtils.show("请先登录");
            startActivity(new Intent(this, LoginActivity.class));
        } else if (plan == null) {
            ToastUtils.show("请选择白拿方案");
        } else if (addressId() == 0) {
            ToastUtils.show("请先设置收货地址");
            chooseAddress();
        } else if (PrefsUtils.getString("Facai", "paypwd").equals("")) {
            ToastUtils.show("请先设置支付密码");
            startActivity(new Intent(this, TradePwdActivity.class));
        } else {
            showPayDialog(plan);
        }
    }

    /**
     * The trade password dialog (showpay_dialog) as SnappedActivity shows it; a matching password
     * claims the plan.
     */
    private void showPayDialog(final free_beanv3.DetailOpenListBean plan) {
        View view = AppUtils.inflateView(R.layout.showpay_dialog);
        payDialog = new AlertDialog.Builder(this).setView(view).create();
        payDialog.setCanceledOnTouchOutside(false);
        PswInputView pswInput = (PswInputView) view.findViewById(R.id.dialog_pwd_edit);
        pswInput.setCursorVisible(false);
        final TextView errorText = (TextView) view.findViewById(R.id.dialog_error_text);
        errorText.setVisibility(View.INVISIBLE);
        final TextView confirmButton = (TextView) view.findViewById(R.id.positiveButton);
        // Confirm stays disabled until the password view reports complete input.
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
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored value is compared with the digest of what was typed. A mismatch
                // shakes the error text and keeps the dialog open for another try.
                if (PrefsUtils.getString("Facai", "paypwd").equals(PrefsUtils.payPwdDigest(payPassword))) {
                    // Disabled before the request so one password entry cannot start a second
                    // payment.
                    confirmButton.setEnabled(false);
                    pay(plan);
                } else {
                    errorText.setVisibility(View.VISIBLE);
                    errorText.startAnimation(AnimationUtils.loadAnimation(FreeDetail_Activity.this, R.anim.text_shake_anim));
                }
            }
        });
        view.findViewById(R.id.close_dialog_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialog.dismiss();
            }
        });
        payDialog.show();
    }

    private void pay(free_beanv3.DetailOpenListBean plan) {
        loadDialog.show();
        // invMoney divided by 100 for the success screen; for example, 150000 gives "1500".
        final String money = new BigDecimal(plan.getInvMoney()).divide(new BigDecimal(100)).toString();
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", PrefsUtils.getString("Facai", "username"));
        params.put("authorization", PrefsUtils.getString("Facai", "authorization"));
        params.put("detailId", plan.getId());
        // addressId is read again here, so the request carries the same address the claim checks
        // accepted.
        params.put("addressId", addressId() + "");
        params.put("payPwd", payPassword);
        ApiClient.getInstance().postParameters(ApiUrls.expProPath, AppUtils.mapToString(params), new ApiClient.ResultCallback() {
            @Override
            public void onSuccessWithData(String json) {
                loadDialog.dismiss();
                success_bean result = GsonUtils.fromJson(json, success_bean.class);
                ToastUtils.show(result.getMsg());
                payDialog.dismiss();
                // The server's message is toasted in every case. Only success moves on; any other
                // code leaves this screen open.
                if ("success".equals(result.getCode())) {
                    Intent intent = new Intent(FreeDetail_Activity.this, PaySuccessActivity.class);
                    intent.putExtra("money", money);
                    intent.putExtra("result", result);
                    intent.putExtra("label", "1");
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onRequestFailed() {
                loadDialog.dismiss();
                payDialog.dismiss();
                // After a failed request the claim's outcome is unknown, so the user is pointed to
                // the 我的白拿 list instead of being told it failed.
                ToastUtils.show("网络请求超时，请稍后于\"我的白拿\"查询");
            }
        });
    }
}
