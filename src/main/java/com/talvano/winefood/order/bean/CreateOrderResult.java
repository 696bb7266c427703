/*
 * Holds the single order number string of a created order.
 */
package com.talvano.winefood.order.bean;

public class CreateOrderResult {

    public String order_no;
}
