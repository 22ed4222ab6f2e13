/*
 * Lets the user create a gesture password by drawing the same pattern twice. GestureContentView
 * reports each drawn pattern as a string to onPatternInput; the first valid one is kept in
 * firstPattern and shown on the LockIndicator, and the next one must equal it. On a match the
 * pattern is stored in the "Facai" preferences under PARAM_INTENT_CODE together with isSet set to
 * true, and the activity finishes. Patterns shorter than four characters are rejected without
 * advancing the step, and the cancel image finishes without saving anything.
 */
package com.example.wby.facaizhu.activity.homepage;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.util.PrefsUtils;
import com.example.wby.facaizhu.util.ToastUtils;
import com.example.wby.facaizhu.view.GestureContentView;
import com.example.wby.facaizhu.view.GestureDrawline;
import com.example.wby.facaizhu.view.LockIndicator;

/**
 * 创建手势密码界面
 */
public class CreateGesturePasswordActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView cancelButton;
    private LockIndicator lockIndicator;
    private TextView tipText;
    private FrameLayout container;
    private GestureContentView contentView;

    private String pendingPattern = null;
    /**
     * Cleared after the first valid pattern and never set back, so every later valid pattern is
     * compared against firstPattern.
     */
    private boolean isFirstStep = true;
    private String firstPattern = null;
    private String code = null;
    private boolean isSet = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gesture_password_activity);
        initViews();
        bindListeners();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        cancelButton = (ImageView) findViewById(R.id.text_cancel);
        lockIndicator = (LockIndicator) findViewById(R.id.lock_indicator);
        tipText = (TextView) findViewById(R.id.text_tip);
        container = (FrameLayout) findViewById(R.id.gesture_container);
        contentView = new GestureContentView(this, false, ""
                , new GestureDrawline.GestureListener() {

            @Override
            public void onCheckPassed() {
            }

            @Override
            public void onCheckFailed() {
            }

            @Override
            public void onPatternInput(String inputPattern) {

                // Returning here skips the step change at the end, so a too-short first attempt
                // still counts as the first step.
                if (!isValidPattern(inputPattern)) {
                    tipText.setText(Html.fromHtml("<font color='#ff5b45'>最少连接4个点, 请重新输入</font>"));
                    contentView.clearPattern(0L);
                    return;
                }

                // The first pattern is shown on the indicator and cleared at once so the user can
                // redraw it.
                if (isFirstStep) {
                    firstPattern = inputPattern;
                    updateView(inputPattern);
                    contentView.clearPattern(0L);
                    tipText.setText(R.string.setup_gesture_pattern_again);
                    tipText.setTextColor(Color.parseColor("#00aaee"));
                } else {
                    // On a mismatch the tip shakes and the wrong pattern stays drawn for 1300 ms
                    // before clearing, while firstPattern is kept for the next try.
                    if (inputPattern.equals(firstPattern)) {
                        ToastUtils.show("设置成功");
                        tipText.setText("设置成功！");
                        tipText.setTextColor(Color.parseColor("#00aaee"));
                        // Both the pattern string and the isSet flag are written before finish, so
                        // a successful setup is persisted even if the activity is closed right
                        // after.
                        PrefsUtils.putString("Facai","PARAM_INTENT_CODE", firstPattern);
                        isSet = true;
                        PrefsUtils.putBoolean("Facai","isSet",isSet);
                        contentView.clearPattern(0L);
                        finish();
                    } else {
                        tipText.setText(Html.fromHtml("<font color='#ff5b45'>设置失败，请重新绘制</font>"));
                        Animation animation = AnimationUtils
                                .loadAnimation(CreateGesturePasswordActivity.this, R.anim.shake);
                        tipText.startAnimation(animation);
                        contentView.clearPattern(1300L);
                    }
                }

                // Runs after either branch; on the second step it simply keeps the value false.
                isFirstStep = false;
            }
        });
        contentView.setParentView(container);
        // An empty path clears the indicator before the first pattern is drawn.
        updateView("");
    }


    private void bindListeners() {
        cancelButton.setOnClickListener(this);
    }

    /**
     * 更新界面
     *
     * @param pattern
     */
    private void updateView(String pattern) {
        lockIndicator.setPath(pattern);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * A pattern is valid when it is non-empty and at least 4 characters long, which the rejection
     * tip presents as at least four connected points.
     */
    private boolean isValidPattern(String pattern) {
        return !TextUtils.isEmpty(pattern) && pattern.length() >= 4;
    }

}
