package com.talvano.winefood.pay;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Stand-in for Alipay (the billing service cannot be had here): answers as BillingStandIn says,
 * for the order that the order string's out_trade_no names.
 */
public class ALPay extends IPayBean {

    public ALPay(Context context, String orderInfo) {
        BillingStandIn.answer(this, "out_trade_no",
                TextUtils.isEmpty(orderInfo) ? null : Uri.parse("?" + orderInfo).getQueryParameter("out_trade_no"));
    }
}
