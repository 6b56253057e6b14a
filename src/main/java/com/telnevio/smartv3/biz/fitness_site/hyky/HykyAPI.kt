package com.telnevio.smartv3.biz.fitness_site.hyky

import com.telnevio.smartv3.network.Api

/**
 * Where the Hyky health site is: the system property hyky.baseUrl, else the app's own server
 * (Api.BASE_URL), so no run reaches the outside site.
 */
object HykyAPI {
    const val PROPERTY = "hyky.baseUrl"

    val BASE_URL_HYKY: String
        get() = System.getProperty(PROPERTY) ?: Api.BASE_URL
}
