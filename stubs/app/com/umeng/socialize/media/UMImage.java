package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the share SDK's picture to share (the share SDK cannot be had here).
 */
public class UMImage {
    private final String url;
    private String description;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }
}
