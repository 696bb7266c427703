/*
 * Tests sharing the app, a goods item and a certificate, each through its own way of opening the
 * share screen or popup. appShare signs in, opens the Mine tab's share row and waits until the
 * poster image is loaded. Each test then clicks share targets and checks ShareAction.lastShared(),
 * expected as the platform, the poster URL and the share text. failedForNoApp reads Robolectric's
 * captured log to confirm that a share was also reported as failed.
 */
package com.talvano.winefood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.talvano.winefood.goods.activity.CertActivity;
import com.talvano.winefood.goods.activity.GoodsInfoActivity;
import com.talvano.winefood.home.activity.HomeActivity;
import com.talvano.winefood.home.fragment.MineFragment;
import com.talvano.winefood.mine.activity.ShareActivity;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Job 21 and the certificate share of job 10: sharing the app, a goods and a certificate.
 */
public class ShareTest extends AppTestBase {

    /**
     * Signs in as the test user, opens the Mine tab and taps its share row, then follows the
     * started ShareActivity. It waits until ivPic has a drawable, because the poster loads after
     * the screen opens.
     */
    private ShareActivity appShare() {
        HomeActivity home = startApp();
        signIn(home, "13800000001", "secret123");
        click(home.findViewById(R.id.ll_mine));
        click(page(home, MineFragment.class).getView().findViewById(R.id.rl_share));
        ShareActivity share = follow(home, ShareActivity.class);
        waitFor(() -> share.ivPic.getDrawable() != null);
        return share;
    }

    /**
     * True when any log line under the tag MSG is the share error 2008 that says the app is not
     * installed.
     */
    private static boolean failedForNoApp() {
        return ShadowLog.getLogsForTag("MSG").stream().anyMatch(log -> log.msg.equals("share_onError-2008 没有安装应用"));
    }

    @Test
    public void appShareShowsPosterSharesAndSavesIt() {
        ShareActivity share = appShare();
        String poster = backend.url() + "pics/share-app.png";
        click(share.findViewById(R.id.ll_wx));
        assertEquals("WEIXIN " + poster + " 一起来收藏酒食文化数字藏品", ShareAction.lastShared());
        // The WeChat share is recorded first and then fails, because no WeChat app is installed on
        // the test device.
        assertTrue(failedForNoApp());
        click(share.findViewById(R.id.ll_wx_f));
        // startsWith checks only the platform and the poster, so the share text is not checked
        // here.
        assertTrue(ShareAction.lastShared().startsWith("WEIXIN_CIRCLE " + poster));
        click(share.findViewById(R.id.ll_qq));
        assertTrue(ShareAction.lastShared().startsWith("QQ " + poster));

        // The save ends with the toast "保存成功", so the test waits for it before reading the app's
        // external Pictures folder. Exactly one non-empty file is expected there, which requires
        // that folder to be empty before the test runs.
        click(share.ivDownload);
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = share.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    @Test
    public void copyPutsTheInviteLinkOnTheClipboard() {
        ShareActivity share = appShare();
        click(share.findViewById(R.id.ll_copy));
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        // The invite link is the backend URL plus pages/invite, with the signed-in phone number as
        // the invite parameter.
        assertEquals(backend.url() + "pages/invite?invite=13800000001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void goodsShareInvitesFriendsToTheDraw() {
        signIn(startApp(), "13800000001", "secret123");
        GoodsInfoActivity goods = launch(GoodsInfoActivity.class, new Intent().putExtra("id", "102"));
        // The share button is tapped only after the sale text starts with "抽奖", which shows that
        // item 102 has loaded as a draw item.
        waitFor(() -> goods.tvSale.getText().toString().startsWith("抽奖"));
        click(goods.findViewById(R.id.iv_share));
        ShareActivity share = follow(goods, ShareActivity.class);
        // An is_invite value of 1 marks the share as an invite to the draw. If the extra is
        // missing, the default of 0 makes this check fail.
        assertEquals(1, share.getIntent().getIntExtra("is_invite", 0));
        waitFor(() -> share.ivPic.getDrawable() != null);
        click(share.findViewById(R.id.ll_qq));
        assertEquals("QQ " + backend.url() + "pics/share-goods-102.png 御膳宫宴·金盘，帮我助力抽奖", ShareAction.lastShared());
    }

    @Test
    public void certificateSharePopupSharesTheCollectedItem() {
        signIn(startApp(), "13800000001", "secret123");
        CertActivity cert = launch(CertActivity.class, new Intent().putExtra("id", "9001"));
        waitFor(() -> cert.tvName.getText().length() > 0);
        click(cert.findViewById(R.id.tv_share));
        // The certificate share opens a PopupWindow on the same activity instead of a new screen,
        // and Robolectric's shadow application returns the popup shown most recently.
        PopupWindow popup = shadowOf(cert.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ImageView poster = popup.getContentView().findViewById(R.id.iv_pic);
        waitFor(() -> poster.getDrawable() != null);
        click(popup.getContentView().findViewById(R.id.ll_wx_f));
        // The expected text names the collected item and its certificate number.
        assertEquals("WEIXIN_CIRCLE " + backend.url() + "pics/share-cert-9001.png 我收藏了窖藏老酒·壹号，编号WF101#0007", ShareAction.lastShared());
        assertTrue(failedForNoApp());
    }
}
