/*
 * Exercises the Mine tab and the screens it opens: the logged-out and logged-in header, QR
 * scanning through ScanKitActivity, the permission result, nickname and avatar editing, the about
 * screen with its version check and environment switch, messages and logout. mineTab signs in and
 * returns the tab once it shows the user, and open taps one of the tab's rows and follows the
 * activity it starts from home. ScanKitActivity.setSight sets what the scanner reports, so the
 * @After method clears it before the next test.
 */
package com.talvano.winefood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.huawei.hms.hmsscankit.ScanKitActivity;
import com.talvano.winefood.commen.cache.SharedPref;
import com.talvano.winefood.commen.permission.PermissionConst;
import com.talvano.winefood.commen.permission.PermissionRequest;
import com.talvano.winefood.commen.sel_img.cropratio.CropImageActivity;
import com.talvano.winefood.flash.FlashActivity;
import com.talvano.winefood.home.activity.HomeActivity;
import com.talvano.winefood.home.fragment.MineFragment;
import com.talvano.winefood.login.activity.LoginActivity;
import com.talvano.winefood.mine.activity.AboutActivity;
import com.talvano.winefood.mine.activity.MessageActivity;
import com.talvano.winefood.mine.activity.MessageDetailActivity;
import com.talvano.winefood.mine.activity.SettingActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Jobs 19, 20, 22, 23, 24, 30 and 32: the Mine tab, scanning, settings, about, messages, logging
 * out and the environment switch.
 */
public class MineTest extends AppTestBase {

    @After
    public void nothingInFrontOfTheCamera() {
        ScanKitActivity.setSight(null);
    }

    /**
     * Signs in and shows the Mine tab once it shows the user; the tests that change the user
     * take the second one.
     */
    private MineFragment mineTab(HomeActivity home, String mobile, String password) {
        // After sign-in the tab is left for the home tab and reopened; the wait ends once the name
        // no longer reads 未登录.
        signIn(home, mobile, password);
        click(home.findViewById(R.id.ll_home));
        click(home.findViewById(R.id.ll_mine));
        MineFragment mine = page(home, MineFragment.class);
        waitFor(() -> !"未登录".equals(mine.tvName.getText().toString()));
        return mine;
    }

    /**
     * The row id is looked up in the fragment's own view, and the activity it starts is taken from
     * the home activity as the given type.
     */
    private <T extends Activity> T open(HomeActivity home, MineFragment mine, int row, Class<T> type) {
        click(mine.getView().findViewById(row));
        return follow(home, type);
    }

    @Test
    public void tabShowsUserAddressAndDotsOrAsksToLogIn() {
        HomeActivity home = startApp();
        click(home.findViewById(R.id.ll_mine));
        MineFragment loggedOut = page(home, MineFragment.class);
        assertEquals("未登录", loggedOut.tvName.getText().toString());
        // Logged out, the name reads 未登录, and tapping the orders row starts LoginActivity.
        click(loggedOut.getView().findViewById(R.id.ll_order));
        follow(home, LoginActivity.class);

        MineFragment mine = mineTab(home, "13800000001", "secret123");
        assertEquals("藏家小王", mine.tvName.getText().toString());
        assertEquals("138****0001", mine.tvPhone.getText().toString());
        // The address row prefixes the stored wallet with its label, the message dot shows and the
        // order dot stays GONE.
        assertEquals("区块链地址：0xb0b0000000000000000000000000000000c0ffee", mine.tvAddress.getText().toString());
        waitFor(() -> mine.dotMsg.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, mine.dotOrder.getVisibility());
        // The copy icon puts the wallet address on the clipboard as the first item of its primary
        // clip.
        click(mine.ivCopy);
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("0xb0b0000000000000000000000000000000c0ffee", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void scannedCodeOpensItsUrl() {
        HomeActivity home = startApp();
        // All three permissions are granted first so tapping the scan icon starts the scanner
        // straight away.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(home.findViewById(R.id.ll_mine));
        click(page(home, MineFragment.class).getView().findViewById(R.id.iv_sacn));
        // The scan intent is peeked and kept so the scanner's result can be handed back to home
        // with it by hand.
        Intent scan = shadowOf(home).peekNextStartedActivity();
        ScanKitActivity.setSight(backend.url() + "pages/launch");
        ScanKitActivity kit = follow(home, ScanKitActivity.class);
        // A scanned URL comes back as the result and starts an ACTION_VIEW intent with that
        // address as its data.
        shadowOf(home).receiveResult(scan, shadowOf(kit).getResultCode(), shadowOf(kit).getResultIntent());
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(backend.url() + "pages/launch"), view.getData());

        click(page(home, MineFragment.class).getView().findViewById(R.id.iv_sacn));
        Intent plainScan = shadowOf(home).peekNextStartedActivity();
        ScanKitActivity.setSight("WF101#0008");
        ScanKitActivity plainKit = follow(home, ScanKitActivity.class);
        // With activity checking on, starting an intent that no activity can handle throws, so
        // reaching the toast proves the plain code started nothing.
        shadowOf(home.getApplication()).checkActivities(true);
        shadowOf(home).receiveResult(plainScan, shadowOf(plainKit).getResultCode(), shadowOf(plainKit).getResultIntent());
        // A scanned text that is not a URL is only shown as a toast.
        assertEquals("WF101#0008", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scanStartsOnlyWhenEveryAskedPermissionIsGranted() {
        HomeActivity home = startApp();
        // For request code 238 only CAMERA of the three is granted: nothing is started and an
        // alert dialog shows.
        home.onRequestPermissionsResult(238, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(home).peekNextStartedActivity());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // A result listing only CAMERA, granted, does start the scanner, so the check covers just
        // the permissions named in the result.
        home.onRequestPermissionsResult(238, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        follow(home, ScanKitActivity.class);

        // requestPhone asks for permissions under the REQUEST_PHONE request code.
        PermissionRequest.requestPhone(home);
        assertEquals(PermissionConst.REQUEST_PHONE, shadowOf(home).getLastRequestedPermission().requestCode);
    }

    @Test
    public void newNicknameAndCroppedAvatarReachTheStandIn() throws Exception {
        HomeActivity home = startApp();
        // The second user is used because this test changes the user's nickname and avatar; their
        // nickname starts as 新用户.
        SettingActivity setting = open(home, mineTab(home, "13800000002", "pass4567"), R.id.ll_setting, SettingActivity.class);
        assertEquals("新用户", setting.tvNickname.getText().toString());

        click(setting.findViewById(R.id.rl_nickname));
        // The nickname editor is a PopupWindow; its yes button sends the new name, and both the
        // setting row and the backend user take it.
        PopupWindow nickname = shadowOf(setting.getApplication()).getLatestPopupWindow();
        ((EditText) nickname.getContentView().findViewById(R.id.et_new_name)).setText("酒食藏家");
        click(nickname.getContentView().findViewById(R.id.yes));
        waitFor(() -> "酒食藏家".equals(setting.tvNickname.getText().toString()));
        assertEquals("酒食藏家", backend.user("13800000002").get("nickname").getAsString());

        // An 80 by 40 red PNG is written to the cache dir to serve as the picked picture.
        File picture = new File(setting.getCacheDir(), "wide.png");
        Bitmap wide = Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            wide.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(setting.findViewById(R.id.rl_avatar));
        PopupWindow choose = shadowOf(setting.getApplication()).getLatestPopupWindow();
        click(choose.getContentView().findViewById(R.id.btn_image_sel));
        Intent gallery = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // The gallery result with the file's URI starts the crop screen; its intent is peeked so
        // the crop result can be delivered back with it.
        shadowOf(setting).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent cropIntent = shadowOf(setting).peekNextStartedActivity();
        CropImageActivity crop = follow(setting, CropImageActivity.class);
        // The crop screen's ok button sets its result, which is then handed to the setting screen
        // by hand.
        click(crop.findViewById(R.id.tv_ok));
        shadowOf(setting).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        // The upload counts as done once the backend avatar URL points under avatars/.
        waitFor(() -> backend.user("13800000002").get("avatar").getAsString().startsWith(backend.url() + "avatars/"));
        java.awt.image.BufferedImage stored = ImageIO.read(new URL(backend.user("13800000002").get("avatar").getAsString()));
        // The stored image is 40 by 40, the shorter side of the 80 by 40 picture, so the crop
        // yields a square.
        assertEquals(40, stored.getWidth());
        assertEquals(40, stored.getHeight());
        waitFor(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject user = backend.user("13800000002");
        // The stored user JSON in SharedPref must contain the new avatar URL, so the local copy
        // matches the backend.
        assertTrue(SharedPref.getInstance(setting).getString("user", "").contains(user.get("avatar").getAsString()));
    }

    @Test
    public void aboutShowsTextAndVersionAndSwitchesEnvironment() {
        HomeActivity home = startApp();
        click(home.findViewById(R.id.ll_mine));
        AboutActivity about = open(home, page(home, MineFragment.class), R.id.rl_about, AboutActivity.class);
        waitFor(() -> about.tvAbout.getText().length() > 0);
        assertEquals("本应用发行酒食文化数字藏品，每件藏品都在链上存证。", about.tvAbout.getText().toString().trim());
        assertEquals("当前版本：1.0.0", about.tvVersion.getText().toString());
        click(about.findViewById(R.id.tv_check_version));
        // The version check shows the newer version reported by the backend, 1.2.0, against the
        // current 1.0.0.
        waitFor(() -> "发现新版本1.2.0".equals(about.tvVersionResult.getText().toString()));

        // A long press on the logo opens EnvirDialog, which names the current environment as 正式.
        about.ivLogo.performLongClick();
        idleFor(100);
        androidx.fragment.app.DialogFragment envir = (androidx.fragment.app.DialogFragment)
                about.getSupportFragmentManager().findFragmentByTag("EnvirDialog");
        List<String> shown = texts(envir.getDialog().getWindow().getDecorView());
        assertTrue(shown.contains("当前环境：正式"));
        click(envir.getDialog().findViewById(R.id.tv_debug));
        // The default 1 passed to getInt means that reading 0 proves tv_debug wrote use_app; the
        // screen then starts FlashActivity and finishes.
        assertEquals(0, SharedPref.getInstance(about).getInt("use_app", 1));
        Intent restart = shadowOf(about).getNextStartedActivity();
        assertEquals(FlashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(about.isFinishing());
    }

    @Test
    public void messagesListAndAnOpenedOneIsRead() {
        HomeActivity home = startApp();
        MessageActivity messages = open(home, mineTab(home, "13800000001", "secret123"), R.id.ll_msg, MessageActivity.class);
        waitFor(() -> messages.rcv.getChildCount() == 3);
        // The list holds three messages, and the first row's unread icon is visible before it is
        // opened.
        assertEquals(View.VISIBLE, messages.rcv.getChildAt(0).findViewById(R.id.iv_unread).getVisibility());
        assertTrue(texts(messages.rcv).stream().anyMatch(t -> t.trim().equals("御膳宫宴·金盘即将开售。")));

        click(messages.rcv.getChildAt(0));
        MessageDetailActivity detail = follow(messages, MessageDetailActivity.class);
        waitFor(() -> detail.tvTitle.getText().length() > 0);
        assertEquals("新品预告", detail.tvTitle.getText().toString());
        assertEquals("2026-12-01 09:00:00", detail.tvTime.getText().toString());
        assertEquals("御膳宫宴·金盘即将开售。", detail.tvContent.getText().toString().trim());

        // The main looper is idled so work from the detail screen runs, then onResume is called by
        // hand, after which the first row's unread icon must no longer be visible.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        messages.onResume();
        waitFor(() -> messages.rcv.getChildAt(0).findViewById(R.id.iv_unread).getVisibility() != View.VISIBLE);
    }

    @Test
    public void logoutShowsLoginBarAndRefusesTheOldToken() throws Exception {
        HomeActivity home = startApp();
        SettingActivity setting = open(home, mineTab(home, "13800000002", "pass4567"), R.id.ll_setting, SettingActivity.class);
        // The token is read before logout so the backend can be asked with it afterwards.
        String token = SharedPref.getInstance(setting).getString("token", "");
        click(setting.findViewById(R.id.tv_logout));
        waitFor(setting::isFinishing);
        assertEquals(View.VISIBLE, home.llLogin.getVisibility());
        // Logout finishes the settings screen, shows the home login bar again and stores an empty
        // token.
        assertEquals("", SharedPref.getInstance(setting).getString("token", ""));

        // A raw OkHttp call posts the old token as JSON to user/info/index; a reply carrying code
        // 0 shows the backend refuses that token.
        okhttp3.Response refused = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(backend.url() + "user/info/index")
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), "{\"token\":\"" + token + "\"}"))
                .build()).execute();
        assertTrue(refused.body().string().contains("\"code\":0"));
    }
}
