/*
 * Shows one image at full width inside a WebView: a bundled asset when the "url" extra is
 * "aboutus.jpg", otherwise a remote image built from that extra, under a title bar that fades in
 * as the user scrolls. onCreate sets up the window, the WebView and every listener. The
 * ObservableScrollView callback switches between a floating back button at the very top and the
 * title bar elsewhere, passing the scroll offset to updateTitleAlpha. Both back controls end in
 * onBackPressed, which detaches and destroys the WebView before finishing.
 */
package com.example.wby.facaizhu.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.view.ObservableScrollView;
import com.zhy.autolayout.AutoRelativeLayout;

public class webview extends AppCompatActivity {
    public WebView webView;
    private ProgressBar progressBar;
    private ObservableScrollView scrollView;
    private AutoRelativeLayout titleBar;
    private ImageView backButton;
    private ImageView altBackButton;
    private AutoRelativeLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Let the content draw behind a transparent status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            // On Lollipop and later, the translucent flag is cleared and the status bar is painted
            // transparent instead; layout flags let the content extend under it. KitKat only has
            // the translucent flag.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        setContentView(R.layout.web_no);
        webView = (WebView) findViewById(R.id.webview);


        container = (AutoRelativeLayout) findViewById(R.id.ww);

        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        scrollView = (ObservableScrollView) findViewById(R.id.long_sv);

        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Once the bar is hidden at 100, nothing here makes it visible again for later
                // loads.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setProgress(newProgress);
                }
                Log.e("wby", "进度：：" + newProgress);
            }
        });


        webView.setWebViewClient(new WebViewClient() {
                                     @Override
                                     public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                         // Loading the link here and returning true keeps
                                         // navigation inside this WebView instead of handing it to
                                         // another app.
                                         view.loadUrl(url);
                                         return true;
                                     }

                                     @Override
                                     public void onPageFinished(WebView view, String url) {
                                         super.onPageFinished(view, url);


                                     }

                                     @Override
                                     public void onLoadResource(WebView view, String url) {
                                         super.onLoadResource(view, url);


                                     }


                                 }

        );

        String url = getIntent().getStringExtra("url");
        if ("aboutus.jpg".equals(url)) {
            webView.loadDataWithBaseURL(null,
                    "<HTML><body style=\"margin:0px;padding:0px;\"><IMG src=\"file:///android_asset/gyfcz.png\"  style=\"margin:0px;padding:0px;width:100%;height:?;\"/></body></HTML>",
                    "text/html", "utf-8", null);
        } else {
            webView.loadDataWithBaseURL(null,
                    "<HTML><body style=\"margin:0px;padding:0px;\"><IMG src=\"http://" + TextUtils.htmlEncode(url == null ? "null" : url) + "\"  style=\"margin:0px;padding:0px;width:100%;height:?;\"/></body></HTML>",
                    "text/html", "utf-8", null);
        }


        scrollView = (ObservableScrollView) findViewById(R.id.long_sv);
        titleBar = (AutoRelativeLayout) findViewById(R.id.long_hehe);
        backButton = (ImageView) findViewById(R.id.long_back);
        altBackButton = (ImageView) findViewById(R.id.long_img_b1);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only while this button is shown, which the scroll listener allows only at
                // offset 0.
                if (backButton.getVisibility() == View.VISIBLE) {
                    onBackPressed();
                }
            }
        });
        altBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only while the title bar is visible, that is, once the page has scrolled
                // away from the top.
                if (titleBar.getVisibility() == View.VISIBLE) {
                    onBackPressed();
                }
            }
        });
        scrollView.setScrollViewListener(new ObservableScrollView.OnScrollListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {

                // At the top the bare back button shows and the bar is hidden. Any other offset
                // swaps them and fades the bar by how far the page has scrolled.
                if (y == 0) {
                    backButton.setVisibility(View.VISIBLE);
                    titleBar.setVisibility(View.GONE);
                } else {
                    backButton.setVisibility(View.GONE);
                    titleBar.setVisibility(View.VISIBLE);
                    updateTitleAlpha(y);
                }
            }
        });


    }

    /**
     * Divisor for turning a scroll offset into alpha. updateTitleAlpha recomputes it on every
     * call.
     */
    int scale;

    /**
     * Maps the offset linearly onto the title bar background's alpha 0..255 over scale*255 pixels.
     * Integer division means 1280..2559 px screens give 1+2=3, the same as smaller ones, and 2560
     * gives 4. Example with scale 4: y=600 sets alpha 150, the full 255 is reached at y=1020, and
     * anything beyond is clamped to 255.
     */
    private void updateTitleAlpha(int y) {


        if (AppUtils.getScreenHeight() >= 1280) {
            scale = (AppUtils.getScreenHeight() / 1280) + 2;
        } else {
            scale = 3;
        }

        if (y >= 0 && y <= scale * 255) {
            titleBar.getBackground().setAlpha(y / scale);

        } else if (y < 0) {
            titleBar.getBackground().setAlpha(0);
        } else {
            titleBar.getBackground().setAlpha(255);
        }

    }


    @Override
    public void onBackPressed() {
        // WebView.destroy expects the view to be detached from the hierarchy, so the container is
        // emptied first. After destroy the WebView must not be used, so finish follows directly.
        container.removeAllViews();
        webView.destroy();
        this.finish();
    }

}
