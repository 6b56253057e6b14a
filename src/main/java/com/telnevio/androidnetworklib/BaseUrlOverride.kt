package com.telnevio.androidnetworklib

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Points every request at another server when the system property [PROPERTY] holds its base URL
 * (e.g. "http://127.0.0.1:8080"): scheme, host and port are replaced, path and query kept. A
 * property [PROPERTY].<host> (e.g. smartv3.server.url.chat-relay.example) does so for the requests
 * to that host alone, before [PROPERTY]. With neither set, requests go to the hosts the code names.
 */
class BaseUrlOverride : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val base = (System.getProperty("$PROPERTY.${request.url.host}") ?: System.getProperty(PROPERTY))
            ?.toHttpUrlOrNull() ?: return chain.proceed(request)
        val url = request.url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }

    companion object {
        const val PROPERTY = "smartv3.server.url"
    }
}
