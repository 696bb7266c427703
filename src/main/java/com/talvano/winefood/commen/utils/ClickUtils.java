/*
 * Debounces taps using static timestamps shared across callers and guarded by the class lock, with
 * a 500 ms window for both checks.
 */
package com.talvano.winefood.commen.utils;

public class ClickUtils {

    private static int mCount;
    private static long lastValidTime;

    private static long lastClickTime;

    private static final int CLICK_SPEED = 500;

    /**
     * 判断是否是非法的快速点击 点击5此以上相当于双击操作
     */
    public synchronized static boolean isValidClick() {
        // Each call within 500 ms of the previous one raises mCount, and a slower call resets it.
        // Taps at 0, 100, 200, 300, 400 and 500 ms return true only on the last. Zeroing
        // lastValidTime makes the next tap start a new run.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastValidTime < CLICK_SPEED) {
            mCount++;
            if (mCount >= 5) {
                lastValidTime = 0;
                mCount = 5;
                return true;
            }
            lastValidTime = currentTime;
            return false;
        }
        lastValidTime = currentTime;
        mCount = 0;
        return false;
    }

    /**
     * 判断是否是快速点击 不限制点击次数
     */
    public synchronized static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < CLICK_SPEED) {
            return true;
        }
        // Only accepted taps move lastClickTime, so the window is measured from the last accepted
        // tap.
        lastClickTime = currentTime;
        return false;
    }
}
