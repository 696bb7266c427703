/*
 * Data holder for a collection certificate, filled by the certificate request in CertPresent and
 * passed whole to the certificate screen. It implements Serializable, which requires every nested
 * type to be Serializable as well, including the Transation and HashBean types it reuses from
 * CollectionGoods.
 */
package com.talvano.winefood.goods.bean;

import java.io.Serializable;

public class CertBean implements Serializable {
    public String collect_id;
    public String collection_time;
    public String collection_no;
    public GoodsBean goods;
    public Object contract_addr;
    public CollectionGoods.Transation transaction;
    public String cert_logo;
    public String cert_txt;
    public String pay_time;
    public String publish_hash;
    public String pay_hash;
    public BizBean publisher;
    public CollectionGoods.HashBean contract_hash;
    public BizBean creator;
    public BizBean biz;
    public String owner;
    public String id;

    public static class GoodsBean implements Serializable {
        public String goods_name;
        public String goods_no;
        public String show_url;
        public String lit_pic;
    }

    public static class BizBean implements Serializable {
        public String logo;
        public String name;
        public String goods_num;
        public int id;
    }
}
