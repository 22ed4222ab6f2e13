/*
 * Counts down on a TextView used as a resend button. While counting, the view is disabled, drawn
 * in the word color and shows the seconds left; at the end it is enabled again, turned blue and
 * shows the resend prompt.
 */
package com.example.wby.facaizhu.util;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.example.wby.facaizhu.R;

public class ResendTimer extends CountDownTimer {


    private TextView textView;

    // 参数依次是 总时长,和计时的时间间隔,(需要使用的textView)
    public ResendTimer(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        textView.setTextColor(AppUtils.getColor(R.color.blue));
        textView.setText("再次发送");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        textView.setTextColor(AppUtils.getColor(R.color.word));
        // Integer division truncates, so 59 500 ms left shows 59.
        textView.setText("("+millisUntilFinished/1000+"s)已发送");
    }

}
