package com.talvano.winefood;

import android.content.Intent;

import com.talvano.winefood.flash.FlashActivity;
import com.talvano.winefood.home.activity.HomeActivity;

import org.junit.Test;

/**
 * The start command (README): starts the app as Android would, against the backend stand-in, and
 * prints what the splash and then the home screen show. Not part of the test run.
 */
public class StartApp extends AppTestBase {

    /**
     * This prints the screens instead of asserting anything, so it is meant to be run on its own.
     */
    @Test
    public void start() {
        FlashActivity flash = launch(FlashActivity.class, new Intent());
        waitFor(() -> flash.sweepButton.getText().toString().startsWith("跳过 "));
        System.out.println("Splash: " + texts(flash.getWindow().getDecorView()));
        // 3100 ms lets the three-second countdown run out, with 100 ms to spare.
        idleFor(3100);
        HomeActivity home = follow(flash, HomeActivity.class);
        // Waits three seconds of real time so that the home screen's loads can arrive before it is
        // printed.
        long until = System.currentTimeMillis() + 3000;
        waitFor(() -> System.currentTimeMillis() > until);
        System.out.println("Home: " + texts(home.getWindow().getDecorView()));
    }
}
