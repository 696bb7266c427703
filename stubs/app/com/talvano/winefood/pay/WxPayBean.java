package com.talvano.winefood.pay;

/**
 * Stand-in for the WeChat pay request's parameters (the billing service cannot be had here).
 * Smallest compiling form: the [Orders] issue completes this billing stand-in.
 */
public class WxPayBean {
}
