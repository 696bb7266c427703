package com.huawei.hms.ml.scan;

/**
 * Stand-in for the scan kit's code types (the scan kit needs a camera device). The stand-in takes every code.
 */
public class HmsScanBase {
    public static final int QRCODE_SCAN_TYPE = 1;
}
