package com.umeng.socialize.media;

/**
 * Stand-in for the share SDK's web page to share (the share SDK cannot be had here); the app
 * only declares one.
 */
public class UMWeb {
}
