package com.huawei.hms.ml.scan;

/**
 * Stand-in for the scan kit's code types (the scan kit needs a camera device). Smallest compiling form: the [Mine] issue completes this stand-in.
 */
public class HmsScanBase {
    public static final int QRCODE_SCAN_TYPE = 1;
}
