/*
 * Hands out cached API service instances built on a single Retrofit. The Retrofit is rebuilt and
 * the service cache emptied whenever the base URL read from NetworkConfig changes or the debug
 * flag flips, so services taken afterwards use the new address and client.
 */
package com.galnevex.businesssdk.network

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.ConcurrentHashMap

/** Creates the API services over one Retrofit, rebuilt when the base URL or the debug mode changes. */
object RetrofitManager {
    @Volatile
    private var debugAble = false
    @Volatile
    private var retrofit: Retrofit? = null
    private val services = ConcurrentHashMap<Class<*>, Any>()

    @JvmStatic
    fun isDebugAble(): Boolean = debugAble

    @JvmStatic
    fun initNetworkDebug(debug: Boolean) {
        // Setting the same value again keeps the current Retrofit and services.
        if (debugAble != debug) {
            debugAble = debug
            reset()
        }
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> instance(service: Class<T>): T {
        val current = retrofit()
        return services.getOrPut(service) { current.create(service) as Any } as T
    }

    @Synchronized
    private fun retrofit(): Retrofit {
        val baseUrl = NetworkConfig.baseUrl
        // The base URL is compared as text on each call; a different value drops every cached
        // service, since those were created from the old Retrofit.
        retrofit?.let { if (it.baseUrl().toString() == baseUrl) return it }
        services.clear()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(HttpManager.createOkHttpClient(debugAble))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
            .also { retrofit = it }
    }

    @JvmStatic
    @Synchronized
    fun reset() {
        retrofit = null
        services.clear()
        HttpManager.resetOkHttpClient()
    }
}
