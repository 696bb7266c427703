package com.huawei.hms.ml.scan;

/**
 * Stand-in for the scan kit's options (the scan kit needs a camera device). The stand-in takes every code, so the options change nothing.
 */
public class HmsScanAnalyzerOptions {

    public static class Creator {
        public Creator setHmsScanTypes(int type) {
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions();
        }
    }
}
