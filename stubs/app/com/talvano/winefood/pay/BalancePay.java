package com.talvano.winefood.pay;

/**
 * Stand-in for balance pay (the billing service cannot be had here): answers as BillingStandIn
 * says; its request names no order, so it is never paid.
 */
public class BalancePay extends IPayBean {

    public BalancePay() {
        BillingStandIn.answer(this, null, null);
    }
}
