package com.talvano.winefood.commen.net;

import com.google.gson.JsonParseException;

import io.reactivex.subscribers.ResourceSubscriber;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * Subscriber of an API call. Every reply reaches onNext, whatever its code; an error becomes a
 * NetError, which the provider may handle, and otherwise reaches onFail.
 */
public abstract class ApiSubscriber<T extends IModel> extends ResourceSubscriber<T> {

    public abstract void onFail(NetError error);

    @Override
    public void onError(Throwable e) {
        NetError error;
        // A NetError from upstream keeps its own message.
        if (e instanceof NetError) {
            error = (NetError) e;
        } else if (e instanceof HttpException) {
            // HTTP, parse and I/O failures get fixed messages that can be shown, and the HTTP one
            // carries the status code. Any other error keeps its own message, which may be null.
            error = new NetError("服务器错误(" + ((HttpException) e).code() + ")", e);
        } else if (e instanceof JsonParseException) {
            error = new NetError("数据解析错误", e);
        } else if (e instanceof IOException) {
            error = new NetError("网络连接失败，请检查网络", e);
        } else {
            error = new NetError(e.getMessage(), e);
        }
        NetProvider provider = XApi.getProvider();
        // A provider that returns true from handleError has dealt with the error, and onFail is
        // not called.
        if (provider == null || !provider.handleError(error)) {
            onFail(error);
        }
    }

    @Override
    public void onComplete() {
    }
}
