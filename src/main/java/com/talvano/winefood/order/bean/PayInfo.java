package com.talvano.winefood.order.bean;

/**
 * Payment parameters for an order. Smallest compiling form: the [Orders] issue completes it.
 */
public class PayInfo {
    public String alipay;
}
