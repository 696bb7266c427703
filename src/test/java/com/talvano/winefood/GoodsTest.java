/*
 * Opens GoodsInfoActivity for seeded goods 101, shown as a picture, and 102, shown as a model with
 * a pre-sale draw. Each test checks its fields, the model download and guide, following, the draw
 * or buying against the class-wide backend. Tests that change the backend's seed data for a goods
 * item change it back, or set it again, once the screen has loaded. Taps on the same button are
 * spaced 600 ms apart in wall time because of the click limit noted in the buy test.
 */
package com.talvano.winefood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonElement;

import com.talvano.winefood.goods.activity.GoodsInfoActivity;
import com.talvano.winefood.home.activity.HomeActivity;
import com.talvano.winefood.login.activity.LoginActivity;
import com.talvano.winefood.order.activity.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Jobs 13, 14 and 15: the goods detail with its picture or model, follow, the pre-sale draw and buy.
 */
public class GoodsTest extends AppTestBase {

    /**
     * A filled tvName marks the detail as loaded; model goods also need loading to go GONE.
     */
    private GoodsInfoActivity open(String id) {
        GoodsInfoActivity goods = launch(GoodsInfoActivity.class, new Intent().putExtra("id", id));
        waitFor(() -> goods.tvName.getText().length() > 0);
        return goods;
    }

    private static String sale(GoodsInfoActivity goods) {
        return goods.tvSale.getText().toString();
    }

    /**
     * Returns the result dialog found by its tag, or null while none is shown.
     */
    private static DialogFragment toast(GoodsInfoActivity goods) {
        return (DialogFragment) goods.getSupportFragmentManager().findFragmentByTag("ToastDialog");
    }

    @Test
    public void detailShowsFieldsAndPictureOf2DGoods() {
        startApp();
        GoodsInfoActivity goods = open("101");
        List<String> shown = texts(goods.scrollView);
        assertTrue(shown.contains("窖藏老酒·壹号"));
        assertTrue(shown.contains("云岭酒庄"));
        assertTrue(shown.contains("作品 2"));
        assertTrue(shown.contains("每人限购一份，售出不退。"));
        assertEquals("￥99.00", goods.tvPrice.getText().toString());
        assertEquals("500份", goods.tvYNum.getText().toString());
        assertEquals("立即抢购", sale(goods));
        assertEquals(View.INVISIBLE, goods.rl3d.getVisibility());
        waitFor(() -> goods.ivGoods.getDrawable() != null);

        // remove hands back the removed value, which the finally block puts back even if open
        // fails, so later tests see show_type again; without it, the goods still shows a picture.
        JsonElement showType = backend.seedGoods("101").remove("show_type");
        GoodsInfoActivity untyped;
        try {
            untyped = open("101");
        } finally {
            backend.seedGoods("101").add("show_type", showType);
        }
        assertEquals(View.INVISIBLE, untyped.rl3d.getVisibility());
        waitFor(() -> untyped.ivGoods.getDrawable() != null);

        // Goods 999 does not exist: after the not-found toast, the rules and share taps start no
        // activity.
        GoodsInfoActivity missing = launch(GoodsInfoActivity.class, new Intent().putExtra("id", "999"));
        waitFor(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        click(missing.guize);
        click(missing.findViewById(R.id.iv_share));
        assertNull(shadowOf(missing).peekNextStartedActivity());
    }

    @Test
    public void modelIsDownloadedReadAndFoundAgainWithGuideOnce() {
        startApp();
        // Downloads are counted against the class-wide total; the first open fetches the zip once,
        // and the second finds it without a new request.
        int downloads = backend.requestCount("models/goods102.zip");
        GoodsInfoActivity goods = open("102");
        waitFor(() -> goods.loading.getVisibility() == View.GONE);
        assertEquals(downloads + 1, backend.requestCount("models/goods102.zip"));

        View next = goods.getWindow().getDecorView().findViewById(R.id.next);
        assertNotNull(next);
        // The guide sits on the decor view: next moves it to its second step, and tapping the last
        // child added to the decor view closes it.
        click(next);
        assertNull(goods.getWindow().getDecorView().findViewById(R.id.next));
        assertTrue(texts(goods.getWindow().getDecorView()).contains("抽中后在这里下单"));
        ViewGroup window = (ViewGroup) goods.getWindow().getDecorView();
        click(window.getChildAt(window.getChildCount() - 1));
        assertFalse(texts(goods.getWindow().getDecorView()).contains("抽中后在这里下单"));

        GoodsInfoActivity again = open("102");
        waitFor(() -> again.loading.getVisibility() == View.GONE);
        assertEquals(downloads + 1, backend.requestCount("models/goods102.zip"));
        // The idle gives the guide time to appear, so its absence shows that it is shown only
        // once.
        idleFor(100);
        assertNull(again.getWindow().getDecorView().findViewById(R.id.next));
    }

    @Test
    public void followTogglesAndIsRecorded() throws Exception {
        signIn(startApp(), "13800000001", "secret123");
        GoodsInfoActivity goods = open("101");
        assertEquals("+关注", goods.tvAction.getText().toString());
        click(goods.tvAction);
        waitFor(() -> "已关注".equals(goods.tvAction.getText().toString()));
        // The backend records the follow in the user's follow array and removes it on the second
        // tap.
        assertEquals("1", backend.user("13800000001").getAsJsonArray("follow").get(0).getAsString());
        Thread.sleep(600);
        click(goods.tvAction);
        waitFor(() -> "+关注".equals(goods.tvAction.getText().toString()));
        assertEquals(0, backend.user("13800000001").getAsJsonArray("follow").size());
    }

    @Test
    public void drawShowsResultAndButtonFollowsIt() throws Exception {
        HomeActivity home = startApp();
        GoodsInfoActivity loggedOut = open("102");
        // Logged out, the label shows two draws left and a tap asks for login; guize opens the
        // rules popup.
        assertEquals("抽奖\n(剩余次数2)", sale(loggedOut));
        click(loggedOut.tvSale);
        follow(loggedOut, LoginActivity.class);

        click(loggedOut.guize);
        PopupWindow rules = shadowOf(loggedOut.getApplication()).getLatestPopupWindow();
        assertTrue(rules.isShowing());
        assertEquals("每位用户有两次抽奖机会，第二次抽奖必中提前购资格。",
                ((TextView) rules.getContentView().findViewById(R.id.tv_content)).getText().toString());
        rules.dismiss();

        // The second account draws twice: first a miss that leaves one draw, then a win that
        // changes the label to its order text and disables the button.
        signIn(home, "13800000002", "pass4567");
        GoodsInfoActivity goods = open("102");
        click(goods.tvSale);
        waitFor(() -> toast(goods) != null);
        assertTrue(texts(toast(goods).getDialog().getWindow().getDecorView()).contains("很遗憾未中签"));
        assertEquals("抽奖\n(剩余次数1)", sale(goods));
        click(toast(goods).getDialog().findViewById(R.id.tv_ok));

        Thread.sleep(600);
        click(goods.tvSale);
        waitFor(() -> toast(goods) != null);
        assertTrue(texts(toast(goods).getDialog().getWindow().getDecorView()).contains("恭喜您中签"));
        assertTrue(sale(goods).endsWith("可下单"));
        assertFalse(goods.tvSale.isEnabled());

        // With the opening 30 minutes away, the screen shows 已获得提前购资格 on a disabled button; the
        // seed is set to 90 right after the screen loads, so only this open sees 30.
        backend.seedGoods("102").addProperty("open_in_minutes", 30);
        GoodsInfoActivity halfHourBefore = open("102");
        backend.seedGoods("102").addProperty("open_in_minutes", 90);
        assertEquals("已获得提前购资格", sale(halfHourBefore));
        assertFalse(halfHourBefore.tvSale.isEnabled());
    }

    @Test
    public void buyCreatesOrderAndOpensIt() throws Exception {
        HomeActivity home = startApp();
        GoodsInfoActivity loggedOut = open("101");
        click(loggedOut.tvSale);
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));

        signIn(home, "13800000001", "secret123");
        GoodsInfoActivity goods = open("101");
        Thread.sleep(600); // ClickUtils lets the same button through once per 500 ms of wall time
        click(goods.tvSale);
        waitFor(() -> shadowOf(goods).peekNextStartedActivity() != null);
        Intent order = shadowOf(goods).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        // Only this test in the class creates orders, so the new order is the sole one, with
        // status 0, and its order_no goes to OrderDetailActivity.
        assertEquals(1, backend.orders().size());
        assertEquals(backend.orders().get(0).get("order_no").getAsString(), order.getStringExtra("order_no"));
        assertEquals(0, backend.orders().get(0).get("status").getAsInt());
    }
}
