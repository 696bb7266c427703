/*
 * Drives the collection tab and a collected item's screens. Each test starts the app, signs in
 * with a seeded account, then opens the tab or launches MyGoodsInfoActivity with an item id. The
 * screens are checked against what the class-wide backend serves, and the screens they open are
 * checked through the intents they leave behind, which follow turns into running activities.
 */
package com.talvano.winefood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talvano.winefood.commen.update.DownLoadService;
import com.talvano.winefood.goods.activity.CertActivity;
import com.talvano.winefood.goods.activity.MyGoodsInfoActivity;
import com.talvano.winefood.goods.activity.Watch3DActivity;
import com.talvano.winefood.home.activity.HomeActivity;
import com.talvano.winefood.home.adapter.CollectionListAdapter;
import com.talvano.winefood.home.fragment.CollectionFragment;
import com.talvano.winefood.login.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * Jobs 8 to 12: the collection tab, a collected item, its certificate, its file and the
 * full-screen viewer.
 */
public class CollectionTest extends AppTestBase {

    /**
     * Returns the text of the primary clip's first item, so call it only after a copy icon was
     * tapped; with no clip set, getPrimaryClip returns null.
     */
    private static String clipboard(Activity activity) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * Logged out, the tab shows a login prompt and groupNo. Signed in and reopened, it hides
     * groupNo, lists two items and opens the tapped row as item 9001.
     */
    @Test
    public void tabAsksToLogInThenListsTheUsersItems() throws Exception {
        HomeActivity home = startApp();
        click(home.findViewById(R.id.ll_cp));
        CollectionFragment tab = page(home, CollectionFragment.class);
        assertEquals("登录后查看藏品", tab.tvTip.getText().toString());
        assertEquals(View.VISIBLE, tab.groupNo.getVisibility());
        click(tab.tvAction);
        // follow takes the tab's login intent off the queue, so the intent signIn follows next is
        // the one from the home login bar.
        follow(home, LoginActivity.class);

        signIn(home, "13800000001", "secret123");
        click(home.findViewById(R.id.ll_home));
        click(home.findViewById(R.id.ll_cp));
        // After switching tabs back, the count and the rows arrive over the network, so the wait
        // needs both the "(2)" label and a laid-out row.
        waitFor(() -> "(2)".equals(tab.tvNum.getText().toString()) && tab.rcv.getChildCount() > 0);
        List<String> shown = texts(tab.rcv);
        assertTrue(shown.containsAll(List.of("窖藏老酒·壹号", "WF101#0007", "云岭酒庄")));
        assertEquals("WF102#0021", ((CollectionListAdapter) tab.rcv.getAdapter()).getItem(1).collection_no);
        assertEquals(View.GONE, tab.groupNo.getVisibility());

        // The backend counts requests for the whole class, so the check is relative to this count;
        // pullDown calls the refresh listener once, which should add exactly one request.
        int before = backend.requestCount("user/collection/list");
        pullDown(tab.swipe);
        waitFor(() -> backend.requestCount("user/collection/list") == before + 1);
        click(tab.rcv.getChildAt(0));
        assertEquals("9001", follow(home, MyGoodsInfoActivity.class).getIntent().getStringExtra("id"));
    }

    /**
     * Item 9002 carries a model, so loading going GONE marks the end of its load; each copy icon
     * puts one value on the clipboard.
     */
    @Test
    public void itemShowsItsFieldsModelAndCopies() {
        signIn(startApp(), "13800000001", "secret123");
        MyGoodsInfoActivity item = launch(MyGoodsInfoActivity.class, new Intent().putExtra("id", "9002"));
        waitFor(() -> item.loading.getVisibility() == View.GONE);
        assertEquals("御膳宫宴·金盘", item.tvName.getText().toString());
        assertEquals("WF102#0021", item.tvCode.getText().toString());
        assertEquals("东方食府", item.tvCompany.getText().toString());
        assertEquals("藏家小王", item.tvUserName.getText().toString());
        assertEquals("0xb0b0000000000000000000000000000000c0ffee", item.tvMoneyAd.getText().toString());
        assertEquals("2027-05-20后可进行转增", item.tvEdit.getText().toString());

        click(item.findViewById(R.id.iv_ad_copy));
        assertEquals("0xc0117ac7000000000000000000000000000000a1", clipboard(item));
        click(item.findViewById(R.id.iv_bs_copy));
        assertEquals("WF102#0021", clipboard(item));

        // Item 9001 has no model: its picture loads and rl3d stays INVISIBLE, which keeps its
        // space, rather than GONE.
        MyGoodsInfoActivity flat = launch(MyGoodsInfoActivity.class, new Intent().putExtra("id", "9001"));
        waitFor(() -> flat.ivGoods.getDrawable() != null);
        assertEquals(View.INVISIBLE, flat.rl3d.getVisibility());
    }

    @Test
    public void certificateShowsFieldsAndExpands() {
        signIn(startApp(), "13800000001", "secret123");
        MyGoodsInfoActivity item = launch(MyGoodsInfoActivity.class, new Intent().putExtra("id", "9001"));
        waitFor(() -> item.tvName.getText().length() > 0);
        click(item.tvLook);
        CertActivity cert = follow(item, CertActivity.class);
        waitFor(() -> cert.tvName.getText().length() > 0);
        assertEquals("窖藏老酒·壹号", cert.tvName.getText().toString());
        assertEquals("藏家小王", cert.tvOwner.getText().toString());
        assertEquals("WF101#0007", cert.tvCode.getText().toString());
        assertEquals("云岭酒庄", cert.tvFxName.getText().toString());

        assertEquals(View.GONE, cert.tvName.getVisibility());
        // The icon and the label both toggle the info section, and each section toggles without
        // changing the other.
        click(cert.ivExplanInfo);
        assertEquals("收起", cert.tvExplanInfo.getText().toString());
        assertEquals(View.VISIBLE, cert.tvName.getVisibility());
        assertEquals(View.GONE, cert.tvOwner.getVisibility());
        click(cert.tvExplanPay);
        assertEquals("收起", cert.tvExplanPay.getText().toString());
        assertEquals(View.VISIBLE, cert.tvOwner.getVisibility());
        click(cert.tvExplanInfo);
        assertEquals("展开", cert.tvExplanInfo.getText().toString());
        assertEquals(View.GONE, cert.tvName.getVisibility());
        assertEquals(View.VISIBLE, cert.tvOwner.getVisibility());
        click(cert.tvExplanPay);
        assertEquals(View.GONE, cert.tvOwner.getVisibility());
    }

    /**
     * The test runs DownLoadService itself, since Robolectric records started services instead of
     * running them; peek waits without consuming the intent that the next line takes.
     */
    @Test
    public void downloadShowsProgressAndSavesTheFile() throws Exception {
        signIn(startApp(), "13800000001", "secret123");
        MyGoodsInfoActivity item = launch(MyGoodsInfoActivity.class, new Intent().putExtra("id", "9001"));
        waitFor(() -> item.tvName.getText().length() > 0);
        click(item.tvDownLoad);
        waitFor(() -> shadowOf(item.getApplication()).peekNextStartedService() != null);
        Intent down = shadowOf(item.getApplication()).getNextStartedService();
        assertTrue(item.getSupportFragmentManager().findFragmentByTag("DownLoadProgress") != null);

        // The idle lets the main looper show the toast and drop the progress dialog before they
        // are checked.
        Robolectric.buildIntentService(DownLoadService.class, down).create().get().onHandleIntent(down);
        idleFor(100);
        assertEquals("下载成功", ShadowToast.getTextOfLatestToast());
        assertNull(item.getSupportFragmentManager().findFragmentByTag("DownLoadProgress"));
        // The file's location travels in the "filepath" extra, and its bytes must equal the text
        // expected for item 9001.
        File file = (File) down.getSerializableExtra("filepath");
        assertEquals("窖藏老酒·壹号 高清藏品文件", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void fullScreenViewerShowsModelAndClosesTheItem() {
        signIn(startApp(), "13800000001", "secret123");
        MyGoodsInfoActivity item = launch(MyGoodsInfoActivity.class, new Intent().putExtra("id", "9002"));
        waitFor(() -> item.loading.getVisibility() == View.GONE);
        click(item.findViewById(R.id.iv_full));
        // The intent is peeked before follow consumes it, because receiveResult needs the same
        // intent the item screen started with; the viewer's RESULT_OK then finishes the item
        // screen.
        Intent full = shadowOf(item).peekNextStartedActivity();
        Watch3DActivity viewer = follow(item, Watch3DActivity.class);
        assertEquals("jinpan", viewer.getIntent().getStringExtra("name"));
        assertEquals(View.GONE, viewer.loading.getVisibility());

        click(viewer.findViewById(R.id.tv_close));
        assertTrue(viewer.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
        shadowOf(item).receiveResult(full, Activity.RESULT_OK, null);
        assertTrue(item.isFinishing());
    }
}
