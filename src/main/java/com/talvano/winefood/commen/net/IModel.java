package com.talvano.winefood.commen.net;

/**
 * What ApiSubscriber needs to know of a reply.
 */
public interface IModel {
    /**
     * ApiSubscriber accepts only reply types that implement this interface.
     */
    boolean isNull();

    boolean isSuccess();

    String getErrorMsg();

    boolean isAuthError();

    boolean isBizError();
}
