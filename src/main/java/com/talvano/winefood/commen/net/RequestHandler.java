package com.talvano.winefood.commen.net;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Hook around every request, given by NetProvider.configHandler.
 */
public interface RequestHandler {
    /**
     * The request returned here is the one sent; the response returned after is what callers get.
     */
    Request onBeforeRequest(Request request, Interceptor.Chain chain);

    Response onAfterRequest(Response response, Interceptor.Chain chain);
}
