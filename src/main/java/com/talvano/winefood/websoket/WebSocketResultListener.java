/*
 * Callbacks a socket connection reports to: received text, failure with its OkHttp Response,
 * closing code and reason, and successful connection.
 */
package com.talvano.winefood.websoket;

import okhttp3.Response;

public interface WebSocketResultListener {
    /**
     * @param text 文本
     */
    void onMessageReceive(String text);

    /**
     * 连接失败
     */
    void onFail(Throwable t, Response response);

    /**
     * WebSocket准备关闭
     */
    void onClosing(int code, String reason);

    /**
     * 连接成功
     */
    void connection();
}
