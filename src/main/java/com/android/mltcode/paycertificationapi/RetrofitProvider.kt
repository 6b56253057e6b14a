/*
 * Builds the Gson, OkHttp client and Retrofit objects used to call Api.BASE_URL. Gson and the
 * client are each created once, lazily, and shared. The api getter, createApi,
 * createTranslationApi and createService all build a fresh Retrofit through buildRetrofit, while
 * the cached retrofit is set up the same way.
 */
package com.android.mltcode.paycertificationapi

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.telnevio.smartv3.network.Api
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitProvider {

    private val gsonLazy = lazy { createGson() }
    private val retrofitLazy = lazy { createRetrofit() }
    private val okHttpClientLazy = lazy { createOkHttpClient() }

    val gson: Gson get() = gsonLazy.value
    /**
     * This is a getter, not a cached value: each read builds a new Retrofit and ApiService.
     */
    val api: ApiService get() = createApi()
    val retrofit: Retrofit get() = retrofitLazy.value

    val baseUrl: String get() = Api.BASE_URL + "/"
    val okHttpClient: OkHttpClient get() = okHttpClientLazy.value

    private fun createGson(): Gson {
        // serializeNulls writes null fields as explicit JSON nulls instead of omitting them.
        return GsonBuilder()
            .serializeNulls()
            .create()
    }

    private fun createOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .connectTimeout(5, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build()
    }

    private fun createRetrofit(): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
            .build()
    }

    fun createApi(): ApiService = buildRetrofit().create(
        ApiService::class.java
    )

    fun buildRetrofit(): Retrofit {
        return Retrofit.Builder()
            .baseUrl(Api.BASE_URL + "/")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
            .build()
    }

    fun createTranslationApi(): TranslationApi = createService()

    /**
     * Inline and reified so that T's class is available at runtime for Retrofit.create.
     */
    inline fun <reified T> createService(): T {
        return buildRetrofit().create(T::class.java)
    }

}
