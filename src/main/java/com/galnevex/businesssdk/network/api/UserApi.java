/*
 * Declares the user and authorization calls, each returned as an RxJava Single. Form-encoded POSTs
 * carry profile upload, temporary token, authorization and token refresh in the request body. GETs
 * pass an access token, third-party info, a ticket or a mobile number as query parameters. The
 * interface keeps no state, so any access token that the persona and profile calls need must be
 * supplied by the caller. Retrofit leaves out @Field values that are null, so a null nickname,
 * avatar, uid or token is simply absent from the form body. The authorize call also sends a
 * CONNECT_TIMEOUT header with value 1.
 */
package com.galnevex.businesssdk.network.api;

import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;
import com.galnevex.businesssdk.network.bean.BaseRequestInfo;
import com.galnevex.businesssdk.network.bean.MobileLoginData;
import com.galnevex.businesssdk.network.bean.OAuth2RefreshToken;
import com.galnevex.businesssdk.network.bean.Persona;
import com.galnevex.businesssdk.network.bean.Profile;
import com.galnevex.businesssdk.network.bean.TicketAuthData;
import com.galnevex.businesssdk.network.bean.Token;
import com.galnevex.businesssdk.network.bean.TokenInfo;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserApi {

    /**
     * 上传用户信息
     *
     * @param userId 用户id
     * @param nickName 用户昵称
     * @param logoPic 用户头像url
     * @param sex 用户性别
     * @param birthYear 出生年份
     * @param birthMonth 出生月份
     * @param birthDay 出生日期
     */
    @FormUrlEncoded
    @POST("ximalayaos-usercenter/api/userInfo/recordUserBaseInfo")
    @NotNull
    Single<BaseRequestInfo> uploadUserMessage(
            @Field("userId") long userId, @Field("nickname") @Nullable String nickName,
            @Field("logoPic") @Nullable String logoPic, @Field("sex") int sex,
            @Field("birthYear") int birthYear, @Field("birthMonth") int birthMonth,
            @Field("birthDay") int birthDay
    );

    /**
     * 获取临时token
     */
    @FormUrlEncoded
    @POST("ximalayaos-openapi-xm/oauth2/secure_access_token")
    @NotNull
    Single<Token> getTempAccessToken(@Field("domain") int domain);

    /**
     * 授权
     *
     * @param uid 用户id
     * @param token 第三方用户身份令牌
     */
    @Headers("CONNECT_TIMEOUT: 1")
    @FormUrlEncoded
    @POST("ximalayaos-openapi-xm/oauth2/v2/authorize")
    @NotNull
    Single<TokenInfo> authorize(@Field("uid") @Nullable String uid, @Field("token") @Nullable String token);

    /**
     * 获取身份信息
     *
     * @param accessToken 授权状态对应的access token
     */
    @NotNull
    @GET("ximalayaos-openapi-xm/profile/persona")
    Single<Persona> getPersona(@NotNull @Query("access_token") String accessToken);

    /**
     * 获取用户基本信息
     *
     * @param accessToken 授权状态对应的access token
     */
    @NotNull
    @GET("ximalayaos-openapi-xm/profile/user_info")
    Single<Profile> getProfile(@NotNull @Query("access_token") String accessToken);


    /**
     * 利用第三方鉴权信息获取当前用户的 token
     *
     * @param domain 鉴权所需参数，由调用方传递
     */
    @NotNull
    @GET("ximalayaos-openapi-xm/third/auth/token")
    Single<TokenInfo> loginWithThirdPartyToken(@Query("third_info") @NotNull String domain);

    /**
     * Exchanges a ticket, sent as a query parameter, for TicketAuthData wrapped in
     * BaseRequestInfo; no access token is attached.
     */
    @NotNull
    @GET("ximalayaos-openapi-xm/third/ticket/auth")
    Single<BaseRequestInfo<TicketAuthData>> ticketAuth(@NotNull @Query("ticket") String ticket);

    /**
     * The mobile number travels as a GET query parameter, so it becomes part of the request URL;
     * the result is MobileLoginData wrapped in BaseRequestInfo.
     */
    @NotNull
    @GET("ximalayaos-openapi-xm/haobai/login")
    Single<BaseRequestInfo<MobileLoginData>> loginWithMobile(@NotNull @Query("mobile") String mobile);

    /**
     * Posts the refresh token as a form field and yields an OAuth2RefreshToken, a different type
     * from the TokenInfo that authorize returns.
     */
    @FormUrlEncoded
    @NotNull
    @POST("ximalayaos-openapi-xm/oauth2/refresh_token")
    Single<OAuth2RefreshToken> refreshToken(@NotNull @Field("refresh_token")String refreshToken);

}
