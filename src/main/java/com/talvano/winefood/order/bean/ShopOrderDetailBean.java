/*
 * Models an order's detail as public serializable fields. Amounts and status are kept as strings,
 * alongside a list of payment options, on-chain hash records at both order level and inside the
 * goods entry, and a merchant block typed from GoodsInfo. Every nested class also implements
 * Serializable, so the whole object graph can go through Java serialization.
 */
package com.talvano.winefood.order.bean;

import com.talvano.winefood.goods.bean.GoodsInfo;

import java.io.Serializable;
import java.util.List;

public class ShopOrderDetailBean implements Serializable {

    public String id;
    public String order_no;
    public String goods_num;
    public String order_amount;
    public String amount;
    public String status;
    public String pay_time;
    public String created;
    public String statusDesc;
    public String end_pay_time;
    public List<PayTypeBean> pay_type;
    /**
     * Uses the same HashBean type as goods.hash, so records from either level can be bound by
     * OrderDetailAuthAdapter.
     */
    public List<GoodsBean.HashBean> contract_hash;
    public GoodsBean goods;

    /**
     * Only status and statusDesc have setters; every other field is assigned directly.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }


    public static class GoodsBean implements Serializable {

        public String name;
        public String icon;
        public List<HashBean> hash;

        public static class HashBean implements Serializable {

            public String contract_addr;
            public String hash;
            public String chain_no;
            public String channel;
            public String channel_icon;
        }
    }

    public static class PayTypeBean implements Serializable {

        public String type;
        public String txt;
        public String name;
        public String icon;
    }

    public GoodsInfo.BizBean biz;
}
