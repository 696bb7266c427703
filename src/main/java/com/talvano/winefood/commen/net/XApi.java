/*
 * Static registry that turns a base URL into Retrofit services. The first get for a URL builds a
 * Retrofit with Gson and RxJava 2 adapters, over a client made from the current provider, and
 * later calls reuse it. Registering a provider clears the cache, so new calls no longer use
 * clients built from the old provider.
 */
package com.talvano.winefood.commen.net;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit (one per base URL) over an OkHttp client set up from the registered provider.
 */
public class XApi {
    private static NetProvider provider;
    private static final Map<String, Retrofit> retrofits = new HashMap<>();

    public static void registerProvider(NetProvider netProvider) {
        provider = netProvider;
        retrofits.clear();
    }

    public static NetProvider getProvider() {
        return provider;
    }

    public static synchronized <S> S get(String baseUrl, Class<S> service) {
        Retrofit retrofit = retrofits.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(buildClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofits.put(baseUrl, retrofit);
        }
        // Each call makes a new service proxy that shares the cached Retrofit and its client.
        return retrofit.create(service);
    }

    private static OkHttpClient buildClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // With no provider registered, the client has only OkHttp's defaults.
        if (provider == null) {
            return builder.build();
        }
        // A timeout of 0 keeps OkHttp's default instead of meaning "no timeout".
        if (provider.configConnectTimeoutMills() > 0) {
            builder.connectTimeout(provider.configConnectTimeoutMills(), TimeUnit.MILLISECONDS);
        }
        if (provider.configReadTimeoutMills() > 0) {
            builder.readTimeout(provider.configReadTimeoutMills(), TimeUnit.MILLISECONDS);
        }
        if (provider.configCookie() != null) {
            builder.cookieJar(provider.configCookie());
        }
        final RequestHandler handler = provider.configHandler();
        if (handler != null) {
            // The handler wraps each request: it may replace the request before it is sent, and
            // the response before it is returned.
            builder.addInterceptor(chain -> {
                Request request = handler.onBeforeRequest(chain.request(), chain);
                return handler.onAfterRequest(chain.proceed(request), chain);
            });
        }
        Interceptor[] interceptors = provider.configInterceptors();
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }
        // Logging is added after the handler and the provider's interceptors, so the logged
        // request includes their changes.
        if (provider.configLogEnable()) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
            builder.addInterceptor(logging);
        }
        // This runs last, so the provider can change anything set above before the client is
        // built.
        provider.configHttps(builder);
        return builder.build();
    }
}
