/*
 * Displays the failed order from its intent extras and lets the user retry payment. A button
 * stores the chosen type in paytype and asks the presenter for fresh payment info. The presenter's
 * reply comes back through setPayResult, which reads paytype again to pick the matching payment
 * service. On success, the success screen opens and this one closes; on failure, a message is
 * shown and the screen stays open.
 */
package com.talvano.winefood.order.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talvano.winefood.R;
import com.talvano.winefood.commen.bean.NetResult;
import com.talvano.winefood.commen.mvp.XActivity;
import com.talvano.winefood.commen.router.Router;
import com.talvano.winefood.order.bean.PayInfo;
import com.talvano.winefood.order.present.OrderPayFailPresent;
import com.talvano.winefood.pay.IPayBean;
import com.talvano.winefood.pay.PayFactory;

/**
 * Shown when a payment failed: the order's number, count and amount, and paying again with WeChat
 * or Alipay.
 */
public class OrderPayFailActivity extends XActivity<OrderPayFailPresent> {
    /**
     * 支付类型(1支付宝 2微信)
     */
    private int paytype = 2;
    /**
     * Read once from the "order_no" extra and reused for every retry.
     */
    private String orderNo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_pay_fail_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        orderNo = getIntent().getStringExtra("order_no");
        ((TextView) findViewById(R.id.tv_order_no)).setText("订单编号：" + orderNo);
        ((TextView) findViewById(R.id.tv_goods_num)).setText("x" + getIntent().getStringExtra("goods_num"));
        ((TextView) findViewById(R.id.tv_amount)).setText("￥" + getIntent().getStringExtra("order_amount"));
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // The WeChat button passes 2 and the Alipay button passes 1, matching paytype's values.
        findViewById(R.id.btn_wechat).setOnClickListener(v -> payAgain(2));
        findViewById(R.id.btn_alipay).setOnClickListener(v -> payAgain(1));
    }

    private void payAgain(int type) {
        // Stored before the request so that setPayResult, which runs later, pays with the same
        // service the user picked.
        paytype = type;
        showLoadingDialog();
        getP().payPaymentIndex(orderNo, paytype);
    }

    /**
     * The payment info for the retry: pays through the chosen service, or shows the refusal.
     */
    public void setPayResult(NetResult<PayInfo> netResult) {
        // Dismissed before the success check, so the loading dialog closes in both outcomes.
        dismissLoadingDialog();
        if (!netResult.isSuccess()) {
            showMsg(netResult.msg);
            return;
        }
        // Alipay receives only the order string. WeChat receives the whole PayInfo as JSON, in
        // which packageValue is written under the key "package" because of its SerializedName.
        PayFactory.createPay(paytype == 1 ? PayFactory.ALPAY : PayFactory.WXPAY, this, paytype == 1 ? netResult.data.alipay : new Gson().toJson(netResult.data)).setOnResultListener(new IPayBean.OnResultListener() {
            @Override
            public void onPaySuccess() {
                // Opens the success screen and finishes this one, so Back does not return to the
                // failed order.
                Router.newIntent(context).to(OrderPaySuccessActivity.class).launch();
                finish();
            }

            @Override
            public void onPayFail() {
                // Only a message is shown; the screen stays open so the user can try either button
                // again.
                showMsg("支付失败，请重试");
            }
        });
    }

    @Override
    public OrderPayFailPresent newP() {
        return new OrderPayFailPresent();
    }
}
