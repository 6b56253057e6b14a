/*
 * Declares content endpoints that identify the user by a numeric uid. Paths have no leading slash,
 * so Retrofit appends them to the base URL's path. Item validity comes back as a string-to-boolean
 * map inside BaseRequestInfo, for ids sent as one string. Template lookup by tag also needs an
 * access token and returns a list.
 */
package com.galnevex.businesssdk.network.api;

import org.jetbrains.annotations.NotNull;
import com.galnevex.businesssdk.network.bean.BaseRequestInfo;
import com.galnevex.businesssdk.network.bean.TemplateResult;

import io.reactivex.rxjava3.core.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TemplateApi {

    /**
     * 检查商品是否有效
     *
     * @param itemIds 商品ID
     * @param uid 用户ID
     */
    @NotNull
    @GET("xmly-iot-api/content/sku/item_valid")
    Single<BaseRequestInfo<Map<String, Boolean>>> getSkuItemValid(
            @NotNull @Query("item_ids") String itemIds,
            @Query("uid") long uid
    );

    /**
     * 按tag获取模版
     *
     * @param tag 模版tag
     * @param accessToken access token
     * @param uid 用户ID
     */
    @NotNull
    @GET("xmly-iot-api/content/template/get")
    Single<BaseRequestInfo<List<TemplateResult>>> getTemplate(
            @NotNull @Query("tag") String tag,
            @NotNull @Query("access_token") String accessToken,
            @Query("uid") long uid
    );

}
