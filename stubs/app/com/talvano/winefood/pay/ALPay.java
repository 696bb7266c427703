package com.talvano.winefood.pay;

import android.content.Context;

/**
 * Stand-in for Alipay (the billing service cannot be had here).
 * Smallest compiling form: the [Orders] issue completes this billing stand-in.
 */
public class ALPay extends IPayBean {

    public ALPay(Context context, String orderInfo) {
    }
}
