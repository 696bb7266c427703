/*
 * Retries payment for a failed order and hands the raw server reply to OrderPayFailActivity, which
 * decides what to do with it.
 */
package com.talvano.winefood.order.present;

import com.talvano.winefood.commen.bean.NetResult;
import com.talvano.winefood.commen.mvp.XPresent;
import com.talvano.winefood.commen.net.ApiSubscriber;
import com.talvano.winefood.commen.net.NetError;
import com.talvano.winefood.net.NetWork;
import com.talvano.winefood.order.activity.OrderPayFailActivity;
import com.talvano.winefood.order.bean.PayInfo;

public class OrderPayFailPresent extends XPresent<OrderPayFailActivity> {
    public void payPaymentIndex(String orderId,int paytype) {
        NetWork.payPaymentIndex(orderId,paytype, new ApiSubscriber<NetResult<PayInfo>>() {
            @Override
            public void onFail(NetError error) {
                getV().getFailInfo(error);
            }

            @Override
            public void onNext(NetResult<PayInfo> netResult) {
                // The result goes to the view without any success check, so the activity must
                // inspect isSuccess itself.
                getV().setPayResult(netResult);
            }
        },getV().bindToLifecycle());
    }
}
