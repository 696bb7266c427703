/*
 * Debounces clicks by key. A view id or tag string maps to a OneClick held in a shared queue, and
 * check returns true when that key was accepted too recently, so the click should be ignored.
 */
package com.talvano.winefood.commen.click;

import android.view.View;

public class ClickUtils {
    private static LimitQueue<OneClick> queue = new LimitQueue<OneClick>(20);

    public static boolean check(View view) {
        return check(view.getId());
    }

    public static boolean check(Object tag) {
        if (tag == null)
            tag = Thread.currentThread().getStackTrace()[2].getMethodName();
        String id = tag.toString();
        for (OneClick click : queue.getArrayList()) {
            if (click.getId().equals(id)) {
                return click.check();
            }
        }
        // An unseen key gets a new OneClick whose last time is 0, so its first check returns
        // false.
        OneClick click = new OneClick(id);
        queue.offer(click);
        return click.check();
    }
}
