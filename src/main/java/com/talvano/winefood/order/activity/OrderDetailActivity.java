/*
 * Shows the detail of one order and lets the user pay for it, cancel it, or copy its number and
 * hashes. The order number comes from the "order_no" intent extra, and every onResume asks the
 * presenter to fetch the order again. The public setOrderData, setPayResult and cannelOrder
 * methods take results back in and redraw the screen; none of them is called from this class.
 * setOrderData picks a layout from the numeric status. A pending order (0) gets a countdown to
 * end_pay_time, and when that countdown ends or has already passed, orderOutTime shows the closed
 * layout. The fields orderno, paytype, downTimer and shopOrderDetailBean are shared by the click
 * handlers, the timer and the result methods.
 */
package com.talvano.winefood.order.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.talvano.winefood.R;
import com.talvano.winefood.commen.imageloader.GlideUtils;
import com.talvano.winefood.commen.mvp.XActivity;
import com.talvano.winefood.commen.router.Router;
import com.talvano.winefood.commen.utils.StatusBarUtils;
import com.talvano.winefood.commen.utils.StringUtils;
import com.talvano.winefood.commen.utils.TimeUtils;
import com.talvano.winefood.goods.bean.GoodsInfo;
import com.talvano.winefood.order.adapter.OrderDetailAuthAdapter;
import com.talvano.winefood.order.bean.ShopOrderDetailBean;
import com.talvano.winefood.order.present.OrderDetailPresent;

/**
 * The type parameter ties getP() to OrderDetailPresent, which newP supplies.
 */
public class OrderDetailActivity extends XActivity<OrderDetailPresent> {


    /**
     * Read once in initData. It is then used for every refetch, copy, cancel and pay request, and
     * it is passed on to the pay-fail screen.
     */
    private String orderno;//订单编号
    /**
     * Numeric form of the server's status string. Only 0, 1, 3 and 4 pick a layout in setOrderData.
     */
    private int orderstate;//订单状态

    /**
     * Returned by getRootView.
     */
    @BindView(R.id.root_view)
    public View rootView;

    @BindView(R.id.cl_info)
    public ConstraintLayout clInfo;//订单信息

    @BindView(R.id.cl_auth)
    public ConstraintLayout clAuth;//认证信息

    @BindView(R.id.tv_order_state_info)
    public TextView tvOrderStateInfo;//订单状态

    @BindView(R.id.iv_cancel_status)
    public ImageView ivCancelStatus;//订单状态图标

    @BindView(R.id.tv_good)
    public TextView tvGood;//商品名字

    @BindView(R.id.iv_good)
    public ImageView ivGood;//商品图片

    @BindView(R.id.iv_company)
    public ImageView ivCompany;//公司图标

    @BindView(R.id.tv_company)
    public TextView tvCompany;//公司名称

    @BindView(R.id.tv_total_goods)
    public TextView tvTotalGoods;//商品金额

    @BindView(R.id.tv_number_good)
    public TextView tvNumberGoods;//商品数量

    @BindView(R.id.tv_total_order)
    public TextView tvTotalOrder;//订单总价

    @BindView(R.id.btn_cannel_order)
    public Button btnCannelPay;//取消订单

    @BindView(R.id.btn_pay)
    public Button btnPay;//支付

    @BindView(R.id.cv_pay)
    public CardView cvPay;//支付方式

    @BindView(R.id.iv_pay_wechat)
    public ImageView ivPayWehat;//微信

    @BindView(R.id.iv_pay_alipay)
    public ImageView ivPayAlipay;//支付宝

    @BindView(R.id.tv_order_number)
    public TextView tvOrderNumber;//订单编号

    @BindView(R.id.tv_create_time)
    public TextView tvCreateTime;//下单时间

    @BindView(R.id.tv_pay_time)
    public TextView tvPayTime;//支付时间

    @BindView(R.id.tv_hash)
    public TextView tvHash;//Hash

    @BindView(R.id.tv_hash_info)
    public TextView tvHashInfo;//Hash返回信息

    @BindView(R.id.iv_hash_copy)
    public ImageView ivHashCopy;//复制

    @BindView(R.id.rcv_rz)
    public RecyclerView rcvRz;//认证

    /**
     * Only the pending layout fills this adapter, using contract_hash. Its items supply the hash
     * and contract_addr values for the copy buttons.
     */
    public OrderDetailAuthAdapter orderDetailAuthAdapter;

    /**
     * At most one timer runs at a time. It is cancelled before a new one starts, on every reload,
     * on cancel and on destroy.
     */
    private CountDownTimer downTimer;

    /**
     * Holds the last order passed to setOrderData and is null before the first load. setPayResult
     * skips the fail screen while it is null.
     */
    private ShopOrderDetailBean shopOrderDetailBean;

    /**
     * 支付类型(1支付宝 2微信)
     */
    private int paytype = 2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtils.changeStatusBarTextColor(context, false);
        // Stays null if the extra is missing, and is then passed along as is.
        orderno = getIntent().getStringExtra("order_no");
        // The adapter must exist before initListener attaches its child-click listener.
        orderDetailAuthAdapter = new OrderDetailAuthAdapter();
        rcvRz.setLayoutManager(new LinearLayoutManager(context));
        rcvRz.setAdapter(orderDetailAuthAdapter);
        // Loading stays visible until setOrderData calls showContent.
        showLoading();
    }


    @Override
    public void onResume() {
        super.onResume();
        // initData does not fetch, so this is also the first load. Fetching on every resume means
        // that coming back from the pay-fail screen shows the current status.
        getP().shopOrderDetail(orderno);
    }

    @OnClick({R.id.iv_back, R.id.cv_pay_wechat, R.id.cv_pay_alipay, R.id.iv_order_number_copy,
            R.id.btn_pay, R.id.btn_cannel_order, R.id.iv_hash_copy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Tapping WeChat sets paytype to 2 and swaps the tick icon onto it; the Alipay branch
            // does the mirror image with 1.
            case R.id.cv_pay_wechat:
                //微信
                paytype = 2;
                GlideUtils.load(this, getResources().getDrawable(R.mipmap.icon_yes_yellow), ivPayWehat);
                GlideUtils.load(this, getResources().getDrawable(R.mipmap.icon_circle_gray), ivPayAlipay);
                break;
            case R.id.cv_pay_alipay:
                //支付宝
                paytype = 1;
                GlideUtils.load(this, getResources().getDrawable(R.mipmap.icon_yes_yellow), ivPayAlipay);
                GlideUtils.load(this, getResources().getDrawable(R.mipmap.icon_circle_gray), ivPayWehat);
                break;
            case R.id.iv_order_number_copy:
                //复制订单编号
                copy(orderno);
                break;
            case R.id.btn_cannel_order:
                //取消订单
                getP().userOrderCancel(orderno);
                break;
            // Sends the currently chosen paytype, which is 2 (WeChat) if the user never tapped a
            // pay card.
            case R.id.btn_pay:
                //立即支付
                getP().payPaymentIndex(orderno, paytype);
                break;
            default:
                break;
        }
    }


    @Override
    public OrderDetailPresent newP() {
        return new OrderDetailPresent();
    }

    @Override
    public void initListener() {
        // position indexes the adapter's current data, which is the contract_hash list set in the
        // pending layout.
        orderDetailAuthAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_copy_hash:
                        //复制hash
                        copy(orderDetailAuthAdapter.getData().get(position).hash);
                        break;
                    case R.id.iv_copy_ad:
                        //复制合约地址
                        copy(orderDetailAuthAdapter.getData().get(position).contract_addr);
                        break;
                }
            }
        });
    }

    /**
     * Stores the bean, fills the fields common to all statuses, then shows or hides views by
     * status. Each branch sets visibility explicitly, so repeated loads with a changed status
     * redraw correctly.
     */
    public void setOrderData(ShopOrderDetailBean shopOrderDetailBean) {
        this.shopOrderDetailBean = shopOrderDetailBean;
        // The status arrives as a string and is converted for the switch below.
        orderstate = StringUtils.toInt(shopOrderDetailBean.status);
        tvGood.setText(shopOrderDetailBean.goods.name);
        GlideUtils.load(this, shopOrderDetailBean.goods.icon, ivGood);
        // When biz is null, the company views keep whatever they showed before.
        if (shopOrderDetailBean.biz != null) {
            GoodsInfo.BizBean biz = shopOrderDetailBean.biz;
            tvCompany.setText(biz.biz_name);
            GlideUtils.load(this, biz.biz_logo, ivCompany);
        }
        tvTotalGoods.setText("￥" + shopOrderDetailBean.amount);
        tvNumberGoods.setText("x" + shopOrderDetailBean.goods_num);
        tvTotalOrder.setText("￥" + shopOrderDetailBean.order_amount);
        // A reload that finds the order no longer pending, such as paid, stops the countdown;
        // case 0 starts it again.
        if (downTimer != null) {
            downTimer.cancel();
        }
        switch (orderstate) {
            case 0://待支付（判断是否支付超时）
                // Milliseconds left until the payment deadline. For example, if end_pay_time is
                // five minutes ahead, time is 300000 and a countdown starts; zero or less goes
                // straight to the closed layout.
                long time = TimeUtils.convertTimeToLong(shopOrderDetailBean.end_pay_time) - System.currentTimeMillis();
                if (time > 0) {
                    initTimer(time);
                    clInfo.setVisibility(View.GONE);
                    clAuth.setVisibility(View.VISIBLE);
                    cvPay.setVisibility(View.VISIBLE);
                    btnCannelPay.setVisibility(View.VISIBLE);
                    btnPay.setVisibility(View.VISIBLE);
                    // Replaces the auth list with this order's contract hashes.
                    orderDetailAuthAdapter.setNewInstance(shopOrderDetailBean.contract_hash);
                } else {
                    orderOutTime();
                }
                break;
            case 1://已支付
                // Shows the server's own status text, unlike the timeout and cancel layouts, which
                // set fixed text.
                tvOrderStateInfo.setText(shopOrderDetailBean.statusDesc);
                tvOrderStateInfo.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_yes_white), null, null, null);
                clInfo.setVisibility(View.VISIBLE);
                clAuth.setVisibility(View.GONE);
                cvPay.setVisibility(View.GONE);
                btnCannelPay.setVisibility(View.GONE);
                btnPay.setVisibility(View.GONE);
                tvPayTime.setVisibility(View.VISIBLE);
                tvHash.setVisibility(View.VISIBLE);
                tvHashInfo.setVisibility(View.VISIBLE);
                ivHashCopy.setVisibility(View.VISIBLE);
                ivCancelStatus.setVisibility(View.VISIBLE);
                ivCancelStatus.setImageResource(R.mipmap.icon_yes_white);
                tvOrderNumber.setText("订单编号：" + shopOrderDetailBean.order_no);
                tvCreateTime.setText("下单时间：" + shopOrderDetailBean.created);
                tvPayTime.setText("支付时间：" + shopOrderDetailBean.pay_time);
                break;
            // Cancelled and closed share one layout. Unlike the paid and timeout layouts, this
            // branch does not set ivCancelStatus's image, so it keeps its previous one.
            case 3://已取消
            case 4://已关闭
                tvOrderStateInfo.setText(shopOrderDetailBean.statusDesc);
                tvOrderStateInfo.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_close_white), null, null, null);
                clInfo.setVisibility(View.VISIBLE);
                clAuth.setVisibility(View.GONE);
                cvPay.setVisibility(View.GONE);
                btnCannelPay.setVisibility(View.GONE);
                btnPay.setVisibility(View.GONE);
                tvPayTime.setVisibility(View.GONE);
                tvHash.setVisibility(View.GONE);
                tvHashInfo.setVisibility(View.GONE);
                ivHashCopy.setVisibility(View.GONE);
                ivCancelStatus.setVisibility(View.VISIBLE);
                tvOrderNumber.setText("订单编号：" + shopOrderDetailBean.order_no);
                tvCreateTime.setText("下单时间：" + shopOrderDetailBean.created);
                break;
        }
        // Status codes other than 0, 1, 3 and 4 leave the views as they were, but loading is still
        // dismissed.
        showContent();
    }

    /**
     * Used both when end_pay_time has already passed on load and when the countdown finishes. It
     * reads shopOrderDetailBean, which setOrderData has always set before either path runs. It
     * changes only views, not the bean's status.
     */
    private void orderOutTime() {
        tvOrderStateInfo.setText("订单支付超时已关闭");
        tvOrderStateInfo.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_close_white), null, null, null);
        clInfo.setVisibility(View.VISIBLE);
        clAuth.setVisibility(View.GONE);
        cvPay.setVisibility(View.GONE);
        btnCannelPay.setVisibility(View.GONE);
        btnPay.setVisibility(View.GONE);
        tvPayTime.setVisibility(View.GONE);
        tvHash.setVisibility(View.GONE);
        tvHashInfo.setVisibility(View.GONE);
        ivHashCopy.setVisibility(View.GONE);
        tvOrderNumber.setText("订单编号：" + shopOrderDetailBean.order_no);
        tvCreateTime.setText("下单时间：" + shopOrderDetailBean.created);
        ivCancelStatus.setVisibility(View.VISIBLE);
        ivCancelStatus.setImageResource(R.mipmap.icon_close_white);
    }

    /**
     * 判断是否支付成功或失败
     */
    public void setPayResult(int i) {
        // A value of 1 means success: open the success screen and close this one. Any other value
        // opens the fail screen and keeps this activity, which refetches in onResume when the user
        // returns.
        if (i == 1) {
            Router.newIntent(context)
                    .to(OrderPaySuccessActivity.class)
                    .launch();
            finish();
        } else {
            if (shopOrderDetailBean != null) {
                Router.newIntent(context)
                        .to(OrderPayFailActivity.class)
                        .putString("order_no", orderno)
                        .putString("goods_num", shopOrderDetailBean.goods_num)
                        .putString("order_amount", shopOrderDetailBean.order_amount)
                        .launch();
            }
        }

    }


    /**
     * 取消订单
     */
    public void cannelOrder() {
        // Stopping the timer first keeps onFinish from replacing the cancel text with the timeout
        // text.
        if (downTimer != null) {
            downTimer.cancel();
        }
        // Updates the stored bean locally so its status matches the cancelled view until the next
        // onResume refetch replaces it.
        shopOrderDetailBean.setStatus("3");
        shopOrderDetailBean.setStatusDesc("已取消");
        tvOrderStateInfo.setText("您已取消该订单");
        tvOrderStateInfo.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_close_white), null, null, null);
        clInfo.setVisibility(View.VISIBLE);
        clAuth.setVisibility(View.GONE);
        cvPay.setVisibility(View.GONE);
        btnCannelPay.setVisibility(View.GONE);
        btnPay.setVisibility(View.GONE);
        tvPayTime.setVisibility(View.GONE);
        tvHash.setVisibility(View.GONE);
        tvHashInfo.setVisibility(View.GONE);
        ivHashCopy.setVisibility(View.GONE);
        ivCancelStatus.setVisibility(View.VISIBLE);
        ivCancelStatus.setImageResource(R.mipmap.icon_close_white);
        // Uses the number from the intent rather than the bean's order_no.
        tvOrderNumber.setText("订单编号：" + orderno);
        tvCreateTime.setText("下单时间：" + shopOrderDetailBean.created);
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    /**
     * 复制
     */
    private void copy(String msg) {
        // Puts msg on the clipboard as plain text under the label "Label", then confirms with a
        // toast.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", msg);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this, "复制成功！", Toast.LENGTH_SHORT).show();
    }

    private void initTimer(long downTime) {
        if (downTimer != null) {
            downTimer.cancel();
        }
        // Ticks every 1000 ms. onTick gets the milliseconds left, divided into whole seconds:
        // 300000 becomes 300, which TimeUtils.getTime formats for the label.
        downTimer = new CountDownTimer(downTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvOrderStateInfo.setText(TimeUtils.getTime(millisUntilFinished / 1000) + "秒后订单自动关闭");
            }

            @Override
            public void onFinish() {
                // When the countdown runs out, it switches to the closed layout locally without
                // fetching the order again.
                orderOutTime();
            }
        };
        downTimer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops ticks from writing to the views of a destroyed activity.
        if (downTimer != null) {
            downTimer.cancel();
        }
    }
}
