/*
 * Shows a three-day date strip and a pay button, and runs a payment that is gated by a password.
 * Clicking pay either sends the user to set a payment password (when none is stored) or builds a
 * fresh password dialog. The dialog's confirm button checks the typed password locally against the
 * stored value, then posts it with the saved username and authorization. On a "success" code it
 * opens PaySuccessActivity and finishes this screen. While the dialog is up the activity window is
 * dimmed to half alpha, and a dismiss listener restores it.
 */
package com.example.wby.facaizhu.activity.homepage;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.activity.TradePwdActivity;
import com.example.wby.facaizhu.api.ApiClient;
import com.example.wby.facaizhu.api.ApiUrls;
import com.example.wby.facaizhu.bean.success_bean;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.util.GsonUtils;
import com.example.wby.facaizhu.util.PrefsUtils;
import com.example.wby.facaizhu.util.ToastUtils;
import com.example.wby.facaizhu.view.PswInputView;
import com.example.wby.facaizhu.view.load_dialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

public class MyCardDetail_Activity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Confirm button of the current pay dialog; it is rebound each time buildPayDialog inflates a
     * new layout, and enabled only while the password input reports a complete entry.
     */
    private TextView confirmButton;
    TextView dateView1,dateView2,dateView3;
    TextView yearView1,yearView2,yearView3;
    Button payButton;
    private String username;
    private String authorization;
    /**
     * Last complete password from the input callback; the confirm handler reads it both for the
     * local digest check and as the payPwd request field.
     */
    private String inputPwd;
    private PswInputView pswInput;
    /**
     * Recreated on every pay click, so its listeners always refer to the latest inflated views.
     */
    private AlertDialog payDialog;  //支付Dialog
    load_dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homepage_experience);

        // Progress dialog that cannot be cancelled, shown only while the payment request is in
        // flight.
        loadingDialog=new load_dialog(this).builder();
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage("支付中....");

        // Credentials are read once here and sent with the payment, so later changes to these
        // prefs are not seen by this instance.
        username= PrefsUtils.getString("Facai","username");
        authorization=PrefsUtils.getString("Facai","authorization");

        dateView1=(TextView)findViewById(R.id.time1);
        yearView1=(TextView)findViewById(R.id.time1_1);
        dateView2=(TextView)findViewById(R.id.time2);
        yearView2=(TextView)findViewById(R.id.time2_2);
        dateView3=(TextView)findViewById(R.id.time3);
        yearView3=(TextView)findViewById(R.id.time3_3);
        payButton=(Button)findViewById(R.id.macard_detail_btn);
        payButton.setOnClickListener(this);

        ImageView backImg=(ImageView)findViewById(R.id.exp_back);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyCardDetail_Activity.this.onBackPressed();
            }
        });

        // Each date label is formatted from today's millis plus whole days. Year labels 2 and 3
        // come from the shifted instant rather than today's year, so when today is 12.31 the
        // second and third year labels already show the next year.
        Calendar calendar=Calendar.getInstance();
        SimpleDateFormat sdf=new SimpleDateFormat("MM.dd");
        dateView1.setText(sdf.format(calendar.getTimeInMillis()));
        dateView2.setText(sdf.format(calendar.getTimeInMillis()+DateUtils.DAY_IN_MILLIS));
        dateView3.setText(sdf.format(calendar.getTimeInMillis()+DateUtils.DAY_IN_MILLIS*2));
        yearView1.setText(calendar.get(Calendar.YEAR)+"年");
        yearView2.setText(new SimpleDateFormat("yyyy").format(calendar.getTimeInMillis()+DateUtils.DAY_IN_MILLIS)+"年");
        yearView3.setText(new SimpleDateFormat("yyyy").format(calendar.getTimeInMillis()+DateUtils.DAY_IN_MILLIS*2)+"年");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.macard_detail_btn:
                // An empty stored paypwd means no payment password is set, so the user is routed
                // to TradePwdActivity instead of opening the dialog.
                if (PrefsUtils.getString("Facai","paypwd").equals("")){
                    ToastUtils.show("请先设置支付密码");
                    startActivity(new Intent(MyCardDetail_Activity.this,TradePwdActivity.class));
                }else{
                    buildPayDialog();
                    payDialog.show();
                }

                break;
        }
    }

    /**
     * Inflates the pay dialog, wires the password input, confirm and close controls, and dims the
     * activity window; it runs before every show, so each click gets a new dialog.
     */
    private void buildPayDialog() {
        payDialog = new AlertDialog.Builder(MyCardDetail_Activity.this).create();
        payDialog.getWindow().setGravity(Gravity.CENTER);//设置显示到中间位置
        payDialog.getWindow().setBackgroundDrawableResource(R.color.trans);
        payDialog.setCanceledOnTouchOutside(false);

        View view = AppUtils.inflateView(R.layout.showpay_dialog);//得到支付弹出框的布局

        payDialog.setView(view);

        pswInput = (PswInputView) view.findViewById(R.id.dialog_pwd_edit);
        pswInput.setCursorVisible(false);

        final TextView errorText =  (TextView) view.findViewById(R.id.dialog_error_text);     //支付密码错误
        errorText.setVisibility(View.INVISIBLE);
        confirmButton =(TextView)view.findViewById(R.id.positiveButton);

        // Keeps the confirm button in step with the input: when the entry is complete the string
        // is saved and the button enabled, and as soon as it becomes incomplete the button is
        // disabled again.
        pswInput.setInputCallBack(new PswInputView.InputCallback() {
            // 输入完后返回输入的字符串
            @Override
            public void onInputComplete(String psw) {
                inputPwd = psw;
                confirmButton.setEnabled(true);
            }

            @Override
            public void onInputIncomplete() {
                confirmButton.setEnabled(false);
            }
        });

        ImageView closeBtn = (ImageView)view.findViewById(R.id.close_dialog_img);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored paypwd holds a digest, so the typed password is passed through
                // payPwdDigest before comparing; only a match reaches the network, and the request
                // itself carries the plain input.
                if(PrefsUtils.payPwdDigest(inputPwd).equals(PrefsUtils.getString("Facai","paypwd"))){ //比较密码是否正确，正确则提交支付，错误提示密码有误，支付成功后让dialog消失。

                    loadingDialog.show();
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("username",username);
                    params.put("authorization",authorization);
                    params.put("payPwd",inputPwd);
                    // The parameter map is turned into a string by AppUtils.mapToString and posted
                    // to freshProPath.
                    ApiClient.getInstance().postParameters(ApiUrls.freshProPath, AppUtils.mapToString(params),new ApiClient.ResultCallback() {
                        @Override
                        public void onSuccessWithData(String json) {
                            loadingDialog.dismiss();
                            success_bean bean =GsonUtils.fromJson(json,success_bean.class);
                            // Putting the constant first keeps a null code from throwing; any
                            // other code just shows the server message and leaves the dialog open
                            // for another try.
                            if ("success".equals(bean.getCode())){

                                Intent intent =new Intent(MyCardDetail_Activity.this,PaySuccessActivity.class);
                                // Label "2" and the parsed bean are handed to PaySuccessActivity
                                // as extras.
                                intent.putExtra("label","2");
                                intent.putExtra("result",bean);
                                startActivity(intent);
                                finish();
                                ToastUtils.show(bean.getMsg());
                                // Dismissing fires WindowAlphaResetListener, which restores full
                                // window alpha.
                                payDialog.dismiss();
                            }else{
                                ToastUtils.show(bean.getMsg());
                            }
                        }
                        @Override
                        public void onRequestFailed() {
                        }
                    });
                }else{ //错误提示密码有误
                    errorText.setVisibility(View.VISIBLE);
                    final Animation animation = AnimationUtils.loadAnimation(MyCardDetail_Activity.this, R.anim.text_shake_anim);
                    errorText.startAnimation(animation);
                    errorText.setVisibility(View.INVISIBLE);
                }
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPayDialog();
            }
        });

        // The listener restores alpha on every dismissal path, close button or success, balancing
        // the dim applied on the next line.
        payDialog.setOnDismissListener(new WindowAlphaResetListener());
        setWindowAlpha(0.5f);

    }
    public void dismissPayDialog(){ //隐藏
        if (payDialog != null && payDialog.isShowing()){
            payDialog.dismiss();
        }
    }
    /**
     * Changes the alpha of the whole activity window through its layout params; 0.5f dims it
     * behind the dialog and 1f restores it.
     */
    public void setWindowAlpha(float alpha) {
        android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }
    class WindowAlphaResetListener implements DialogInterface.OnDismissListener {
        @Override
        public void onDismiss(DialogInterface dialog) {
            setWindowAlpha(1f);
        }
    }
    @Override
    public void onBackPressed() {
        // Finishes directly instead of running the default back handling.
        finish();
    }
}
