/*
 * Goods payload of a "goods" socket message, posted on EventBus after parsing.
 */
package com.talvano.winefood.websoket;

import java.io.Serializable;

public class SoketGoods implements Serializable {

    public String goods_id;
    public String goods_name;

    public int is_reserve;
    /**
     * 商品订单状态
     */
    public int status;
}
