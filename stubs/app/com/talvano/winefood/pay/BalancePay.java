package com.talvano.winefood.pay;

/**
 * Stand-in for balance pay (the billing service cannot be had here).
 * Smallest compiling form: the [Orders] issue completes this billing stand-in.
 */
public class BalancePay extends IPayBean {

    public BalancePay() {
    }
}
