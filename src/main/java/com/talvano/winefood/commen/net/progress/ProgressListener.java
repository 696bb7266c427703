/*
 * Callback for reporting transferred versus total bytes, and for reporting failures.
 */
package com.talvano.winefood.commen.net.progress;

public interface ProgressListener {
    void onProgress(long currentBytes, long totalBytes);

    void onError(Throwable throwable);
}
