package com.talvano.winefood.commen.net;

/**
 * A failed request, with a message that can be shown to the user.
 */
public class NetError extends Exception {

    /**
     * As an Exception it travels as an Rx error, and ApiSubscriber passes it on unchanged.
     */
    public NetError(String message, Throwable cause) {
        super(message, cause);
    }
}
