/*
 * Builds its WebView in code as the whole content, so the view is the content frame's first child;
 * the URL is loaded exactly as given.
 */
package com.zennozo.calendar.id;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the page of the "surl" extra.
 */
public class LaunchWebActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("surl"));
    }
}
