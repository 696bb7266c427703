/*
 * Drives the home screen through the consent dialogs, the banner, the goods list, the issue
 * calendar and the upgrade screen. Each test launches the app, then checks what the screens show,
 * which activity they start and what reaches SharedPref or the backend. Dialogs are found by
 * fragment tag through the dialog helper, after an idleFor wait gives the new activity time to
 * show them.
 */
package com.talvano.winefood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.talvano.winefood.commen.cache.SharedPref;
import com.talvano.winefood.goods.activity.GoodsInfoActivity;
import com.talvano.winefood.home.activity.HomeActivity;
import com.talvano.winefood.home.activity.UpgradeActivity;
import com.talvano.winefood.home.fragment.CollectionHomeFragment;
import com.talvano.winefood.home.fragment.HomeFragment;
import com.talvano.winefood.home.fragment.IssueDateFragment;
import com.talvano.winefood.login.activity.LoginActivity;
import com.talvano.winefood.login.activity.WebViewActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/**
 * Jobs 2, 3, 4, 5 and 33: consent, banner, goods on sale, issue calendar, upgrade screen.
 */
public class HomeTabTest extends AppTestBase {

    /**
     * Finds a dialog fragment by tag on the activity's support fragment manager; the consent tests
     * assert a null result to prove the dialog was dismissed.
     */
    private static DialogFragment dialog(HomeActivity home, String tag) {
        return (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void consentAgreeIsStoredAndLinksOpenAgreements() {
        HomeActivity home = startApp();
        idleFor(100);
        DialogFragment tip = dialog(home, "TipDialog");
        assertNotNull(tip);

        TextView content = tip.getDialog().findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // The consent text carries exactly two clickable spans, so both agreement links are
        // reached through the spans themselves rather than through views.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // The first span opens WebViewActivity titled with the service agreement and loads the
        // backend's reg_agreement page; the second only needs its url extra checked on the started
        // intent.
        links[0].onClick(content);
        WebViewActivity web = follow(home, WebViewActivity.class);
        assertEquals("用户服务协议", web.tvTitle.getText().toString());
        assertEquals(backend.url() + "pages/reg_agreement", shadowOf(web.web).getLastLoadedUrl());
        links[1].onClick(content);
        assertEquals(backend.url() + "pages/privacy_agreement", shadowOf(home).getNextStartedActivity().getStringExtra("url"));

        // Agreeing stores is_agree as 1 and dismisses the tip; a fresh HomeActivity launch then
        // reads that flag and shows no tip dialog.
        click(tip.getDialog().findViewById(R.id.tv_ok));
        assertEquals(1, SharedPref.getInstance(home).getInt("is_agree", 0));
        assertNull(dialog(home, "TipDialog"));
        HomeActivity again = launch(HomeActivity.class, new Intent());
        idleFor(100);
        assertNull(dialog(again, "TipDialog"));
    }

    @Test
    public void consentDeclineAsksAgain() {
        HomeActivity home = launch(HomeActivity.class, new Intent());
        idleFor(100);
        // Declining once replaces the tip with TipAgainDialog; declining that one too leaves
        // is_agree at its default 0 and finishes the home activity.
        click(dialog(home, "TipDialog").getDialog().findViewById(R.id.tv_cancel));
        idleFor(100);
        assertNull(dialog(home, "TipDialog"));
        DialogFragment again = dialog(home, "TipAgainDialog");
        assertNotNull(again);
        click(again.getDialog().findViewById(R.id.tv_cancel));
        assertEquals(0, SharedPref.getInstance(home).getInt("is_agree", 0));
        assertTrue(home.isFinishing());
    }

    @Test
    public void bannerShowsPicturesAndTapOpensLink() {
        HomeActivity home = startApp();
        HomeFragment fragment = page(home, HomeFragment.class);
        // The banner's first child is its ViewPager; the wait lasts until the adapter exists and
        // the first page's image has a drawable, so the count and the tap below see loaded pages.
        ViewPager pager = (ViewPager) fragment.banner.getChildAt(0);
        waitFor(() -> pager.getAdapter() != null && pager.getChildCount() > 0
                && ((ImageView) pager.getChildAt(0)).getDrawable() != null);
        assertEquals(2, pager.getAdapter().getCount());

        // Tapping the first page starts WebViewActivity with that banner's url and title as
        // extras.
        click(pager.getChildAt(0));
        Intent link = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), link.getComponent().getClassName());
        assertEquals(backend.url() + "pages/launch", link.getStringExtra("url"));
        assertEquals("新品首发", link.getStringExtra("title"));
    }

    @Test
    public void goodsListShowsStatusRefreshesAndOpensDetail() throws Exception {
        HomeActivity home = startApp();
        CollectionHomeFragment list = page(home, CollectionHomeFragment.class);
        // The wait ends only when the adapter holds four items, so the texts read next come from
        // the loaded list.
        waitFor(() -> list.rcv.getAdapter().getItemCount() == 4);
        List<String> shown = texts(list.rcv);
        assertTrue(shown.contains("窖藏老酒·壹号"));
        assertTrue(shown.contains("火热开售中"));
        // Scrolling to the second item and idling a second lets its countdown tick; the pattern
        // accepts 01:2x or 01:3x minutes, so small differences in when the test runs do not fail
        // it.
        list.rcv.scrollToPosition(1);
        idleFor(1000);
        assertTrue(texts(list.rcv).stream().anyMatch(t -> t.matches("即将开售 01:[23]\\d:\\d\\d")));
        list.rcv.scrollToPosition(0);
        idleFor(100);

        // The request count is taken first so the pull-down can be proven to send exactly one new
        // list request.
        int before = backend.requestCount("shop/goods/list");
        // Goods 101 loses its show_type field before the refresh, checking that the list still
        // shows an item without it; the finally block adds the removed element back even if a wait
        // fails.
        JsonElement showType = backend.seedGoods("101").remove("show_type");
        try {
            pullDown(list.swipe);
            waitFor(() -> backend.requestCount("shop/goods/list") == before + 1);
            waitFor(() -> !list.swipe.isRefreshing());
            idleFor(100);
        } finally {
            backend.seedGoods("101").add("show_type", showType);
        }
        assertTrue(texts(list.rcv).contains("窖藏老酒·壹号"));

        // Tapping the first row starts GoodsInfoActivity with that goods id, 101, as the id extra.
        click(list.rcv.getChildAt(0));
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(GoodsInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("id"));
    }

    @Test
    public void calendarShowsDaysAndSubscribes() throws Exception {
        HomeActivity home = startApp();
        HomeFragment fragment = page(home, HomeFragment.class);
        // tvRight on the home page switches to the IssueDateFragment page; its list holds date
        // rows in yyyy-MM-dd form and goods names.
        click(fragment.tvRight);
        IssueDateFragment calendar = page(home, IssueDateFragment.class);
        waitFor(() -> calendar.rcv.getAdapter() != null && calendar.rcv.getAdapter().getItemCount() > 0);
        List<String> shown = texts(calendar.rcv);
        assertTrue(shown.stream().anyMatch(t -> t.matches("\\d{4}-\\d{2}-\\d{2}")));
        assertTrue(shown.contains("御膳宫宴·金盘"));

        // Subscribing while logged out starts LoginActivity instead of subscribing.
        click(calendar.tvAction);
        follow(home, LoginActivity.class);

        signIn(home, "13800000001", "secret123");
        // After signIn the action button is enabled again before the second tap.
        waitFor(() -> calendar.tvAction.isEnabled());
        Thread.sleep(600); // ClickUtils lets the same button through once per 500 ms of wall time
        click(calendar.tvAction);
        // A successful subscription turns the button text to 已订阅, disables it and sets
        // calendar_subscribe to 1 on the backend user.
        waitFor(() -> "已订阅".equals(calendar.tvAction.getText().toString()));
        assertFalse(calendar.tvAction.isEnabled());
        assertEquals(1, backend.user("13800000001").get("calendar_subscribe").getAsInt());
    }

    @Test
    public void upgradeScreenOpensAndClosesWithoutUpgradeInfo() {
        Intent intent = new Intent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The upgrade screen is launched with no upgrade extras, yet it still shows its fixed
        // labels and download button.
        UpgradeActivity upgrade = launch(UpgradeActivity.class, intent);
        List<String> shown = texts(upgrade.getWindow().getDecorView());
        assertTrue(shown.containsAll(Arrays.asList("发现新版本", "版本：", "大小：", "立即下载")));
        // After the no button and a back press the activity is still not finishing.
        click(upgrade.findViewById(R.id.bbsj_btn_no));
        upgrade.onBackPressed();
        assertFalse(upgrade.isFinishing());
    }
}
