package com.talvano.winefood.pay;

import com.google.gson.annotations.SerializedName;

/**
 * Stand-in for the WeChat pay request's parameters (the billing service cannot be had here),
 * under the JSON keys of the order's payment info.
 */
public class WxPayBean {
    public String appid;
    public String partnerid;
    public String prepayid;
    @SerializedName("package")
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;
}
