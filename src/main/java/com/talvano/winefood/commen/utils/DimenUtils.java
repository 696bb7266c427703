/*
 * Converts between dp and pixels using the display density from the context's resources, and reads
 * screen width and height through the window manager's default display.
 */
package com.talvano.winefood.commen.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 尺寸工具类
 */
public class DimenUtils {
    /**
     * 获得屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 获得屏幕高度
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * dp转px
     */
    public static float dpToPx(Context context, float dpValue) {
        // density is pixels per dp, 2.0 on a 320 dpi screen, so 16 dp becomes 32.0 px there.
        final float scale = context.getResources().getDisplayMetrics().density;
        return dpValue * scale;
    }

    /**
     * px转dp
     */
    public static float pxToDp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return pxValue / scale;
    }


    /**
     * dp转px
     */
    public static int dpToPxInt(Context context, float dpValue) {
        // Adding 0.5 before the cast rounds positive values to the nearest integer: at density
        // 2.75, 10 dp is 27.5 px and becomes 28. For negative values the cast truncates toward
        // zero.
        return (int) (dpToPx(context, dpValue) + 0.5f);
    }


    /**
     * px转dp
     */
    public static int pxToDpCeilInt(Context context, float pxValue) {
        // This rounds to the nearest integer, not up: 100 px at density 3 is 33.33 dp and returns
        // 33.
        return (int) (pxToDp(context, pxValue) + 0.5f);
    }
}
