package com.talvano.winefood.wxapi;

import android.app.Activity;

import com.talvano.winefood.pay.IPayBean;

/**
 * Stand-in for the screen that WeChat pay reports its result to (the billing service cannot be
 * had here). WeChat never answers here, so it only keeps the listener that IPayBean sets.
 */
public class WXPayEntryActivity extends Activity {
    public static IPayBean.OnResultListener listener;
}
