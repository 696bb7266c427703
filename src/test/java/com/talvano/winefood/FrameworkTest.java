/*
 * Checks the shared layers the screens rest on: how a failed call reaches onFail, how Router
 * chooses between a plain start and a start for result, and the recursion in searchFile. It also
 * covers NumInputFilter and GlideRoundTransform settings, the loading dialog and the image picker,
 * and how MConfig.getBaseUrl picks its address from the "use_app" preference. Tests that change
 * the winefood.release.url or winefood.test.url properties set them back to backend.url() at their
 * end, so later tests in the class keep reaching the backend.
 */
package com.talvano.winefood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.view.View;

import com.talvano.winefood.commen.MConfig;
import com.talvano.winefood.commen.bean.NetResult;
import com.talvano.winefood.commen.cache.SharedPref;
import com.talvano.winefood.commen.imageloader.transform.GlideRoundTransform;
import com.talvano.winefood.commen.kit.Kits;
import com.talvano.winefood.commen.net.ApiSubscriber;
import com.talvano.winefood.commen.net.NetError;
import com.talvano.winefood.commen.router.Router;
import com.talvano.winefood.commen.sel_img.SelectImageActivity;
import com.talvano.winefood.commen.utils.NumInputFilter;
import com.talvano.winefood.commen.utils.ToastUtils;
import com.talvano.winefood.commen.view.LoadingDialog;
import com.talvano.winefood.flash.bean.BaseConfig;
import com.talvano.winefood.home.activity.HomeActivity;
import com.talvano.winefood.login.activity.LoginActivity;
import com.talvano.winefood.net.NetWork;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.net.ServerSocket;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The framework rules that every job rests on.
 */
public class FrameworkTest extends AppTestBase {
    /**
     * TemporaryFolder gives each test a fresh directory and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void failedCallReachesOnFailAsNetError() throws Exception {
        // Opening and closing a socket on port 0 yields a free port with nothing listening, so the
        // call's connection is refused.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("winefood.release.url", "http://127.0.0.1:" + closedPort + "/");
        // The callbacks may run off the test thread, so results go through AtomicReference; reply
        // must stay empty while onFail gets the connection-failure message.
        AtomicReference<NetError> failure = new AtomicReference<>();
        AtomicReference<Object> reply = new AtomicReference<>();
        NetWork.getConfig(new ApiSubscriber<NetResult<BaseConfig>>() {
            @Override
            public void onFail(NetError error) {
                failure.set(error);
            }

            @Override
            public void onNext(NetResult<BaseConfig> result) {
                reply.set(result);
            }
        }, null);
        waitFor(() -> failure.get() != null);
        assertNull(reply.get());
        assertEquals("网络连接失败，请检查网络", failure.get().getMessage());
        System.setProperty("winefood.release.url", backend.url());
    }

    /**
     * Robolectric records a plain startActivity with request code -1, so -1 shows that launch()
     * used a plain start when no requestCode was given. With requestCode(1000) it starts for
     * result and keeps the typed extras.
     */
    @Test
    public void routerStartsForResultOnlyWithRequestCode() {
        HomeActivity home = launch(HomeActivity.class, new Intent());
        ShadowActivity shadow = shadowOf(home);
        Router.newIntent(home).to(LoginActivity.class).putString("phone", "13800000001").launch();
        ShadowActivity.IntentForResult plain = shadow.getNextStartedActivityForResult();
        assertEquals(-1, plain.requestCode);
        assertEquals("13800000001", plain.intent.getStringExtra("phone"));

        Router.newIntent(home).to(LoginActivity.class).putInt("n", 2).requestCode(1000).launch();
        ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
        assertEquals(1000, forResult.requestCode);
        assertEquals(2, forResult.intent.getIntExtra("n", 0));
        assertEquals(LoginActivity.class.getName(), forResult.intent.getComponent().getClassName());
    }

    @Test
    public void searchFileFindsNestedFile() throws Exception {
        // Builds root/a/other.dae and root/a/b/scene.dae, so the match sits two levels down,
        // beside a decoy in a shallower folder; a name found nowhere gives null.
        File root = folder.newFolder("model");
        File nested = new File(root, "a/b");
        assertTrue(nested.mkdirs());
        assertTrue(new File(root, "a/other.dae").createNewFile());
        assertTrue(new File(nested, "scene.dae").createNewFile());

        File found = Kits.File.searchFile(root.getAbsolutePath(), "scene.dae");
        assertNotNull(found);
        assertEquals(new File(nested, "scene.dae"), found);
        assertNull(Kits.File.searchFile(root.getAbsolutePath(), "missing.dae"));
    }

    @Test
    public void filtersAndTransformsKeepTheirOwnSettings() throws Exception {
        NumInputFilter filter = new NumInputFilter(2);
        // Inserting "." at the end of "1.5" (dstart = dend = 3) comes back empty, so a second
        // decimal point is refused.
        assertEquals("", filter.filter(new SpannableStringBuilder("."), 0, 1, new SpannedString("1.5"), 3, 3).toString());

        float density = Resources.getSystem().getDisplayMetrics().density;
        GlideRoundTransform four = new GlideRoundTransform(ToastUtils.getApp(), 4);
        GlideRoundTransform eight = new GlideRoundTransform(ToastUtils.getApp(), 8);
        // The id is the class name plus the radius in pixels, rounded: at density 1.5, a radius of
        // 4 gives 6. Different disk cache keys for 4 and 8 keep Glide from reusing a bitmap
        // rounded at another radius.
        assertEquals(GlideRoundTransform.class.getName() + Math.round(4 * density), four.getId());
        MessageDigest fourKey = MessageDigest.getInstance("SHA-256");
        MessageDigest eightKey = MessageDigest.getInstance("SHA-256");
        four.updateDiskCacheKey(fourKey);
        eight.updateDiskCacheKey(eightKey);
        assertFalse(Arrays.equals(fourKey.digest(), eightKey.digest()));
    }

    @Test
    public void loadingIndicatorShowsAndPickerKeepsItsLimit() {
        HomeActivity home = launch(HomeActivity.class, new Intent());
        LoadingDialog dialog = new LoadingDialog(home);
        dialog.setOnDismissListener(null);
        dialog.show();
        assertEquals(View.VISIBLE, dialog.loadingView.getVisibility());
        dialog.dismiss();

        // The first start is taken off the queue, so follow sees the second one, whose picker
        // opens with two paths already chosen and shows ll_ok.
        SelectImageActivity.startForResult(home, 3, false);
        shadowOf(home).getNextStartedActivity();
        SelectImageActivity.startForResult(home, 0, false, new ArrayList<>(Arrays.asList("/a.jpg", "/b.jpg")));
        SelectImageActivity picker = follow(home, SelectImageActivity.class);
        assertEquals(View.VISIBLE, picker.findViewById(R.id.ll_ok).getVisibility());
    }

    @Test
    public void baseUrlFollowsUseApp() {
        System.setProperty("winefood.test.url", "http://127.0.0.1:1/test/");
        SharedPref pref = SharedPref.getInstance(ToastUtils.getApp());
        // Before use_app is written, the base url is the backend's. A value of 0 switches it to
        // the test property, here an unreachable port, and 1 switches it back.
        assertEquals(backend.url(), MConfig.getBaseUrl());
        pref.putInt("use_app", 0);
        assertEquals("http://127.0.0.1:1/test/", MConfig.getBaseUrl());
        pref.putInt("use_app", 1);
        assertEquals(backend.url(), MConfig.getBaseUrl());
        System.setProperty("winefood.test.url", backend.url());
    }
}
