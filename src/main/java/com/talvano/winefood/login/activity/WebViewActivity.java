/*
 * Shows a web page under a title bar. initData reads the "title" and "url" intent extras, sets the
 * title, configures the web view and then loads the URL. The back icon closes the screen, and newP
 * returns null, so no presenter is used.
 */
package com.talvano.winefood.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvano.winefood.R;
import com.talvano.winefood.commen.mvp.XActivity;
import com.talvano.winefood.commen.utils.StatusBarUtils;
import com.tencent.bugly.beta.ui.H5WebView;

/**
 * web
 */
public class WebViewActivity extends XActivity {
    @BindView(R.id.web)
    public H5WebView web;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtils.changeStatusBarTextColor(context, true);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        tvTitle.setText(title);
        String url = intent.getStringExtra("url");
        // Settings are applied before loadUrl so the first page load already uses them.
        initWeb();
        web.loadUrl(url);
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initListener() {

    }

    private void initWeb() {
        WebSettings webSettings = web.getSettings();
        // Wide viewport together with overview mode scales the page to fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadsImagesAutomatically(true);
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
