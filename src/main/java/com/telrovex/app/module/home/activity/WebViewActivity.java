/*
 * Loads the url extra into a WebView with JavaScript enabled and media allowed to play without a
 * tap, under the title extra. A default WebViewClient keeps navigation inside the view, and the
 * WebView is destroyed before the activity is.
 */
package com.telrovex.app.module.home.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.base.activity.BKBaseActivity;
import com.telrovex.app.util.ActivityStack;

/**
 * Built-in player: shows the page or video at the "url" extra in a WebView under the "title"
 * extra.
 */
public class WebViewActivity extends BKBaseActivity {
    private WebView wvWebView;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_break_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_back).setOnClickListener(v -> ActivityStack.getManager().finishActivity(this));
        wvWebView = findViewById(R.id.wv_WebView);
        WebSettings webSettings = wvWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Lets media start without a tap, so a video page can begin playing once it loads.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // A plain WebViewClient keeps followed links in this WebView instead of passing them to
        // another app.
        wvWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        wvWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        wvWebView.destroy();
        super.onDestroy();
    }
}
