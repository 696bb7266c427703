/*
 * Base for a WebSocket page: subclasses supply sendText and onMessageReceive, while the failure,
 * closing and connection callbacks default to doing nothing.
 */
package com.talvano.winefood.websoket;

import okhttp3.Response;

public abstract class IWebSocketPage implements WebSocketResultListener {

    /**
     * 发送 text消息
     *
     * @param text 文本
     */
    public abstract boolean sendText(String text);

    @Override
    public void onFail(Throwable t, Response response) {

    }

    @Override
    public void onClosing(int code, String reason) {

    }

    @Override
    public void connection() {

    }
}
