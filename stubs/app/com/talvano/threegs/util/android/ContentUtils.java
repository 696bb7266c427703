package com.talvano.threegs.util.android;

import android.content.Context;

/**
 * Stand-in for the 3D engine's file provider (a GL renderer cannot run here). The model is read straight from its file, so nothing needs providing.
 */
public class ContentUtils {

    public static void provideFiles(Context context, String dir) {
    }
}
