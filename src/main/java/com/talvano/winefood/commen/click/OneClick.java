/*
 * Tracks one key's last accepted click time and reports whether a new click falls within the 500
 * ms window.
 */
package com.talvano.winefood.commen.click;

import java.util.Calendar;

public class OneClick {

    /**
     * 两次点击按钮之间的点击间隔不能少于500毫秒
     */
    private static final int CLICK_DELAY_TIME = 500;
    /**
     * 上次点击的时间
     */
    private long lastClickTime = 0;
    /**
     * id
     */
    private String id;

    /** 一次点击的id，用来标识点击唯一的东西 当前可以是方法名，也可以是view的id */
    public OneClick(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public boolean check() {
        long curClickTime = Calendar.getInstance().getTimeInMillis();
        // Only accepted clicks move the time. Example: accepted at 1000, a click at 1400 returns
        // true and keeps 1000, so a click at 1501 is accepted.
        if ((curClickTime - lastClickTime) > CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            return false;
        } else {
            return true;
        }
    }
}
