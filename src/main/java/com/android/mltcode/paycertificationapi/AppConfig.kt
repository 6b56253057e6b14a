package com.android.mltcode.paycertificationapi

import com.telnevio.smartv3.network.Api
import java.net.URI

/** Where the app's web pages live: the host of the app's server (Api.BASE_URL). */
object AppConfig {

    /** Scheme, host and port of Api.BASE_URL, e.g. "http://127.0.0.1:8080"; empty when it is not set. */
    val apiHost: String
        get() = runCatching {
            val uri = URI(Api.BASE_URL)
            if (uri.host == null) "" else "${uri.scheme}://${uri.host}" + if (uri.port > 0) ":${uri.port}" else ""
        }.getOrDefault("")

    /** Host and port of Api.BASE_URL, e.g. "127.0.0.1:8080" (the translation websocket's host). */
    fun getHost(): String = apiHost.substringAfter("://")
}
