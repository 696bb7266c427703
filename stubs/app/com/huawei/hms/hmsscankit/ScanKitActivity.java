package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.ml.scan.HmsScan;

/**
 * Stand-in for the scan kit's scanning screen (the scan kit needs a camera device): it returns
 * the code that the camera sees, under ScanUtil.RESULT, or cancels when it sees none. A test
 * stands for the camera with setSight.
 */
public class ScanKitActivity extends Activity {
    private static String sight;

    /**
     * For tests only: the value of the code in front of the camera, or null for none.
     */
    public static void setSight(String value) {
        sight = value;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (sight == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(ScanUtil.RESULT, new HmsScan(sight)));
        }
        finish();
    }
}
