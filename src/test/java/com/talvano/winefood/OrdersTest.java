/*
 * Covers ordering from buying to the collection: buying goods 101 from its detail screen, the
 * order list tabs, the order detail with its countdown and cancel, and paying through the fail
 * screen with BillingStandIn set to unpaid or paid. Before each test the app starts and, unless
 * the test's name begins with orderList, the first user signs in; after each test BillingStandIn
 * is set back to unpaid. buy, rows and cancel are shared steps that wait for the screens to settle
 * before they return.
 */
package com.talvano.winefood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talvano.winefood.goods.activity.CertActivity;
import com.talvano.winefood.goods.activity.GoodsInfoActivity;
import com.talvano.winefood.goods.activity.MyGoodsInfoActivity;
import com.talvano.winefood.home.activity.HomeActivity;
import com.talvano.winefood.home.fragment.CollectionFragment;
import com.talvano.winefood.home.fragment.MineFragment;
import com.talvano.winefood.order.activity.OrderDetailActivity;
import com.talvano.winefood.order.activity.OrderListActivity;
import com.talvano.winefood.order.activity.OrderPayFailActivity;
import com.talvano.winefood.order.activity.OrderPaySuccessActivity;
import com.talvano.winefood.order.adapter.OrderListAdapter;
import com.talvano.winefood.order.fragment.OrderListFragment;
import com.talvano.winefood.pay.BillingStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Jobs 16, 17 and 18: the order list, the order detail with cancel, and paying.
 */
public class OrdersTest extends AppTestBase {
    private HomeActivity home;
    @Rule
    public TestName name = new TestName();

    /**
     * Signs in as the first user; the order list's test takes the second, who has no orders.
     */
    @Before
    public void signInAsCollector() {
        home = startApp();
        // TestName supplies the running method's name, so orderList tests skip this sign-in and
        // sign in as the second user themselves.
        if (!name.getMethodName().startsWith("orderList")) {
            signIn(home, "13800000001", "secret123");
        }
    }

    @After
    public void answerUnpaid() {
        BillingStandIn.setPaid(false);
    }

    /**
     * Buys the goods on its detail screen and opens the new order, as the buy button does.
     */
    private OrderDetailActivity buy(String goodsId) throws InterruptedException {
        GoodsInfoActivity goods = launch(GoodsInfoActivity.class, new Intent().putExtra("id", goodsId));
        // The buy button is tapped only once it reads 立即抢购, that is, once the sale is open.
        waitFor(() -> "立即抢购".equals(goods.tvSale.getText().toString()));
        Thread.sleep(600); // ClickUtils lets the same button through once per 500 ms of wall time
        click(goods.tvSale);
        // The order screen is taken only after a start appears, and the helper returns once its
        // pay button is visible, so callers can pay or cancel at once.
        waitFor(() -> shadowOf(goods).peekNextStartedActivity() != null);
        OrderDetailActivity order = follow(goods, OrderDetailActivity.class);
        waitFor(() -> order.btnPay.getVisibility() == View.VISIBLE);
        return order;
    }

    /**
     * The orders that the page lists (its adapter also counts its load-more footer).
     */
    private static int rows(OrderListFragment page) {
        // Gives 0 while the page has no adapter yet, so waits can poll it before the first load.
        return page.rcv.getAdapter() == null ? 0 : ((OrderListAdapter) page.rcv.getAdapter()).getData().size();
    }

    private static void cancel(OrderDetailActivity order) {
        click(order.btnCannelPay);
        // The cancel counts as done once the state line reads 您已取消该订单.
        waitFor(() -> "您已取消该订单".equals(order.tvOrderStateInfo.getText().toString()));
    }

    @Test
    public void orderListShowsEachStateAndOpensDetail() throws Exception {
        signIn(home, "13800000002", "pass4567");
        click(home.findViewById(R.id.ll_mine));
        MineFragment mine = page(home, MineFragment.class);
        waitFor(() -> mine.tvName.getText().length() > 0);
        click(mine.getView().findViewById(R.id.ll_order));
        OrderListActivity empty = follow(home, OrderListActivity.class);
        OrderListFragment all = page(empty, OrderListFragment.class);
        // With no orders the page shows its empty group with the 暂无订单 tip and an image.
        waitFor(() -> all.groupNo.getVisibility() == View.VISIBLE);
        assertEquals("暂无订单", all.tvTip.getText().toString());
        waitFor(() -> all.ivNo.getDrawable() != null);
        // The activity is recreated, and the rebuilt list fragment must show the empty state
        // again.
        OrderListFragment restored = page(controller(empty).recreate().get(), OrderListFragment.class);
        waitFor(() -> restored.groupNo.getVisibility() == View.VISIBLE);

        // One order is bought and cancelled and a second is left pending, giving one row in each
        // state.
        cancel(buy("101"));
        String pending = buy("101").getIntent().getStringExtra("order_no");
        OrderListActivity list = launch(OrderListActivity.class, new Intent());
        waitFor(() -> rows(page(list, OrderListFragment.class)) == 2);
        List<String> rows = texts(page(list, OrderListFragment.class).rcv);
        assertTrue(rows.contains("已取消"));
        // The pending row's text accepts 14 or 15 minutes left.
        assertTrue(rows.stream().anyMatch(t -> t.matches("等待付款，剩余1[45]分")));

        click(list.findViewById(R.id.tv_closed));
        // The closed tab's page is read as the fourth fragment of the manager; the waiting and
        // paid pages are read at indexes 1 and 2.
        OrderListFragment closed = (OrderListFragment) list.getSupportFragmentManager().getFragments().get(3);
        waitFor(() -> rows(closed) == 1);
        assertTrue(texts(closed.rcv).contains("已取消"));

        click(list.findViewById(R.id.tv_wait));
        OrderListFragment waiting = (OrderListFragment) list.getSupportFragmentManager().getFragments().get(1);
        waitFor(() -> rows(waiting) == 1);
        click(waiting.rcv.getChildAt(0));
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Tapping the waiting row starts the detail with that pending order's number as its
        // order_no extra.
        assertEquals(pending, detail.getStringExtra("order_no"));
    }

    @Test
    public void detailShowsOrderAndCancelStaysCancelled() throws Exception {
        OrderDetailActivity order = buy("101");
        String orderNo = order.getIntent().getStringExtra("order_no");
        assertEquals("窖藏老酒·壹号", order.tvGood.getText().toString());
        assertEquals("x1", order.tvNumberGoods.getText().toString());
        // One unit of goods 101 shows as x1 with a total of ￥99.00.
        assertEquals("￥99.00", order.tvTotalOrder.getText().toString());
        // After a second the state line ends with the text giving the seconds until the order
        // closes itself.
        idleFor(1000);
        assertTrue(order.tvOrderStateInfo.getText().toString().endsWith("秒后订单自动关闭"));

        cancel(order);
        // On the backend the cancelled order has status 3.
        assertEquals(3, backend.orders().stream().filter(o -> o.get("order_no").getAsString().equals(orderNo))
                .findFirst().get().get("status").getAsInt());
        // The copy icon puts the order number on the clipboard.
        click(order.findViewById(R.id.iv_order_number_copy));
        ClipboardManager clipboard = (ClipboardManager) order.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(orderNo, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // A fresh detail for the same order must show 已取消, hide the pay button and label the
        // number with 订单编号：.
        OrderDetailActivity again = launch(OrderDetailActivity.class, new Intent().putExtra("order_no", orderNo));
        waitFor(() -> "已取消".equals(again.tvOrderStateInfo.getText().toString()));
        assertEquals(View.GONE, again.btnPay.getVisibility());
        assertEquals("订单编号：" + orderNo, again.tvOrderNumber.getText().toString());
    }

    @Test
    public void unpaidOpensFailScreenWhoseRetryCanSucceed() throws Exception {
        OrderDetailActivity order = buy("101");
        String orderNo = order.getIntent().getStringExtra("order_no");
        // Paying by the Alipay card while BillingStandIn answers unpaid opens the fail screen,
        // which shows the order number, the count and the amount.
        click(order.findViewById(R.id.cv_pay_alipay));
        click(order.btnPay);
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        OrderPayFailActivity fail = follow(order, OrderPayFailActivity.class);
        assertTrue(texts(fail.getWindow().getDecorView()).containsAll(List.of("订单编号：" + orderNo, "x1", "￥99.00")));

        // A retry while still unpaid shows the 支付失败，请重试 toast; after setPaid(true) the same retry
        // finishes the fail screen and opens the success screen.
        click(fail.findViewById(R.id.btn_wechat));
        waitFor(() -> "支付失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        BillingStandIn.setPaid(true);
        click(fail.findViewById(R.id.btn_wechat));
        waitFor(fail::isFinishing);
        follow(fail, OrderPaySuccessActivity.class);
        // Pausing and resuming the order screen is followed by the wait for the pay time to show.
        controller(order).pause().resume();
        waitFor(() -> order.tvPayTime.getText().toString().startsWith("支付时间："));
        // Two seconds of idling pass, and the state must still read 已付款.
        idleFor(2000);
        assertEquals("已付款", order.tvOrderStateInfo.getText().toString());

        OrderListActivity list = launch(OrderListActivity.class, new Intent());
        click(list.findViewById(R.id.tv_paid));
        // The paid tab's page is the third fragment of the manager and lists only this order.
        OrderListFragment paid = (OrderListFragment) list.getSupportFragmentManager().getFragments().get(2);
        waitFor(() -> rows(paid) == 1);
        assertTrue(texts(paid.rcv).containsAll(List.of(orderNo, "已付款")));
        OrderDetailActivity detail = launch(OrderDetailActivity.class, new Intent().putExtra("order_no", orderNo));
        waitFor(() -> detail.tvPayTime.getText().toString().startsWith("支付时间："));
        // The pay time follows the 支付时间： label as yyyy-MM-dd HH:mm:ss.
        assertTrue(detail.tvPayTime.getText().toString().matches("支付时间：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals(View.GONE, detail.btnPay.getVisibility());

        click(home.findViewById(R.id.ll_cp));
        CollectionFragment tab = page(home, CollectionFragment.class);
        // After the payment the collection tab counts (3); its third row is goods 101 with its
        // code WF101#0008.
        waitFor(() -> "(3)".equals(tab.tvNum.getText().toString()));
        tab.rcv.scrollToPosition(2);
        idleFor(100);
        View row = tab.rcv.findViewHolderForAdapterPosition(2).itemView;
        assertTrue(texts(row).containsAll(List.of("窖藏老酒·壹号", "WF101#0008")));
        click(row);
        MyGoodsInfoActivity item = follow(home, MyGoodsInfoActivity.class);
        waitFor(() -> item.tvName.getText().length() > 0);
        click(item.tvLook);
        CertActivity cert = follow(item, CertActivity.class);
        waitFor(() -> "WF101#0008".equals(cert.tvCode.getText().toString()));
        // The certificate's pay time equals the detail's text after its five-character 支付时间：
        // label.
        assertEquals(detail.tvPayTime.getText().toString().substring(5), cert.tvPayTime.getText().toString());
    }

    @Test
    public void payingCancelledOrderIsRefused() throws Exception {
        OrderDetailActivity order = buy("101");
        cancel(order);
        // The fail screen is launched directly for the cancelled order with the extras it reads;
        // even with a paid answer, paying shows the closed-order toast and starts nothing.
        OrderPayFailActivity fail = launch(OrderPayFailActivity.class, new Intent()
                .putExtra("order_no", order.getIntent().getStringExtra("order_no"))
                .putExtra("goods_num", "1").putExtra("order_amount", "99.00"));
        BillingStandIn.setPaid(true);
        click(fail.findViewById(R.id.btn_alipay));
        waitFor(() -> "订单已关闭，无法支付".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shadowOf(fail).peekNextStartedActivity() == null);
    }
}
