package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Stand-in for the share SDK's share request (the share SDK cannot be had here). Smallest compiling form: the [Share] issue completes this stand-in.
 */
public class ShareAction {

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA media) {
        return this;
    }

    public void share() {
    }
}
