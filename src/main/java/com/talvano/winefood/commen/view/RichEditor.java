/*
 * Shows an HTML string in a WebView.
 */
package com.talvano.winefood.commen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that shows an HTML fragment.
 */
public class RichEditor extends WebView {

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHtml(String html) {
        // The null base URL and explicit UTF-8 mean the string is shown as it is, without a page
        // address behind it.
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
