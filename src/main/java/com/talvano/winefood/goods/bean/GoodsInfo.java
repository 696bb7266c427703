/*
 * Data holder for the goods detail that GoodsInfoPresent hands to the detail view; when show_type
 * equals "3D", the presenter uses zip_oss and dae_name to fetch and locate a 3D model. The nested
 * GoodsHashBean and TipsBean lists feed LinkAdapter and TipAdapter, one row per entry.
 */
package com.talvano.winefood.goods.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GoodsInfo implements Serializable {
    public String id;
    public String show_url;
    public String show_type;
    public int status;
    public String goods_price;
    public String statusDesc;
    public String goods_name;
    public int cate_id;
    public int follow;
    public String cate_name;
    public String goods_desc;
    public String lit_pic;
    public BizBean biz;
    public String is_limit;
    public int goods_num;
    public String left_num;
    public String content;
    public BizBean creator;
    public BizBean publisher;

    /**
     * Read from android_zip_oss. A value not starting with http is treated by GoodsInfoPresent as
     * a path relative to the stored picture host, and an empty value makes it fall back to a
     * default archive.
     */
    @SerializedName("android_zip_oss")
    public String zip_oss;

    @SerializedName("android_dae_name")
    public String dae_name;
    public int is_show_reserve;
    public int is_reserve;
    public int has_reserve;
    public String show_txt;
    public String reserve_tips;
    public String buy_desc;
    public String reserve_time;
    public ReserveBean reserve;
    public String open_time;
    public String reserve_end;
    public List<GoodsHashBean> goods_hash;
    public List<TipsBean> tips;
    public String gltfurl;

    public static class GoodsHashBean implements Serializable {
        public String channel;
        public String hash;
        public String contract_addr;
        public String channel_icon;
        public String chain_no;

    }


    public static class TipsBean implements Serializable {
        public String name;
        public String icon;
    }


    public static class BizBean implements Serializable {
        public String goods_num;
        public String biz_logo;
        public String biz_name;
        public String biz_id;
    }
}
