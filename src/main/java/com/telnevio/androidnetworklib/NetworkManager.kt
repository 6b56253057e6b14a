/*
 * Builds one OkHttpClient with 60-second timeouts, the BaseUrlOverride interceptor and optional
 * request logging, then stores it and registers it with AndroidNetworking. initialize must run
 * before okHttpClient is read.
 */
package com.telnevio.androidnetworklib

import android.app.Application
import com.androidnetworking.AndroidNetworking
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

object NetworkManager {

    /**
     * Reading this before initialize throws UninitializedPropertyAccessException, and each call to
     * initialize replaces it.
     */
    lateinit var okHttpClient: OkHttpClient

    fun initialize(
        app: Application,
        isLoggingEnabled: Boolean,
        level: HttpLoggingInterceptor.Level,
        logger: HttpLoggingInterceptor.Logger = HttpLoggingInterceptor.Logger.DEFAULT
    ) {
        val builder = OkHttpClient().newBuilder().apply {
            connectTimeout(60, TimeUnit.SECONDS)
            readTimeout(60, TimeUnit.SECONDS)
            writeTimeout(60, TimeUnit.SECONDS)
            addInterceptor(BaseUrlOverride())
        }

        // Interceptors run in the order they are added, so logging sees each request after
        // BaseUrlOverride has handled it.
        if (isLoggingEnabled) {
            //log okhttp requests/response
            builder.addInterceptor(HttpLoggingInterceptor(logger).apply {
                this.level = level
            })
        }

        okHttpClient = builder.build()

        AndroidNetworking.initialize(app, okHttpClient)
    }
}
