/*
 * Runs the same countdown as ResendTimer without the color changes. The TextView is disabled while
 * ticking and shows the seconds left, then is enabled again with its get-code text when the timer
 * finishes.
 */
package com.example.wby.facaizhu.util;

import android.os.CountDownTimer;
import android.widget.TextView;

public class SendCodeTimer extends CountDownTimer {

    private TextView textView;

    // 参数依次是 总时长,和计时的时间间隔,(需要使用的textView)
    public SendCodeTimer(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        textView.setText("获取验证码");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        textView.setText("("+millisUntilFinished/1000+"s)已发送");
    }

}
