/*
 * Keeps the Application given to init in a static field and uses it to show short toasts from code
 * that has no Context of its own.
 */
package com.talvano.winefood.commen.utils;

import android.app.Application;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toasts from anywhere, through the application given to init.
 */
public class ToastUtils {
    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }

    public static void showToast(String msg) {
        // Before init, or for a null or empty message, nothing is shown and nothing is thrown.
        if (app != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
