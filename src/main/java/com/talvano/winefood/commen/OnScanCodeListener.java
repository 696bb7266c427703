/*
 * Callback that receives a scan result as a string.
 */
package com.talvano.winefood.commen;

public interface OnScanCodeListener {
    void showResult(String result);
}
