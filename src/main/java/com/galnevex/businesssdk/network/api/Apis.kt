/*
 * Declares the Retrofit interfaces for the platform's open API; RetrofitManager.instance turns
 * each one into a service whose calls return an RxJava Single. GET endpoints pass everything as
 * query parameters, while the payment and statistics endpoints are form-encoded POSTs. Most
 * answers come wrapped in BaseRequestInfo or one of its subclasses, which carry a code and a
 * message; getTracksByIds and h5Pay return their bodies unwrapped.
 */
package com.galnevex.businesssdk.network.api

import com.galnevex.businesssdk.network.bean.AlbumInfo
import com.galnevex.businesssdk.network.bean.ApiResponse
import com.galnevex.businesssdk.network.bean.BaseRequestInfo
import com.galnevex.businesssdk.network.bean.CardInfo
import com.galnevex.businesssdk.network.bean.DeviceVipInfo
import com.galnevex.businesssdk.network.bean.EcoBenefitData
import com.galnevex.businesssdk.network.bean.HistoryInfo
import com.galnevex.businesssdk.network.bean.PagedApiResponse
import com.galnevex.businesssdk.network.bean.PayRequest
import com.galnevex.businesssdk.network.bean.UploadRecordResult
import com.galnevex.businesssdk.network.bean.album.Album
import com.galnevex.businesssdk.network.bean.search.TextSearchResponse
import com.galnevex.businesssdk.network.bean.track.PlayUrlInfo
import com.galnevex.businesssdk.network.bean.track.Track
import com.galnevex.businesssdk.network.bean.track.TrackPage
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** Albums of the audio platform. */
interface AlbumApi

/** Tracks, their pages and their play URLs. */
interface TrackApi {
    /**
     * Answers with a bare TrackPage, not inside the code envelope, so no isSuccess check applies.
     */
    @GET("openapi/tracks/batch")
    fun getTracksByIds(@Query("ids") ids: String): Single<TrackPage>

    /**
     * Uses the same path as BusinessApi.fetchAlbumBatch, read here as a BaseRequestInfo list of
     * albums and without the extra parameter.
     */
    @GET("openapi/albums/batch")
    fun getAlbumsByIds(@Query("ids") ids: String): Single<BaseRequestInfo<List<Album>>>

    /**
     * The token is passed explicitly, so TokenInterceptor sees an access_token query parameter and
     * adds none of its own.
     */
    @GET("openapi/tracks/play_urls")
    fun queryPlayUrls(
        @Query("access_token") token: String,
        @Query("track_id") trackId: String
    ): Single<BaseRequestInfo<List<PlayUrlInfo>>>

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null trackId or uid is not
     * sent.
     */
    @GET("openapi/albums/tracks")
    fun queryTracks(
        @Query("album_id") albumId: Long,
        @Query("track_id") trackId: Long?,
        @Query("sort") sort: String,
        @Query("page") page: Int,
        @Query("count") pageSize: Int,
        @Query("uid") uid: Long?
    ): Single<BaseRequestInfo<TrackPage>>

    /**
     * Pages around a track rather than through an album; sort and order are optional in the same
     * way.
     */
    @GET("openapi/tracks/around")
    fun queryTracksByTrackId(
        @Query("track_id") trackId: String,
        @Query("page") page: Int,
        @Query("count") pageSize: Int,
        @Query("sort") sort: String?,
        @Query("order") order: String?
    ): Single<BaseRequestInfo<TrackPage>>
}

/** The lists and cards of the content pages. */
interface BusinessApi {
    /**
     * The four card endpoints share one signature and one CardInfo answer; they differ only in
     * path.
     */
    @GET("openapi/cards/albums")
    fun fetchAlbumList(
        @Query("page") page: Int, @Query("count") pageSize: Int, @Query("id") id: Long,
        @Query("style") style: String, @Query("sort") sort: Int
    ): Single<ApiResponse<CardInfo>>

    @GET("openapi/cards/list")
    fun fetchCardList(
        @Query("page") page: Int, @Query("count") pageSize: Int, @Query("id") id: Long,
        @Query("style") style: String, @Query("sort") sort: Int
    ): Single<ApiResponse<CardInfo>>

    /**
     * History is the only paged answer, with page and total counts next to the items; it is looked
     * up by uid and takes no sort.
     */
    @GET("openapi/user/history")
    fun fetchHistoryList(
        @Query("page") page: Int, @Query("count") pageSize: Int, @Query("uid") uid: Long,
        @Query("style") style: String
    ): Single<PagedApiResponse<HistoryInfo>>

    @GET("openapi/user/subscribe")
    fun fetchSubscribeList(
        @Query("page") page: Int, @Query("count") pageSize: Int, @Query("uid") uid: Long,
        @Query("style") style: String
    ): Single<ApiResponse<List<AlbumInfo>>>

    @GET("openapi/cards/recommend")
    fun fetchRecommendList(
        @Query("page") page: Int, @Query("count") pageSize: Int, @Query("id") id: Long,
        @Query("style") style: String, @Query("sort") sort: Int
    ): Single<ApiResponse<CardInfo>>

    @GET("openapi/cards/rank")
    fun fetchRankList(
        @Query("page") page: Int, @Query("count") pageSize: Int, @Query("id") id: Long,
        @Query("style") style: String, @Query("sort") sort: Int
    ): Single<ApiResponse<CardInfo>>

    /**
     * extra is dropped from the URL when null; the same holds for every nullable extra in this
     * interface.
     */
    @GET("openapi/albums/batch")
    fun fetchAlbumBatch(@Query("ids") ids: String, @Query("extra") extra: Long?): Single<ApiResponse<List<Album>>>

    @GET("openapi/tracks/list")
    fun fetchTrackBatch(@Query("ids") ids: String, @Query("extra") extra: Long?): Single<ApiResponse<List<Track>>>

    @GET("openapi/search/albums")
    fun searchAlbum(
        @Query("q") query: String, @Query("page") page: Int, @Query("count") pageSize: Int,
        @Query("sort") sort: String, @Query("extra") extra: Long?
    ): Single<ApiResponse<List<Album>>>

    @GET("openapi/vip/device")
    fun fetchDeviceVipInfo(): Single<ApiResponse<DeviceVipInfo>>

    @GET("openapi/vip/eco_benefit")
    fun fetchEcoBenefitQualification(
        @Query("third_device_info") thirdDeviceInfo: String,
        @Query("extra") extra: Long?
    ): Single<ApiResponse<EcoBenefitData>>

    /**
     * The limit is sent as text, not as a number.
     */
    @GET("openapi/search/text")
    fun textAiSearch(
        @Query("rom_version") romVersion: String,
        @Query("text") text: String,
        @Query("limit") limit: String
    ): Single<ApiResponse<TextSearchResponse>>
}

/** The platform's payment pages. */
interface PayApi {
    @FormUrlEncoded
    @POST("openapi/pay/h5")
    fun h5Pay(
        @Field("xm_token") xmToken: String,
        @Field("access_token") accessToken: String,
        @Field("distribute_item_type") distributeItemType: Int,
        @Field("distribute_item_id") distributeItemId: String,
        @Field("client_extra_info") clientExtraInfo: String
    ): Single<PayRequest>
}

/** Play statistics. */
interface StatisticApi {
    @FormUrlEncoded
    @POST("openapi/statistics/play_duration")
    fun uploadPlayDurations(
        @Field("duration") duration: Long,
        @Field("uid") uid: String
    ): Single<BaseRequestInfo<Int>>

    /**
     * records is one string holding all the records. TokenInterceptor checks only the URL, so a
     * form field named access_token does not stop it from adding the token to the query.
     */
    @FormUrlEncoded
    @POST("openapi/statistics/play_history")
    fun uploadPlayHistory(
        @Field("records") playHistoryRecords: String,
        @Field("access_token") token: String
    ): Single<UploadRecordResult>

    /**
     * extra defaults to null for Kotlin callers, and Retrofit skips a form field whose value is
     * null.
     */
    @FormUrlEncoded
    @POST("openapi/statistics/track_records")
    fun uploadTrackRecords(
        @Field("records") trackRecords: String,
        @Field("access_token") token: String,
        @Field("extra") extra: String? = null
    ): Single<UploadRecordResult>
}
