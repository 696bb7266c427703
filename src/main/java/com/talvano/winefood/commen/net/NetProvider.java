/*
 * Hooks through which the app tunes networking: XApi reads the timeouts, cookies, request handler,
 * interceptors, logging and HTTPS setup when it builds a client, and ApiSubscriber asks
 * handleError first.
 */
package com.talvano.winefood.commen.net;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Network settings that the application registers with XApi.
 */
public interface NetProvider {
    Interceptor[] configInterceptors();

    void configHttps(OkHttpClient.Builder builder);

    CookieJar configCookie();

    RequestHandler configHandler();

    long configConnectTimeoutMills();

    long configReadTimeoutMills();

    boolean configLogEnable();

    boolean handleError(NetError error);

    boolean dispatchProgressEnable();
}
