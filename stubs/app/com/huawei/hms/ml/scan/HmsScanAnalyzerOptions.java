package com.huawei.hms.ml.scan;

/**
 * Stand-in for the scan kit's options (the scan kit needs a camera device). Smallest compiling form: the [Mine] issue completes this stand-in.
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
