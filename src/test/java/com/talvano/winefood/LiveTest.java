/*
 * Checks the app's websocket link to the backend. The socket logs in with the stored token, sends
 * heartbeats, sets the Mine tab's message dot and logs out on back press, and a sale frame reloads
 * only the goods screen it names. IMCenter is stopped before each test and again before the
 * relaunch, because the socket only reads the token when it starts.
 */
package com.talvano.winefood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import com.talvano.winefood.commen.cache.SharedPref;
import com.talvano.winefood.goods.activity.GoodsInfoActivity;
import com.talvano.winefood.home.activity.HomeActivity;
import com.talvano.winefood.home.fragment.MineFragment;
import com.talvano.winefood.mine.activity.MessageActivity;
import com.talvano.winefood.mine.activity.MessageDetailActivity;
import com.talvano.winefood.websoket.IMCenter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 31: the live updates over the websocket that the home screen opens.
 */
public class LiveTest extends AppTestBase {

    /**
     * The socket service is a process-wide singleton; each test starts without one, as an app
     * does.
     */
    @Before
    public void noSocketYet() {
        IMCenter.IMStop(RuntimeEnvironment.getApplication());
    }

    @Test
    public void heartbeatLoginAndDotsFollowTheStandIn() {
        HomeActivity home = startApp();
        signIn(home, "13800000001", "secret123");
        // The socket logs in with the token stored when the app starts, so the app starts again.
        home.finish();
        // Stopping the service here too makes the relaunched home screen start a new socket that
        // reads the freshly stored token.
        noSocketYet();
        HomeActivity again = launch(HomeActivity.class, new Intent());
        String token = SharedPref.getInstance(again).getString("token", "");
        waitFor(() -> backend.socketLoggedIn(token));
        click(again.findViewById(R.id.ll_mine));
        MineFragment mine = page(again, MineFragment.class);
        // The message dot on the Mine tab must turn visible once the socket is logged in.
        waitFor(() -> mine.dotMsg.getVisibility() == View.VISIBLE);

        MessageActivity messages = launch(MessageActivity.class, new Intent());
        waitFor(() -> messages.rcv.getChildCount() == 3);
        // Opening the first two of the three messages, and waiting for each detail title, precedes
        // the wait for the Mine dot to go GONE.
        for (int i = 0; i < 2; i++) {
            click(messages.rcv.getChildAt(i));
            MessageDetailActivity detail = follow(messages, MessageDetailActivity.class);
            waitFor(() -> detail.tvTitle.getText().length() > 0);
        }
        waitFor(() -> mine.dotMsg.getVisibility() == View.GONE);

        // Heartbeats are awaited with a 15 000 ms limit.
        waitFor(() -> backend.heartbeats(token) > 0, 15_000);
        // A back press on the home screen must end the socket's login for this token.
        again.onBackPressed();
        waitFor(() -> !backend.socketLoggedIn(token));
    }

    @Test
    public void goodsFrameReloadsOnlyThatGoods() throws Exception {
        startApp();
        GoodsInfoActivity goods = launch(GoodsInfoActivity.class, new Intent().putExtra("id", "102"));
        waitFor(() -> goods.tvName.getText().length() > 0);
        int loads = backend.requestCount("shop/goods/detail");
        // A sale opening for goods 103 while 102 is shown must not reload the detail: the sleep
        // and idle give any frame time to arrive, then the request count is unchanged and the
        // button does not read 立即抢购.
        backend.openSale("103");
        Thread.sleep(500);
        idleFor(100);
        assertEquals(loads, backend.requestCount("shop/goods/detail"));
        assertFalse("立即抢购".equals(goods.tvSale.getText().toString()));

        // Opening 102's sale turns its button to 立即抢购 with exactly one more detail request.
        backend.openSale("102");
        waitFor(() -> "立即抢购".equals(goods.tvSale.getText().toString()));
        assertEquals(loads + 1, backend.requestCount("shop/goods/detail"));
    }
}
