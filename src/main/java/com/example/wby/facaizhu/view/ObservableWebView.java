/*
 * A WebView subclass that adds only the constructor layout inflation uses, so it behaves just like
 * WebView.
 */
package com.example.wby.facaizhu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView of the product detail tabs. Its callers use only WebView's own methods.
 */
public class ObservableWebView extends WebView {

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
