package com.talvano.winefood.pay;

import android.content.Context;

/**
 * Stand-in for WeChat pay (the billing service cannot be had here): answers as BillingStandIn
 * says; a request without a prepay id is never paid.
 */
public class WXPay extends IPayBean {

    public WXPay(Context context, WxPayBean bean) {
        BillingStandIn.answer(this, "prepay_id", bean == null ? null : bean.prepayid);
    }
}
