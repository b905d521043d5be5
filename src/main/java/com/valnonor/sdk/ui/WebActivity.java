/*
 * Loads the given url extra in a fresh WebView and titles the page with the title extra;
 * TrumpetClickListener supplies both.
 */
package com.valnonor.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * 显示extra "title"，在WebView里打开extra "url"
 */
public class WebActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
