/*
 * Shows the product's Q&A picture in a WebView, in the same way as the detail tab. createView
 * reads the "bean" argument and binds the views from the shared tab layout. initView sets up the
 * web view and loads a one-image HTML page built from the product's Q&A address. A progress bar
 * tracks loading until it reaches 100.
 */
package com.example.wby.facaizhu.fragment.free;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.bean.free_beanv3;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.fragment.BaseFragment;
import com.example.wby.facaizhu.view.CustScrollView;
import com.example.wby.facaizhu.view.ObservableWebView;

public class FreeVertical2SecondDetail_Fragment extends BaseFragment {
    private ObservableWebView webView;
    private free_beanv3.ProductBean product;
    private ProgressBar progressBar;
    private CustScrollView scrollView;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The bean is required here, because initView reads its Q&A address.
        product = getArguments().getParcelable("bean");
        // Same layout and ids as the detail tab, inflated with the application context and no
        // parent.
        View view = View.inflate(AppUtils.getAppContext(), R.layout.free_detail_vertical2_firsttab, null);
        scrollView = (CustScrollView) view.findViewById(R.id.csv_question);
        webView = (ObservableWebView) view.findViewById(R.id.free_first_web);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        return view;
    }

    @Override
    public void initView(View childView, Bundle savedInstanceState) {
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        // The wide viewport, overview mode and single-column layout fit the content to the screen,
        // and zoom is disabled.
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar disappears at 100. Below that, it shows the current percentage.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar
                            .setProgress(newProgress);
                    //设置当前进度值
                }
                Log.e("applog", "进度：：" + newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading keeps followed links in this web view.
                view.loadUrl(url);
                return true;
            }


            @Override
            public void onPageFinished(WebView view, String s) {
                super.onPageFinished(view, s);
            }


            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }
        });

        webView.loadDataWithBaseURL(null, "<HTML><body style=\"margin:0px;padding:0px;\"><IMG src=\"http://" +
                TextUtils.htmlEncode(product.getQaUrl())
                + "\"  style=\"margin:0px;padding:0px;width:100%;height:?;\"/></body></HTML>", "text/html", "utf-8", null);
    }


}
