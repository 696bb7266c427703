package com.umeng.socialize.bean;

/**
 * Stand-in for the share SDK's platforms (the share SDK cannot be had here).
 */
public enum SHARE_MEDIA {
    /**
     * The SDK's enum has many more platforms, such as QZONE and SINA.
     */
    WEIXIN, WEIXIN_CIRCLE, QQ
}
