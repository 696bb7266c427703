/*
 * Data holder for one collected goods item, whose field names match the JSON keys except where
 * @SerializedName maps the Android-specific keys. Nested types describe the goods, the owner's
 * wallets, the businesses involved, the transaction and the contract hash. All of them implement
 * Serializable so the whole object graph can be serialized together, and CertBean reuses
 * Transation and HashBean.
 */
package com.talvano.winefood.goods.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CollectionGoods implements Serializable {
    public String collect_id;
    public String notice;
    public String pay_hash;
    public String collection_no;
    public String give_time;
    public String collection_time;
    public String publish_time;
    public GoodsBean goods;
    public String contract_addr;
    public HashBean contract_hash;
    public Transation transaction;
    public BizBean creator;
    public List<OwnerWalletBean> owner_wallet;
    public BizBean publisher;
    public String tips;
    public String publish_hash;
    public BizBean biz;
    public String owner;
    public String pass_time;
    public String id;

    public static class GoodsBean implements Serializable {
        public String goods_name;
        public String goods_no;
        public String show_url;
        /**
         * Same mapping as in GoodsInfo: the android_dae_name key lands in dae_name, the model name
         * that is matched against a .dae file.
         */
        @SerializedName("android_dae_name")
        public String dae_name;
        public String show_type;
        /**
         * The android_zip_oss key lands in zip_oss, the location of the model archive.
         */
        @SerializedName("android_zip_oss")
        public String zip_oss;
    }

    public static class OwnerWalletBean implements Serializable {
        public String address;
        public int type;
        public int is_default;
    }

    public static class BizBean implements Serializable {
        public String logo;
        public String name;
        public String goods_num;
        public int id;
    }

    public static class Transation implements Serializable {
        public String publish_hash;
        public String publisher_name;
        public String transaction_time;
        public String buyer_name;
        public String buyer_hash;
        public String publish_time;
    }

    public static class HashBean implements Serializable {
        public String contract_no;
        public String contract_addr;
    }
}
