package com.talvano.threegs.util.android;

import android.content.Context;

/**
 * Stand-in for the 3D engine's file provider (a GL renderer cannot run here). Smallest compiling form: the [Goods] issue completes this stand-in.
 */
public class ContentUtils {

    public static void provideFiles(Context context, String dir) {
    }
}
