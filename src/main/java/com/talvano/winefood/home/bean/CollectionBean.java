/*
 * Serializable record of one collected item in CollectionFragment's list, nesting goods and
 * business details; collect_id, not id, is what the fragment passes to the detail screen when a
 * row is tapped.
 */
package com.talvano.winefood.home.bean;

import java.io.Serializable;

public class CollectionBean implements Serializable {

    public String id;
    public String collection_no;
    public GoodsBean goods;
    public BizBean biz;
    public String collection_time;
    public int total_num;
    public String collect_id;
    public String pay_hash;

    public static class GoodsBean implements Serializable{
        public String goods_id;
        public String lit_pic;
        public String goods_name;
        public String goods_no;
    }

    public static class BizBean implements Serializable{
        public int biz_id;
        public String biz_name;
        public String logo;
    }
}
