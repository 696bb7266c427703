/*
 * Opens an OkHttp websocket to MConfig.getSocketUrl() and forwards its events to the listener.
 * bound and the current webSocket are the shared state. bindService sets bound and connects. Each
 * close or failure schedules a reconnect check on the main thread. unbindService clears bound so
 * that pending checks do nothing.
 */
package com.talvano.winefood.websoket;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talvano.winefood.commen.MConfig;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Keeps the app's websocket to the backend's socket address while bound: reports the opening,
 * each text frame, failures and closings to its listener, and connects again a few seconds after
 * the connection drops.
 */
public class WebSocketServiceManager {
    /**
     * Delay in milliseconds between a drop and the next connection attempt.
     */
    private static final long RECONNECT_MS = 3000;
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Reconnect timers run on the main thread, separate from the threads OkHttp uses for its
     * callbacks.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final WebSocketResultListener listener;
    private WebSocket webSocket;
    private boolean bound;

    public WebSocketServiceManager(Context context, WebSocketResultListener listener) {
        this.listener = listener;
    }

    public void bindService() {
        bound = true;
        // bound is set before connecting so that the first drop's reconnect check passes.
        connect();
    }

    private void connect() {
        // Each connect replaces webSocket, which makes the reconnect checks of earlier sockets
        // fail.
        webSocket = client.newWebSocket(new Request.Builder().url(MConfig.getSocketUrl()).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                listener.connection();
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                listener.onMessageReceive(text);
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                // Answers the peer's close with the same code, then reports it and schedules a
                // reconnect.
                socket.close(code, null);
                listener.onClosing(code, reason);
                reconnect(socket);
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                listener.onFail(t, response);
                reconnect(socket);
            }
        });
    }

    /**
     * Connects again later if the dropped socket is still the one in use.
     */
    private void reconnect(WebSocket dropped) {
        handler.postDelayed(() -> {
            // Example: if one socket reports closing and then a failure, the first timer connects
            // and replaces webSocket, so the second timer sees a different socket and skips. A
            // socket that was dropped after unbind also skips because bound is false.
            if (bound && webSocket == dropped) {
                connect();
            }
        }, RECONNECT_MS);
    }

    public boolean sendText(String text) {
        // Returns false when no socket has been made yet or when OkHttp refuses the frame, for
        // example because the socket is closing.
        return webSocket != null && webSocket.send(text);
    }

    public void unbindService() {
        // Cleared before closing so that any reconnect timer, pending or still to come, finds
        // bound false.
        bound = false;
        if (webSocket != null) {
            // 1000 is the normal-closure code.
            webSocket.close(1000, "unbind");
        }
    }
}
