/*
 * Hosts an https page named by the "url" extra in a WebView with a title chosen from that address.
 * For the beginner-task page it also exposes a JavaScript bridge named "android". In onStart, a
 * logged-in user's task page first fetches data from the server, stores it in jsonContent, then
 * registers JsBridge and loads the page. The page reads that data through getContent and opens
 * native screens through the open* methods. Two of those can be switched off for the rest of the
 * activity by canNotqlz and canNotqlq. Back navigates the page history before closing.
 */
package com.example.wby.facaizhu.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.activity.homepage.MyCardDetail_Activity;
import com.example.wby.facaizhu.activity.homepage.MyCard_Activity;
import com.example.wby.facaizhu.api.ApiClient;
import com.example.wby.facaizhu.application.BaseApplication;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.util.Logger;
import com.example.wby.facaizhu.util.PrefsUtils;

import java.util.HashMap;

public class webview_new extends AppCompatActivity {
    private ProgressBar progressBar;
    public WebView web;
    /**
     * Server response returned to the page by getContent; stays empty until the request in onStart
     * succeeds.
     */
    private String jsonContent = "";
    private String pageUrl = "";
    /**
     * Gate for openTz; only canNotqlz changes it, and only to false, so once off it stays off
     * while this activity lives.
     */
    private Boolean tzEnabled = true;
    /**
     * Gate for openLq, cleared only by canNotqlq.
     */
    private Boolean lqEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web);
        TextView titleText = (TextView) findViewById(R.id.tit);
        ImageView backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        pageUrl = getIntent().getStringExtra("url");

        if (pageUrl.contains("xinshourenwu")) {
            titleText.setText("新手任务");
        } else if (pageUrl.contains("question")) {
            titleText.setText("常见问题");
        } else if (pageUrl.contains("html5/fix/") || pageUrl.contains("html5/exp/")) {
            titleText.setText("电子合同");
        } else {
            titleText.setText("");
        }
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        web = (WebView) findViewById(R.id.webview);

        WebSettings settings = web.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Before Jelly Bean MR1 the cache, file access and automatic window opening by scripts
            // are all turned off.
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            settings.setAllowFileAccess(false);
            settings.setJavaScriptCanOpenWindowsAutomatically(false);
        }
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setProgress(newProgress);
                }
                Log.e("wby", "进度：：" + newProgress);

            }
        });


        web.setWebViewClient(new WebViewClient() {
                                 @Override
                                 public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                     // Every link is loaded in this same WebView, so back can walk
                                     // its history in onBackPressed.
                                     Logger.i("wby", "地址：" + url);
                                     view.loadUrl(url);
                                     return true;
                                 }

                                 @Override
                                 public void onLoadResource(WebView view, String url) {
                                     Logger.d("wby", "onLoadResource:" + url);
                                     super.onLoadResource(view, url);


                                 }

                                 @Override
                                 public void onPageFinished(WebView view, String url) {
                                     Logger.d("wby", "电子：" + url);

                                     Logger.i("wby", "onPageFinished");
                                 }
                             }

        );

    }

    @Override
    protected void onStart() {
        // onStart runs every time the activity becomes visible, so the page is reloaded and, for a
        // logged-in task page, the request repeats. This happens, for example, after returning
        // from a screen that a bridge method opened.
        if (BaseApplication.isLogin) {
            if (pageUrl.contains("xinshourenwu")) {
                HashMap<String, Object> map = new HashMap<>();
                // The stored username and authorization, or "" when absent, are sent as the
                // request parameters.
                map.put("username", PrefsUtils.getStringOrDefault("Facai", "username", ""));
                map.put("authorization", PrefsUtils.getStringOrDefault("Facai", "authorization", ""));
                ApiClient.getInstance().postParameters("/html5/user/wel/info.do", AppUtils.mapToString(map), new ApiClient.ResultCallback() {
                    @Override
                    public void onSuccessWithData(String content) {
                        Logger.i("wby", "H5页面相关请求结果" + content);
                        jsonContent = content;
                        // The bridge is registered before loadUrl so the page sees it on its first
                        // load. If the request fails, nothing is loaded at all.
                        web.addJavascriptInterface(new JsBridge(), "android");
                        web.loadUrl("https://" + pageUrl);
                    }

                    @Override
                    public void onRequestFailed() {

                    }
                });
            } else {
                web.loadUrl("https://" + pageUrl);
                Logger.d("wby", "天呐" + "https://" + pageUrl);
            }
        } else {
            if (pageUrl.contains("xinshourenwu")) {
                // Logged-out users skip the request. getContent then answers with its fixed
                // defaults instead of jsonContent.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    web.addJavascriptInterface(new JsBridge(), "android");
                } else {
                    // Older releases get the "searchBoxJavaBridge_" interface removed and
                    // LegacyJsBridge registered under the same "android" name.
                    web.removeJavascriptInterface("searchBoxJavaBridge_");
                    web.addJavascriptInterface(new LegacyJsBridge(), "android");
                }
                web.loadUrl("https://" + pageUrl);
            } else {
                web.loadUrl("https://" + pageUrl);
                Logger.d("wby", "天呐" + "https://" + pageUrl);
            }

        }
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        // Steps back through the pages loaded in this WebView first; the activity closes only when
        // there is no history left.
        if (web.canGoBack()) {
            web.goBack();
        } else {
            webview_new.this.finish();
        }
    }

    /**
     * Methods the page calls as android.getContent() and so on. Every navigation sends a
     * logged-out user to LoginActivity instead of the target screen.
     */
    public class JsBridge {
        @android.webkit.JavascriptInterface
        public String getContent() {
            // Logged out, the page receives a fixed JSON object with three fields all set to "0".
            if (BaseApplication.isLogin) {
                return jsonContent;
            } else {
                return "{\"shoutou\":\"0\",\"reg\":\"0\",\"xinshoubiao\":\"0\"}";
            }
        }

        @android.webkit.JavascriptInterface
        public void openCk() {

            if (BaseApplication.isLogin) {

                Intent intent = new Intent(webview_new.this, MyCard_Activity.class);
                startActivity(intent);

            } else {

                Intent intent = new Intent(webview_new.this, LoginActivity.class);
                startActivity(intent);

            }

        }

        @android.webkit.JavascriptInterface
        public void openTz() {

            // Does nothing at all once the page has called canNotqlz.
            if (tzEnabled) {
                if (BaseApplication.isLogin) {

                    Intent intent = new Intent(webview_new.this, MyCardDetail_Activity.class);
                    startActivity(intent);

                } else {

                    Intent intent = new Intent(webview_new.this, LoginActivity.class);
                    startActivity(intent);

                }
            }
        }

        @android.webkit.JavascriptInterface
        public void openLq() {
            if (lqEnabled) {
                if (BaseApplication.isLogin) {

                    Intent intent = new Intent(webview_new.this, MainActivity.class);
                    // The "wby" extra set to "gushou" is what tells MainActivity which section to
                    // open.
                    intent.putExtra("wby", "gushou");
                    startActivity(intent);

                } else {

                    Intent intent = new Intent(webview_new.this, LoginActivity.class);
                    startActivity(intent);

                }
            }

        }

        @android.webkit.JavascriptInterface

        public void canNotqlz() {
            tzEnabled = false;

        }

        @android.webkit.JavascriptInterface

        public void canNotqlq() {
            lqEnabled = false;
        }


    }

    public class LegacyJsBridge {


    }

}
