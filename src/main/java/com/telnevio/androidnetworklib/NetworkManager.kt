package com.telnevio.androidnetworklib

import android.app.Application
import com.androidnetworking.AndroidNetworking
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

object NetworkManager {

    /**
     * Set only by initialize; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var okHttpClient: OkHttpClient

    fun initialize(
        app: Application,
        isLoggingEnabled: Boolean,
        level: HttpLoggingInterceptor.Level,
        logger: HttpLoggingInterceptor.oIX0oI = HttpLoggingInterceptor.oIX0oI.oIX0oI
    ) {
        val builder = OkHttpClient().newBuilder().apply {
            connectTimeout(60, TimeUnit.SECONDS)
            readTimeout(60, TimeUnit.SECONDS)
            writeTimeout(60, TimeUnit.SECONDS)
        }

        if (isLoggingEnabled) {
            //log okhttp requests/response
            builder.addInterceptor(HttpLoggingInterceptor(logger).apply {
                X0o0xo(level)
            })
        }

        okHttpClient = builder.build()

        // AndroidNetworking gets this same client, so its calls share the 60-second timeouts and
        // optional logging.
        AndroidNetworking.initialize(app, okHttpClient)
    }
}
