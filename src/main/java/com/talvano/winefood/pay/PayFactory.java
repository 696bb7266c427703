/*
 * Maps a payment-type constant to a concrete IPayBean that callers then give a result listener.
 */
package com.talvano.winefood.pay;

import android.content.Context;

import com.google.gson.Gson;
import com.talvano.winefood.order.bean.ShopOrderDetailBean;

public class PayFactory {
    public static final int BALANCE = 1;
    public static final int ALPAY = 2;
    public static final int WXPAY = 3;

    /**
     * data is interpreted per type: ALPAY receives it as a string, WXPAY parses it as JSON, and
     * BALANCE does not read it.
     */
    public static IPayBean createPay(int type, Context context, String data) {
        switch (type) {
            case ALPAY://支付宝支付
                return new ALPay(context, data);
            case BALANCE:
                return new BalancePay();
            case WXPAY:
                // Gson builds the WeChat parameters from the JSON text, for example from the
                // serialized PayInfo sent by OrderDetailPresent.
                WxPayBean bean = new Gson().fromJson(data, WxPayBean.class);
                return new WXPay(context, bean);
            default:
                // An unknown type returns null, so a caller that chains setOnResultListener would
                // throw.
                return null;
        }
    }

    public static IPayBean createPay(Context context, ShopOrderDetailBean order) {
        // This overload always returns a WXPay built on a default-constructed WxPayBean.
        return new WXPay(context, new WxPayBean());
    }
}
