/*
 * OkHttp interceptor that rewrites every response's Cache-Control header. One response may be
 * cached after maxAgeSeconds is set, and all others are marked no-cache. A lazily created shared
 * instance is reached through getInstance.
 */
package com.android.mltcode.paycertificationapi;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class CacheControlInterceptor2 implements Interceptor {

    public static CacheControlInterceptor2 instance;
    public volatile int maxAgeSeconds;

    public static CacheControlInterceptor2 getInstance() {
        if (instance == null) {
            synchronized (CacheControlInterceptor2.class) {
                if (instance == null) {
                    instance = new CacheControlInterceptor2();
                }
            }
        }
        return instance;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        int maxAge;
        // Reading and clearing the value under one lock means two concurrent calls cannot both
        // pick it up.
        synchronized (this) {
            maxAge = this.maxAgeSeconds;
            this.maxAgeSeconds = 0;
        }
        Response response = chain.proceed(chain.request().newBuilder().build());
        // A set max-age applies to one response only
        if (maxAge != 0) {
            return response.newBuilder().header("Cache-Control", "public, max-age=" + maxAge).removeHeader("Pragma").build();
        }
        return response.newBuilder().header("Cache-Control", "no-cache").removeHeader("Pragma").build();
    }
}
