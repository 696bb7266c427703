package com.talvano.winefood.websoket;

import android.content.Context;

/**
 * Keeps the app's websocket to the server. Smallest compiling form: the [Live] issue completes
 * it.
 */
public class WebSocketServiceManager {

    public WebSocketServiceManager(Context context, WebSocketResultListener listener) {
    }

    public void bindService() {
    }

    public void unbindService() {
    }

    public boolean sendText(String text) {
        return false;
    }
}
