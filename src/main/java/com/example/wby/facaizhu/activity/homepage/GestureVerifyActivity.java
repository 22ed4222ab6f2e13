/*
 * Full-screen gesture-lock check shown before the app is used. The user's avatar, username and an
 * intent code are read from the "Facai" preferences. A GestureContentView is then built inside the
 * container, with callbacks for the result. Passing the check sets the shared BaseApplication
 * login flags and closes the screen. Backing out, or choosing to log in again, clears the login
 * flag, and the last two options open LoginActivity.
 */
package com.example.wby.facaizhu.activity.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.activity.LoginActivity;
import com.example.wby.facaizhu.application.BaseApplication;
import com.example.wby.facaizhu.util.ImageLoader;
import com.example.wby.facaizhu.util.PrefsUtils;
import com.example.wby.facaizhu.view.GestureContentView;
import com.example.wby.facaizhu.view.GestureDrawline;

public class GestureVerifyActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView headImage;
    private TextView stateText;
    private FrameLayout container;
    private GestureContentView contentView;

    private TextView forgetGestureText;
    private TextView otherAccountText;

    private String headImageUrl;
    private String username;
    private String intentCode = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must be called before setContentView. Android rejects window
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_gesture_verify);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        initViews();

        initListeners();
    }

    @Override
    public void onBackPressed() {
        // Leaving with back counts as a failed unlock. The app is marked logged out, and the
        // state-change flag tells other screens to react.
        BaseApplication.isLogin = false;
        BaseApplication.LoginStateChange = true;
        finish();
    }

    private void initViews() {

        headImage = (ImageView) findViewById(R.id.gesture_head_img);
        // A missing avatar URL falls back to an empty string before being handed to the circular
        // image loader.
        headImageUrl = PrefsUtils.getStringOrDefault("Facai", "img", "");
        username = PrefsUtils.getString("Facai", "username");
        ImageLoader.loadCircle(headImageUrl, headImage);
        stateText = (TextView) findViewById(R.id.state_text);

        container = (FrameLayout) findViewById(R.id.gesture_container);

        forgetGestureText = (TextView) findViewById(R.id.text_forget_gesture);
        otherAccountText = (TextView) findViewById(R.id.text_other_account);

        // The stored intent code is passed straight to GestureContentView along with true. This
        // activity does not inspect either value itself.
        intentCode = PrefsUtils.getString("Facai", "PARAM_INTENT_CODE");

        contentView = new GestureContentView(this, true, intentCode, new GestureDrawline.GestureListener() {

            @Override
            public void onPatternInput(String inputPattern) {
                // Patterns shorter than four characters are rejected at once with a red hint, and
                // the pattern is cleared with 0. The comparison against the saved gesture happens
                // inside the gesture view and reports back through the two callbacks below.
                if (!isValidGesture(inputPattern)) {
                    stateText.setText(Html.fromHtml("<font color='#ff5b45'>最少连接4个点, 请重新输入</font>"));
                    contentView.clearPattern(0L);
                }

            }

            @Override
            public void onCheckPassed() {

                // Both flags are set before finish, so the screen that resumes sees a logged-in
                // state that has just changed.
                BaseApplication.isLogin = true;
                BaseApplication.LoginStateChange = true;

                contentView.clearPattern(0L);
                finish();
            }

            @Override
            public void onCheckFailed() {
                // A failed check clears the pattern with 1300 instead of the 0 used on the other
                // paths. The error text then shakes using the shake animation resource.
                contentView.clearPattern(1300L);
                stateText.setText(Html.fromHtml("<font color='#ff5b45'>密码错误</font>"));
                Animation animation = AnimationUtils.loadAnimation(GestureVerifyActivity.this, R.anim.shake);

                stateText.startAnimation(animation);
            }
        });

        contentView.setParentView(container);
    }

    private void initListeners() {
        forgetGestureText.setOnClickListener(this);
        otherAccountText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // "Forget gesture" logs the user out and opens the login screen with the stored
            // username passed as an extra. The lock screen is finished so that back does not
            // return to it.
            case R.id.text_forget_gesture:
                BaseApplication.isLogin = false;

                Intent intent = new Intent(this, LoginActivity.class);

                intent.putExtra("username", username);

                startActivity(intent);

                finish();
                break;
            // "Other account" also opens the login screen, but it passes no username.
            case R.id.text_other_account:

                BaseApplication.isLogin = false;
                startActivity(new Intent(this, LoginActivity.class));
                this.finish();
                break;
        }
    }

    /**
     * True only for a non-null, non-empty string of length 4 or more. Example: "1235" passes,
     * while "123", "" and null fail.
     */
    private boolean isValidGesture(String gestureRawStr) {
        return !TextUtils.isEmpty(gestureRawStr) && gestureRawStr.length() >= 4;
    }

}
