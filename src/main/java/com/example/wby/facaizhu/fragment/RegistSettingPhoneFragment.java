/*
 * First step of registration and its variants: the user enters a phone number, requests an SMS
 * code, enters a six-character code and taps next. The text watcher on both inputs gates the send
 * and next buttons. A send tap starts a 60-second SendCodeTimer and calls requestSmsCode. On "ok"
 * it posts an EventBus EventMessage carrying the event text and the phone number; on failure it
 * cancels the timer and restores the button. A next tap shows a blocking dialog and calls
 * verifyPhoneCode, which on "ok" hands the button, phone and code to the listener set through
 * setListener. Subclasses change layout, type and event.
 */
package com.example.wby.facaizhu.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.api.ApiClient;
import com.example.wby.facaizhu.api.ApiUrls;
import com.example.wby.facaizhu.listener.ViewListeners;
import com.example.wby.facaizhu.bean.MsgBean;
import com.example.wby.facaizhu.bean.message_error_bean;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.util.EventMessage;
import com.example.wby.facaizhu.util.GsonUtils;
import com.example.wby.facaizhu.util.Logger;
import com.example.wby.facaizhu.util.SendCodeTimer;
import com.example.wby.facaizhu.util.ToastUtils;
import com.example.wby.facaizhu.util.ValidateUtils;
import com.example.wby.facaizhu.view.load_dialog;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * 注册设置手机fragment
 * 设置手机号码界面
 */

public class RegistSettingPhoneFragment extends BaseFragment {

    /**
     * Filled by ButterKnife.bind in createView; the watcher and the click handler depend on them
     * being non-null.
     */
    @BindView(R.id.user_phone_text)
    EditText userPhoneText;
    @BindView(R.id.regist_phone_clean_img)
    ImageView registPhoneCleanImg;
    @BindView(R.id.user_auth_code)
    EditText userAuthCode;
    @BindView(R.id.send_code_btn)
    TextView sendCodeBtn;
    @BindView(R.id.next_btn)
    TextView nextBtn;
    @BindView(R.id.facaizhu_user_agreement)
    TextView facaizhuUserAgreement;

    /**
     * Null until setListener is called. A successful verification then only dismisses the dialog
     * and leaves the next button disabled.
     */
    private ViewListeners.OnViewClickListener listener;

    /** The layout, SMS type and sent-code event text; RetrieveFragment and TradePhoneFragment set their own. */
    protected int layout = R.layout.regist_phone_fragment;
    /**
     * The same type goes with both the code request and the verification, so a subclass changes
     * both at once.
     */
    protected String type = "1";
    /**
     * Sent as the first argument of the EventMessage posted after a code is sent, so each subclass
     * can post its own event text.
     */
    protected String event = "显示发送验证码的通知";

    private load_dialog loadingDialog;
    /**
     * Replaced on each send tap and created before requestSmsCode runs, so the reply handlers
     * always find it non-null.
     */
    private SendCodeTimer countDownTimer;

    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The clear icon shows exactly when the phone input is non-empty.
            if (userPhoneText.length() > 0) {
                registPhoneCleanImg.setVisibility(View.VISIBLE);
            } else {
                registPhoneCleanImg.setVisibility(View.INVISIBLE);
            }
            // An invalid number disables both buttons, whatever is in the code field.
            if (!ValidateUtils.isPhoneNumber(userPhoneText.getText().toString())) {
                nextBtn.setEnabled(false);
                sendCodeBtn.setEnabled(false);
            } else {
                // Re-enables only when the label equals the idle text that this class also
                // restores after a failed send; any other label leaves the button as it is.
                if ("获取验证码".equals(sendCodeBtn.getText())){
                    sendCodeBtn.setEnabled(true);
                }
                // The watcher is attached to both inputs, so typing a code re-evaluates this. With
                // a valid phone, "12345" keeps next disabled and "123456" enables it.
                if (userAuthCode.length() == 6) {   //判断code 的长度
                    nextBtn.setEnabled(true);
                } else {
                    nextBtn.setEnabled(false);
                }
            }
        }
    };

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout field, so a subclass's value applies.
        View view = LayoutInflater.from(getActivity()).inflate(layout, null);
        ButterKnife.bind(this, view);

        userPhoneText.addTextChangedListener(phoneWatcher);
        userAuthCode.addTextChangedListener(phoneWatcher);
        loadingDialog = new load_dialog(getActivity()).builder();
        // The dialog cannot be dismissed by the user; only the verification callbacks close it.
        loadingDialog.setCancelable(false);//设置点击窗口时不能关闭界面
        return view;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @OnClick({R.id.regist_phone_clean_img, R.id.send_code_btn, R.id.next_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.regist_phone_clean_img: //清空手机号
                // Clearing fires the watcher, which hides the icon and re-evaluates both buttons.
                userPhoneText.setText("");
                break;
            case R.id.send_code_btn:  //发送验证码
                // Disabled before the request is sent, so further taps cannot send another request
                // while this one is pending.
                sendCodeBtn.setEnabled(false);
                // The total is 60,000 ms with a tick every 1,000 ms.
                countDownTimer = new SendCodeTimer(60 * 1000, 1 * 1000,sendCodeBtn);
                countDownTimer.start();
                // Uses the same type that verifyPhoneCode sends.
                requestSmsCode(userPhoneText.getText().toString(), type);
                userAuthCode.requestFocus();//点击发送验证码后设置焦点在验证码的EditText上
                break;
            case R.id.next_btn://点下一步
                // The number is checked again even though the watcher already gates the button.
                if (ValidateUtils.isPhoneNumber(userPhoneText.getText().toString())) { //如果手机号码符合手机号格式，则进行提交操作
                    nextBtn.setEnabled(false); //设置不可点击，防止多次点击产生多次访问事件
                    loadingDialog.show(); //显示正在提交信息界面
                    // The code is sent as typed; while the button is enabled, the watcher
                    // guarantees it has six characters.
                    verifyPhoneCode(userPhoneText.getText().toString(), userAuthCode.getText().toString(), type);
                } else {
                    ToastUtils.show("请输入正确的手机号码");
                }
                break;
            default:
                break;
        }
    }

    /*确认验证码是否正确*/
    private void verifyPhoneCode(String phoneNum, String code, String type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("username",phoneNum);
        params.put("code",code);
        params.put("type",type);

        ApiClient.getInstance().postParameters(ApiUrls.checkIdentifyingCodePath, AppUtils.mapToString(params), new ApiClient.ResultCallback() {
            @Override
            public void onSuccessWithData(String result) {
                // The dialog is dismissed before parsing, so it closes on both outcomes.
                loadingDialog.dismiss(); //隐藏提交对话框
                MsgBean response = GsonUtils.fromJson(result, MsgBean.class);

                // The listener receives the phone and code read from the inputs when the reply
                // arrives, not the values that were sent.
                if ("ok".equals(response.getEnd())) {  //判断 data 里面的end 状态是否是 ok
                    if (listener != null) { //判断接口是否为空
                        listener.onClick(nextBtn, userPhoneText.getText().toString(), userAuthCode.getText().toString()); //传输手机，验证码
                    }
                } else {
                    // Next stays disabled after success and is re-enabled only here and on a
                    // failed request.
                    nextBtn.setEnabled(true);
                    ToastUtils.show(response.getMessage());  //显示服务器端返回的错误信息
                }
            }

            @Override
            public void onRequestFailed() {
                // A failed request also restores the button and closes the dialog.
                nextBtn.setEnabled(true);
                loadingDialog.dismiss(); //隐藏提交对话框
            }
        });
    }

    /*发送验证码*/
    private void requestSmsCode(String phoneNum, String type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("username",phoneNum);
        params.put("type",type);

        // Posts the phone number and type; the reply drives the timer and the send button.
        ApiClient.getInstance().postParameters(ApiUrls.identifyingCodePath, AppUtils.mapToString(params), new ApiClient.ResultCallback() {
            @Override
            public void onSuccessWithData(String result) {

                try {
                    // A parse failure here skips the normal branches and goes to the fallback
                    // parse below.
                    MsgBean response = GsonUtils.fromJson(result, MsgBean.class); //解析回调字符串，转换成对象
                    if ("ok".equals(response.getEnd())) {//如果data 里面的end 为ok 状态，则表示，验证码发送成功
                        Logger.i("wby", "返回是" + result);
                        // The phone number is read from the input at reply time.
                        EventBus.getDefault().post(new EventMessage(event, userPhoneText.getText().toString()));
                    } else {  //如果data 里面的end 状态不是ok ，则表示发送失败
                        /*关闭计时器*/
                        countDownTimer.cancel();
                        // Restoring the exact idle label is what lets the watcher re-enable this
                        // button later.
                        sendCodeBtn.setText("获取验证码");
                        sendCodeBtn.setEnabled(true);
                        ToastUtils.show(response.getMessage());//显示具体的错误信息
                    }
                } catch (Exception e) {  //当转换失败后，则可能是短信提示信息
                    try {
                        // The reply is tried as a second message shape; if that also fails, the
                        // fixed notice below is shown.
                        message_error_bean bean = GsonUtils.fromJson(result, message_error_bean.class); //转换短信提示
                        ToastUtils.show(bean.getMessage());
                    } catch (Exception e1) {
                        //显示一天只能发5条短信的提示
                        ToastUtils.show("一天只能发5条");
                    } finally {
                        /*关闭计时器*/
                        countDownTimer.cancel();
                        // Runs whichever parse succeeded, so a failed send always stops the
                        // countdown and restores the button.
                        sendCodeBtn.setText("获取验证码");
                        sendCodeBtn.setEnabled(true);
                    }
                }

            }

            // Does nothing: the timer started in onClick keeps running, and this class does not
            // re-enable the send button.
            @Override
            public void onRequestFailed() {

            }
        });
    }

    /**
     * Must be set before verification succeeds; a reply that arrives while the listener is null is
     * not forwarded.
     */
    public void setListener(ViewListeners.OnViewClickListener listener) {
        this.listener = listener;
    }

}
