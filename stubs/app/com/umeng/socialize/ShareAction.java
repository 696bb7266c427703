package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Stand-in for the share SDK's share request (the share SDK cannot be had here, and a share to
 * WeChat or QQ needs their apps): share() starts and then fails as the SDK does when the
 * platform's app is not installed. The last request is kept for tests to read.
 */
public class ShareAction {
    private static String lastShared;
    private UMImage media;
    private UMShareListener callback;
    private SHARE_MEDIA platform;

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA media) {
        platform = media;
        return this;
    }

    /**
     * Always fails here; the SDK shares when the platform's app is installed.
     */
    public void share() {
        lastShared = platform + " " + media.getUrl() + " " + media.getDescription();
        if (callback != null) {
            callback.onStart(platform);
            callback.onError(platform, new Throwable("2008 没有安装应用"));
        }
    }

    /**
     * For tests: the platform, picture and description of the last share, space-separated.
     */
    public static String lastShared() {
        return lastShared;
    }
}
