package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the share SDK's entry point (the share SDK cannot be had here). No platform app
 * returns to the app here, so there is no result to finish.
 */
public class UMShareAPI {
    private static final UMShareAPI instance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return instance;
    }

    /**
     * Ignored here; the SDK hands the platform's result to the listener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
