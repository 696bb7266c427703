/*
 * One serializable row of the user's order list, with nested merchant and goods summaries.
 */
package com.talvano.winefood.order.bean;

import java.io.Serializable;

public class UserOrderListBean implements Serializable {

    public int id;
    public String order_no;
    public String goods_id;
    public int goods_num;
    public String amount;
    public int status;
    public Object pay_hash;
    public String pay_time;
    public String created;
    public String end_pay_time;
    public String statusDesc;
    public BizBean biz;
    public GoodsBean goods;
    /**
     * time and timeStr drive OrderListAdapter's unpaid branch. When time is above 0, timeStr is
     * shown as the remaining wait; otherwise the row reads as closed.
     */
    public long time;
    public String timeStr;

    public static class BizBean implements Serializable {

        public int biz_id;
        public String biz_name;
        public String logo;
    }

    public static class GoodsBean implements Serializable {

        public String goods_name;
        public String goods_no;
        public String lit_pic;
    }
}
