/*
 * Fluent intent builder bound to the activity it starts from: to, the put methods and requestCode
 * fill the intent, and launch starts it.
 */
package com.talvano.winefood.commen.router;

import android.app.Activity;
import android.content.Intent;

/**
 * Builds and starts an activity intent; with a request code it starts for a result.
 */
public class Router {
    private final Activity from;
    private final Intent intent = new Intent();
    /**
     * -1 means no result is wanted; launch starts for a result only when this is 0 or more.
     */
    private int requestCode = -1;

    private Router(Activity from) {
        this.from = from;
    }

    public static Router newIntent(Activity from) {
        return new Router(from);
    }

    public Router to(Class<?> to) {
        intent.setClass(from, to);
        return this;
    }

    public Router putString(String key, String value) {
        intent.putExtra(key, value);
        return this;
    }

    public Router putInt(String key, int value) {
        intent.putExtra(key, value);
        return this;
    }

    public Router requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public void launch() {
        // With no source activity, launch does nothing.
        if (from == null) {
            return;
        }
        if (requestCode >= 0) {
            from.startActivityForResult(intent, requestCode);
        } else {
            from.startActivity(intent);
        }
    }
}
