/*
 * Shows a splash image and, during a two-second fade, checks any stored authorization token with
 * the server, then routes the user onward and closes itself. The image comes from a file under
 * external storage named in preferences, or else from the bundled drawable. If a welcome URL is
 * stored, tapping the image moves on early and opens that URL. The network callback writes
 * isAuthorized, and both the fade's end and the image tap copy it into BaseApplication.isLogin
 * before calling navigateNext. navigateNext sends first-time users to the guide and everyone else
 * to the main screen, optionally followed by a web page taken from the launch intent and by the
 * gesture lock.
 */
package com.example.wby.facaizhu.activity.welcome;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.api.ApiClient;
import com.example.wby.facaizhu.api.ApiUrls;
import com.example.wby.facaizhu.activity.MainActivity;
import com.example.wby.facaizhu.activity.guide.guideActivity;
import com.example.wby.facaizhu.activity.homepage.GestureVerifyActivity;
import com.example.wby.facaizhu.activity.webview;
import com.example.wby.facaizhu.activity.webview_new;
import com.example.wby.facaizhu.application.BaseApplication;
import com.example.wby.facaizhu.bean.indate_bean;
import com.example.wby.facaizhu.util.GsonUtils;
import com.example.wby.facaizhu.util.Logger;
import com.example.wby.facaizhu.util.ImageLoader;
import com.example.wby.facaizhu.util.PrefsUtils;
import com.example.wby.facaizhu.util.AppUtils;

import java.io.File;
import java.util.HashMap;

public class Welcome_Activity extends Activity {

    /**
     * Starts false and becomes true only when the authorization check returns a result other than
     * "error". Whatever value it holds when the fade ends or the image is tapped is what gets
     * published.
     */
    private Boolean isAuthorized = false;
    /**
     * Holds the launch time in milliseconds until the authorization response arrives, then is
     * overwritten with the elapsed time, which is only logged.
     */
    private long startTime ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BaseApplication.welcome = true;

        startTime = System.currentTimeMillis(); ;

        View view = View.inflate(this, R.layout.welcome, null);
        setContentView(view);

        final ImageView wel = (ImageView) findViewById(R.id.wel);

        // An empty welcomepic preference means there is no custom image, so the bundled drawable
        // is shown.
        if ("".equals(PrefsUtils.getRawString("Facai", "welcomepic"))) {
            wel.setImageResource(R.drawable.fcz);
        } else {
            // The preference holds a path relative to the external storage root; if that file is
            // gone the bundled drawable is used, so a stale preference never leaves the view
            // blank.
            if (new File(Environment.getExternalStorageDirectory(), PrefsUtils.getRawString("Facai", "welcomepic")).exists()) {
                File imageFile = new File(Environment.getExternalStorageDirectory(), PrefsUtils.getRawString("Facai", "welcomepic"));
                ImageLoader.loadFile(imageFile.getAbsolutePath(), wel);
            } else {
                wel.setImageResource(R.drawable.fcz);
            }

        }


        // The tap handler is attached only when a welcome URL is stored; otherwise taps do nothing
        // and only the fade's end moves on.
        if (!PrefsUtils.getRawStringOrDefault("Facai", "welcomeurl", "").equals("")) {
            wel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BaseApplication.isLogin = isAuthorized;
                    // navigateNext starts the next screens and finishes this activity before the
                    // URL is opened.
                    navigateNext();
                    AppUtils.openUrl(PrefsUtils.getRawString("Facai", "welcomeurl"));
                }
            });
        }


        // The login check runs only when an authorization value is stored, and the stored username
        // is sent along with it.
        if (PrefsUtils.getString("Facai", "authorization")
                != "") {
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("authorization", PrefsUtils.getString("Facai", "authorization"));

            params.put("username", PrefsUtils.getString("Facai", "username"));

            ApiClient.getInstance().postParameters("/User/checkAuthorization",
                    AppUtils.mapToString(params), new ApiClient.ResultCallback() {

                        // A failed request leaves isAuthorized false, so the user continues as
                        // logged out.
                        @Override
                        public void onRequestFailed() {

                        }

                        @Override
                        public void onSuccessWithData(String data) {


                            Logger.d("wby", "登录" + data);

                            indate_bean auth = GsonUtils.fromJson(data, indate_bean.class);
                            // Only an end value of exactly "error" counts as rejected; any other
                            // value, including null, marks the user authorized.
                            if ("error".equals(auth.getEnd())) {
                                isAuthorized = false;
                            } else {
                                isAuthorized = true;
                            }
                            // Turns startTime from a timestamp into the number of milliseconds
                            // spent waiting for the response.
                            startTime = System.currentTimeMillis() - startTime;
                            Logger.d("wby", "time" + startTime );
                        }
                    });
        } else {
            // With no stored token, the login state is cleared right away and no request is made.
            BaseApplication.isLogin = false;
        }
        // The fade runs from 70% to full opacity over 2000 ms, and its end is what normally
        // triggers navigation.
        AlphaAnimation fade = new AlphaAnimation(0.7f, 1.0f);
        fade.setDuration(2000);
        view.startAnimation(fade);
        fade.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Publishes whatever the authorization check has produced so far before leaving
                // the splash.
                BaseApplication.isLogin = isAuthorized;

                navigateNext();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
    }

    // 重写返回事件，不可返回
    @Override
    public void onBackPressed() {
    }


    private void navigateNext() {
        // An empty isfrist preference marks a first launch, which goes to the guide and skips the
        // intent URLs and the gesture lock.
        if (PrefsUtils.getString("Facai", "isfrist").equals("")) {
            startActivity(new Intent(Welcome_Activity.this, guideActivity.class));
        } else {
            Intent intent = new Intent(Welcome_Activity.this, MainActivity.class);
            // The main screen is started first; the optional web page and the gesture lock are
            // started after it.
            startActivity(intent);


            // If both url1 and url2 are present, url1 wins. The two open in different web view
            // activities; url2 only when it is one of the app's own pages.
            if (getIntent().getStringExtra("url1") != null && !"".equals(getIntent().getStringExtra("url1"))) {
                Logger.i("yo", "lilo1");
                Intent i = new Intent(AppUtils.getAppContext(), webview.class);
                i.putExtra("url", getIntent().getStringExtra("url1"));
                startActivity(i);
            } else if (getIntent().getStringExtra("url2") != null && !"".equals(getIntent().getStringExtra("url2"))
                    && isOwnPage(getIntent().getStringExtra("url2"))) {
                Logger.i("yo", "lilo2");
                Intent i = new Intent(AppUtils.getAppContext(), webview_new.class);
                i.putExtra("url", getIntent().getStringExtra("url2"));
                startActivity(i);
            }

            //跳转到手势密码
            if (PrefsUtils.getBoolean(
                    "Facai", "isSet")&&isAuthorized) {
                // The gesture lock is shown only when a gesture is set in preferences and the
                // stored token was accepted.
                startActivity(new Intent(AppUtils.getAppContext(), GestureVerifyActivity.class));
            }

        }
        // Finishes in both branches so the splash does not stay behind the next screen.
        finish();
    }

    /**
     * Any app can launch the splash with extras, and webview_new hands its JavaScript bridge to the
     * page it loads, so a page from the launching intent must be on the app's own server.
     */
    private static boolean isOwnPage(String url) {
        // A value without "://" gets an https scheme first, because without a scheme Uri.parse
        // reports no host and the check would fail. The resulting host must then equal the host of
        // ApiUrls.baseUrl, ignoring case.
        String host = Uri.parse(url.contains("://") ? url : "https://" + url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(ApiUrls.baseUrl).getHost());
    }

}
