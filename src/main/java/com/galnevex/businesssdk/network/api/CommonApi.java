/*
 * Declares four Retrofit GET endpoints, each returned as an RxJava Single that sends its request
 * only when subscribed: paged history and subscription lists fetched with an access token, page
 * and limit, and subscribing or unsubscribing an album by numeric id. Every path here starts with
 * a slash, so Retrofit resolves it against the host root and ignores any path segment of the base
 * URL.
 */
package com.galnevex.businesssdk.network.api;

import org.jetbrains.annotations.NotNull;
import com.galnevex.businesssdk.network.bean.ApiResponse;
import com.galnevex.businesssdk.network.bean.BaseRequestInfo;
import com.galnevex.businesssdk.network.bean.CommonSubscribeResponse;
import com.galnevex.businesssdk.network.bean.HistoryInfo;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CommonApi {

    @NotNull
    @GET("/ximalayaos-openapi-xm/hub/user/history")
    Single<ApiResponse<List<HistoryInfo>>> fetchCommonHistoryList(
            @Query("access_token") @NotNull String token, @Query("page") int page, @Query("limit") int limit
    );

    /**
     * Unlike the history call, the result is a dedicated response type rather than an ApiResponse
     * wrapping a list.
     */
    @NotNull
    @GET("/ximalayaos-openapi-xm/hub/user/subscribe")
    Single<CommonSubscribeResponse> fetchCommonSubscribeList(
            @Query("access_token") @NotNull String token,
            @Query("page") int page, @Query("limit") int limit
    );

    @NotNull
    @GET("/ximalayaos-openapi-xm/xfm/subscribe/unsubscribe")
    Single<BaseRequestInfo> unsubscribeAlbum(
            @Query("album_id") long album_id, @Query("access_token") @NotNull String token
    );

    @NotNull
    @GET("/ximalayaos-openapi-xm/xfm/subscribe/subscribe")
    Single<BaseRequestInfo> subscribeAlbum(
            @Query("album_id") long album_id, @Query("access_token") @NotNull String token
    );

}
