/*
 * Shows the title extra and loads the url extra in a WebView that is the whole content view. The
 * plain WebViewClient keeps followed links inside this WebView instead of handing them to another
 * app.
 */
package com.talviren.ttzc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Detail page: the "title" extra in the title bar, the "url" extra loaded in a WebView.
 */
public class MyWebActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
