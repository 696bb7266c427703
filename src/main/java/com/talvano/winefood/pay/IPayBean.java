/*
 * Base type for payment objects. It holds the listener that receives the payment outcome.
 */
package com.talvano.winefood.pay;

import com.talvano.winefood.wxapi.WXPayEntryActivity;

public class IPayBean {
    public interface OnResultListener {
        void onPaySuccess();

        void onPayFail();

    }

    public OnResultListener listener;

    public void setOnResultListener(OnResultListener listener) {
        // The listener is also stored in a static field of WXPayEntryActivity, so each call
        // replaces the one that WXPayEntryActivity will use.
        WXPayEntryActivity.listener = listener;
        this.listener = listener;
    }
}
