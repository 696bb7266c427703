package com.talvano.winefood.websoket;

/**
 * Where IWebsocketResponseDispatcher finds the listeners it routes socket events to; nothing
 * dispatches through it yet.
 */
public class SocketResultListenerStorage {
}
