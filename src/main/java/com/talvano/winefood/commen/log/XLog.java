/*
 * Thin gate over android.util.Log: each call writes only when MConfig.LOG is true, and the
 * overloads without a tag use the fixed tag.
 */
package com.talvano.winefood.commen.log;

import android.util.Log;

import com.talvano.winefood.commen.MConfig;

/**
 * Log that writes only while MConfig.LOG is on; the message may be a format for args.
 */
public class XLog {
    private static final String TAG = "XLog";

    public static void e(String msg, Object... args) {
        e(TAG, msg, args);
    }

    public static void e(String tag, String msg, Object... args) {
        if (MConfig.LOG) {
            Log.e(tag, format(msg, args));
        }
    }

    public static void d(String msg, Object... args) {
        d(TAG, msg, args);
    }

    public static void d(String tag, String msg, Object... args) {
        if (MConfig.LOG) {
            Log.d(tag, format(msg, args));
        }
    }

    private static String format(String msg, Object... args) {
        // Without args the message is logged as is, so a % in it is not read as a format; a null
        // message becomes "null".
        return args == null || args.length == 0 ? String.valueOf(msg) : String.format(msg, args);
    }
}
