/*
 * Presenter for the order detail screen: each method sends one request through NetWork and passes
 * the reply back to the attached OrderDetailActivity. Every subscription is bound to the view's
 * lifecycle. Network failures go to getFailInfo, and unsuccessful replies show the server's msg as
 * a toast. Successful replies either update the view or, for payment, start a payment object built
 * by PayFactory, whose outcome comes back to the view as a numeric code.
 */
package com.talvano.winefood.order.present;

import android.content.Context;

import com.google.gson.Gson;
import com.talvano.winefood.commen.bean.NetResult;
import com.talvano.winefood.commen.mvp.XPresent;
import com.talvano.winefood.commen.net.ApiSubscriber;
import com.talvano.winefood.commen.net.NetError;
import com.talvano.winefood.commen.utils.ToastUtils;
import com.talvano.winefood.net.NetWork;
import com.talvano.winefood.order.activity.OrderDetailActivity;
import com.talvano.winefood.order.bean.PayInfo;
import com.talvano.winefood.order.bean.ShopOrderDetailBean;
import com.talvano.winefood.pay.IPayBean;
import com.talvano.winefood.pay.PayFactory;

public class OrderDetailPresent extends XPresent<OrderDetailActivity> {
    //    获取订单详情
    public void shopOrderDetail(String orderId) {
        // bindToLifecycle ties the subscription to the activity, so the callbacks belong to the
        // screen that started the request.
        NetWork.shopOrderDetail(orderId, new ApiSubscriber<NetResult<ShopOrderDetailBean>>() {
            @Override
            public void onFail(NetError error) {
                getV().getFailInfo(error);
            }

            @Override
            public void onNext(NetResult<ShopOrderDetailBean> netResult) {
                // Only a successful reply reaches setOrderData. Otherwise the server message is
                // toasted and the shown order stays as it was.
                if (netResult.isSuccess()) {
                    getV().setOrderData(netResult.data);
                } else {
                    ToastUtils.showToast(netResult.msg);
                }
            }
        }, getV().bindToLifecycle());
    }

    //    用户取消订单
    public void userOrderCancel(String orderId) {
        NetWork.userOrderCancel(orderId, new ApiSubscriber<NetResult>() {
            @Override
            public void onFail(NetError error) {
                getV().getFailInfo(error);
            }

            @Override
            public void onNext(NetResult netResult) {
                if (netResult.isSuccess()) {
                    // The view is told the order was cancelled only after the server confirms it.
                    getV().cannelOrder();
                } else {
                    ToastUtils.showToast(netResult.msg);
                }
            }
        }, getV().bindToLifecycle());
    }


    public void payPaymentIndex(String orderId, int paytype) {
        // paytype goes to the server unchanged and is read again in onNext to choose the payment
        // channel.
        NetWork.payPaymentIndex(orderId, paytype, new ApiSubscriber<NetResult<PayInfo>>() {
            @Override
            public void onFail(NetError error) {
                getV().getFailInfo(error);
            }

            @Override
            public void onNext(NetResult<PayInfo> netResult) {
                // paytype 1 selects ALPAY and passes only the alipay string. Any other value
                // selects WXPAY and passes the whole PayInfo as JSON, which PayFactory parses back
                // into a WxPayBean; for example, paytype 3 ends in a WXPay.
                if (netResult.isSuccess()) {
                    //1余额,2支付宝，3微信 支付方式
                    PayFactory.createPay(paytype == 1 ? PayFactory.ALPAY : PayFactory.WXPAY, getV(), paytype == 1 ? netResult.data.alipay : new Gson().toJson(netResult.data)).setOnResultListener(new IPayBean.OnResultListener() {
                        @Override
                        public void onPaySuccess() {
                            // The view receives code 1 for a successful payment and code 2 for a
                            // failed one.
                            getV().setPayResult(1);
                        }

                        @Override
                        public void onPayFail() {
                            getV().setPayResult(2);
                        }
                    });
                } else {
                    ToastUtils.showToast(netResult.msg);
                }
            }
        }, getV().bindToLifecycle());
    }
}
