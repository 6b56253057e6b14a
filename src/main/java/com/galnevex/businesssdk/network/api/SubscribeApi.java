/*
 * Declares subscription endpoints that take the album id as a string, unlike the numeric id used
 * by the subscribe calls in CommonApi. addOrDeleteSubscribe chooses between adding and deleting
 * through an integer operation type. checkSubscribeStatus sends all ids in one string and gets
 * back a string-to-boolean map.
 */
package com.galnevex.businesssdk.network.api;

import org.jetbrains.annotations.NotNull;
import com.galnevex.businesssdk.network.bean.BaseRequestInfo;

import io.reactivex.rxjava3.core.Single;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SubscribeApi {

    @NotNull
    @GET("ximalayaos-openapi-xm/subscribe/add_or_delete")
    Single<BaseRequestInfo> addOrDeleteSubscribe(
            @Query("operation_type") int operationType,
            @NotNull @Query("album_id") String albumId,
            @NotNull @Query("access_token") String accessToken
    );

    @NotNull
    @GET("ximalayaos-openapi-xm/xfm/subscribe/is_subscribe")
    Single<BaseRequestInfo<Map<String, Boolean>>> checkSubscribeStatus(
            @NotNull @Query("album_ids") String albumIds,
            @NotNull @Query("access_token") String accessToken
    );

}
