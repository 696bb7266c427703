package com.talvano.winefood.pay;

import android.content.Context;

/**
 * Stand-in for WeChat pay (the billing service cannot be had here).
 * Smallest compiling form: the [Orders] issue completes this billing stand-in.
 */
public class WXPay extends IPayBean {

    public WXPay(Context context, WxPayBean bean) {
    }
}
