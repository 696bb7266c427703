package com.umeng.socialize.media;

/**
 * Stand-in for the share SDK's web page to share (the share SDK cannot be had here). Smallest compiling form: the [Share] issue completes this stand-in.
 */
public class UMWeb {
}
