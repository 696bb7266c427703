package com.talvano.winefood.order.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Payment parameters for an order: the Alipay order string, or the WeChat pay request, whose
 * keys WxPayBean reads.
 */
public class PayInfo {
    public String alipay;
    public String appid;
    public String partnerid;
    public String prepayid;
    /**
     * package is a Java keyword, so the JSON key maps to packageValue.
     */
    @SerializedName("package")
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;
}
