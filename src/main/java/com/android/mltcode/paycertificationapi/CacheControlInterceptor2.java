package com.android.mltcode.paycertificationapi;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class CacheControlInterceptor2 implements Interceptor {

    public static CacheControlInterceptor2 instance;
    public int maxAgeSeconds;

    /**
     * Lazy singleton with a second null check inside the lock, so only one instance is created.
     */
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
        Response response = chain.proceed(chain.request().newBuilder().build());
        // A set max-age applies to one response only
        if (this.maxAgeSeconds != 0) {
            Response cacheResponse = response.newBuilder().header("Cache-Control", "public, max-age=" + this.maxAgeSeconds).removeHeader("Pragma").build();
            // Reset so the next response falls back to no-cache. A value of 60 yields "public,
            // max-age=60" exactly once.
            this.maxAgeSeconds = 0;
            return cacheResponse;
        }
        return response.newBuilder().header("Cache-Control", "no-cache").removeHeader("Pragma").build();
    }
}
