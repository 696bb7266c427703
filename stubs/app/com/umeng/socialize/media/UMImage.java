package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the share SDK's picture to share (the share SDK cannot be had here). Smallest compiling form: the [Share] issue completes this stand-in.
 */
public class UMImage {

    public UMImage(Context context, String url) {
    }

    public void setDescription(String description) {
    }
}
