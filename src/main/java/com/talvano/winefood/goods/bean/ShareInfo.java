/*
 * Sharing content for a goods item, with getters for the two picture fields only.
 */
package com.talvano.winefood.goods.bean;

public class ShareInfo {
    public String share_lit_pic;
    public String small_pic;
    public String share_text;
    public String share_url;

    public String getShare_lit_pic() {
        return share_lit_pic;
    }

    public String getSmall_pic() {
        return small_pic;
    }
}
