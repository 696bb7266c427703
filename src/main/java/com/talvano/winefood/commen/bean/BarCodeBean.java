/*
 * Carries the goods id tied to a scanned bar code.
 */
package com.talvano.winefood.commen.bean;

public class BarCodeBean {

    public int goods_id;
}
