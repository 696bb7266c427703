/*
 * Launches the splash screen, waits for its countdown to start at "跳过 3 秒", then lets 3100 ms pass
 * so that the splash finishes. The test then checks that the home pager has three pages labelled
 * 首页, 藏品 and 我的, that tvHome is selected and that llLogin is visible.
 */
package com.talvano.winefood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.talvano.winefood.flash.FlashActivity;
import com.talvano.winefood.home.activity.HomeActivity;

import org.junit.Test;

import java.util.Arrays;

/**
 * Job 1: the splash fetches the config, counts down, then the home screen shows its three tabs.
 */
public class StartTest extends AppTestBase {

    @Test
    public void splashCountsDownThenOpensHomeWithThreeTabs() {
        FlashActivity flash = launch(FlashActivity.class, new Intent());
        waitFor(() -> flash.sweepButton.getText().toString().startsWith("跳过 "));
        assertEquals("跳过 3 秒", flash.sweepButton.getText().toString());

        // A wait of 3100 ms covers the three-second countdown with 100 ms to spare before the test
        // checks isFinishing.
        idleFor(3100);
        assertTrue(flash.isFinishing());
        HomeActivity home = follow(flash, HomeActivity.class);

        assertEquals(3, home.vp.getAdapter().getCount());
        assertTrue(texts(home.getWindow().getDecorView()).containsAll(Arrays.asList("首页", "藏品", "我的")));
        assertTrue(home.tvHome.isSelected());
        assertEquals(View.VISIBLE, home.llLogin.getVisibility());
    }
}
