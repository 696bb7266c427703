/*
 * Contract for routing WebSocket events: each of its four methods takes one event (received text,
 * a failure with its OkHttp Response, a connection, or a closing code and reason) plus the
 * SocketResultListenerStorage that should receive it.
 */
package com.talvano.winefood.websoket;

import okhttp3.Response;

public interface IWebsocketResponseDispatcher {

    /**
     * @param messageListener 处理消息分发
     */
    void onMessageReceive(String text, SocketResultListenerStorage messageListener);

    /**
     * @param messageListener 连接错误
     */
    void onFail(Throwable t, Response response, SocketResultListenerStorage messageListener);

    /**
     * @param messageListener connection
     */
    void connection(SocketResultListenerStorage messageListener);

    /**
     * @param messageListener onClosing
     */
    void onClosing(int code, String reason, SocketResultListenerStorage messageListener);
}
