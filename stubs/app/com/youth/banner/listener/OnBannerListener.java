package com.youth.banner.listener;

/**
 * Stand-in for the banner library's click listener (its 1.x API is not served): a tap on a page
 * reports the page's position in the image list.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
