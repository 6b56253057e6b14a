package com.android.mltcode.paycertificationapi

import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.util.websocket.data.TranslationTime
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The app server's translation minutes (RetrofitProvider.createTranslationApi), as the Me tab asks for them. */
interface TranslationApi {
    @FormUrlEncoded
    @POST("translation/time")
    suspend fun fetchFreeTime(@Field("identity") identity: String): Response<TranslationTime>
}
