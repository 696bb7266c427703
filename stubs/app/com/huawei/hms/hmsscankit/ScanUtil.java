package com.huawei.hms.hmsscankit;

import android.app.Activity;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

/**
 * Stand-in for the scan kit's entry point (the scan kit needs a camera device). Smallest compiling form: the [Mine] issue completes this stand-in.
 */
public class ScanUtil {
    public static final String RESULT = "SCAN_RESULT";

    public static void startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
    }
}
