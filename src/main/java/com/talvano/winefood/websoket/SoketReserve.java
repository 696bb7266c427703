/*
 * Payload of "reserve" and "common_goods" messages: goods id and name.
 */
package com.talvano.winefood.websoket;

import java.io.Serializable;

public class SoketReserve implements Serializable {
    public String goods_id;
    public String goods_name;


}
