package com.talvano.winefood.wxapi;

import android.app.Activity;

import com.talvano.winefood.pay.IPayBean;

/**
 * Stand-in for the screen that WeChat pay reports its result to (the billing service cannot be
 * had here). Smallest compiling form: the [Orders] issue completes this billing stand-in.
 */
public class WXPayEntryActivity extends Activity {
    public static IPayBean.OnResultListener listener;
}
