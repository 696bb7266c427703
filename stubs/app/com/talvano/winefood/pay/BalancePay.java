package com.talvano.winefood.pay;

/**
 * Stand-in for balance pay (the billing service cannot be had here): answers as BillingStandIn
 * says.
 */
public class BalancePay extends IPayBean {

    public BalancePay() {
        BillingStandIn.answer(this, true);
    }
}
