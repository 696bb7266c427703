package com.talvano.winefood.pay;

import android.content.Context;
import android.text.TextUtils;

/**
 * Stand-in for Alipay (the billing service cannot be had here): answers as BillingStandIn says.
 */
public class ALPay extends IPayBean {

    public ALPay(Context context, String orderInfo) {
        BillingStandIn.answer(this, !TextUtils.isEmpty(orderInfo));
    }
}
