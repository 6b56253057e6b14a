/*
 * OkHttp interceptors for the API client, each a separate step. They add common query parameters
 * and a per-request connect timeout, force cache reads while offline, attach the user's token and
 * put the third party's auth info on payment paths. Logging follows NetworkConfig.Request. Each
 * one reads the current request, may rebuild its URL or cache policy, and passes it on with
 * chain.proceed.
 */
package com.galnevex.businesssdk.network.intercept

import android.content.Context
import android.net.ConnectivityManager
import com.galnevex.businesssdk.login.UserManager
import com.galnevex.businesssdk.network.NetworkConfig
import com.galnevex.businesssdk.service.ThirdPartyParamsManager
import com.galnevex.businesssdk.utils.DeviceIdManager
import com.galnevex.businesssdk.utils.Logger
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

/** Adds the parameters every request carries: the app's package, the device and the OS. */
class CommonParamInterceptor(context: Context) : Interceptor {
    private val packageName = context.packageName

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // These three parameters are added to each request's query, next to any it already has.
        val url = request.url.newBuilder()
            .addQueryParameter("app_package", packageName)
            .addQueryParameter("device_id", DeviceIdManager.getDeviceId())
            .addQueryParameter("client_os_type", "2")
            .build()
        val builder = request.newBuilder().url(url)
        // a request may ask for its own connect timeout (seconds) in this header
        val connectTimeout = request.header(CONNECT_TIMEOUT)?.toIntOrNull()
        // The header only steers this interceptor and is removed before the request is sent. A
        // value that is not an integer, such as "5s", is ignored, and the chain's own timeout
        // stays.
        builder.removeHeader(CONNECT_TIMEOUT)
        val next = if (connectTimeout != null) chain.withConnectTimeout(connectTimeout, TimeUnit.SECONDS) else chain
        return next.proceed(builder.build())
    }

    companion object {
        const val CONNECT_TIMEOUT = "CONNECT_TIMEOUT"
    }
}

/** Reads GET answers from the cache while the device is offline. */
class CacheControlInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // Only GET requests are forced to the cache; other methods always go to the network.
        if (request.method == "GET" && !isOnline()) {
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build()
        }
        return chain.proceed(request)
    }

    private fun isOnline(): Boolean {
        // Without a context or a ConnectivityManager the device counts as online; with one, a
        // missing active network counts as offline.
        val context = runCatching { com.galnevex.businesssdk.BusinessSDK.getContext() }.getOrNull() ?: return true
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return true
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected ?: false
    }
}

/** Sends the signed-in user's access token with requests that do not name one. */
class TokenInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val token = UserManager.getInstance().getAccessToken()
        // A signed-out user, or a URL that already has access_token, leaves the request untouched.
        if (token.isNullOrEmpty() || request.url.queryParameter("access_token") != null) {
            return chain.proceed(request)
        }
        val url = request.url.newBuilder().addQueryParameter("access_token", token).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}

/** Adds the third party's auth info to payment requests. */
class PayInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Any path containing pay, such as openapi/pay/h5, gets the params; empty values are
        // skipped.
        if (!request.url.encodedPath.contains("pay")) {
            return chain.proceed(request)
        }
        val url = request.url.newBuilder()
        ThirdPartyParamsManager.getThirdAuthInfo().forEach { (key, value) ->
            if (value.isNotEmpty()) url.addQueryParameter(key, value)
        }
        return chain.proceed(request.newBuilder().url(url.build()).build())
    }
}

/** Logs requests and answers at the level of NetworkConfig.Request. */
class LoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val level = NetworkConfig.Request.logLevel
        if (!NetworkConfig.Request.isLogEnabled || level == NetworkConfig.LogLevel.NONE) {
            return chain.proceed(request)
        }
        val start = System.nanoTime()
        Logger.d(TAG, "--> ${request.method} ${request.url}")
        // Levels compare by declaration order, so both HEADERS and BODY print the request headers.
        if (level >= NetworkConfig.LogLevel.HEADERS) Logger.d(TAG, request.headers.toString())
        val response = chain.proceed(request)
        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start)
        Logger.d(TAG, "<-- ${response.code} ${request.url} (${tookMs}ms)")
        if (level == NetworkConfig.LogLevel.BODY) {
            // peekBody copies at most 64 KiB and leaves the original body unread for the caller.
            Logger.d(TAG, response.peekBody(MAX_BODY_LOG).string())
        }
        return response
    }

    companion object {
        private const val TAG = "HttpLog"
        private const val MAX_BODY_LOG = 64L * 1024
    }
}
