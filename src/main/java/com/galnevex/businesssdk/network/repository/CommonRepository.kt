/*
 * Wraps the common service and reads the current user's access token from UserManager on every
 * call, passing it with the request. Each call therefore carries whichever user is logged in at
 * that moment.
 */
package com.galnevex.businesssdk.network.repository

import com.galnevex.businesssdk.login.UserManager
import com.galnevex.businesssdk.network.RetrofitManager
import com.galnevex.businesssdk.network.api.CommonApi
import com.galnevex.businesssdk.network.bean.ApiResponse
import com.galnevex.businesssdk.network.bean.BaseRequestInfo
import com.galnevex.businesssdk.network.bean.CommonSubscribeResponse
import com.galnevex.businesssdk.network.bean.HistoryInfo

import io.reactivex.rxjava3.core.Single

/**
 * 获取通用数据仓库.
 */

object CommonRepository : Repository<CommonApi> {

    override val api: CommonApi
        get() = RetrofitManager.instance(CommonApi::class.java)

    fun fetchCommonHistoryList(page: Int, pageSize: Int): Single<ApiResponse<List<HistoryInfo>>> {
        // When UserManager has no token, an empty string is sent instead of null, and the request
        // is still built.
        val xmToken = UserManager.getInstance().accessToken?:""
        return api.fetchCommonHistoryList(xmToken, page, pageSize)
    }

    fun fetchCommonSubscribeList(page: Int, pageSize: Int): Single<CommonSubscribeResponse> {
        val accessToken = UserManager.getInstance().accessToken?:""
        return api.fetchCommonSubscribeList(accessToken,page, pageSize)
    }

    fun subscribeAlbum(albumId: Long): Single<BaseRequestInfo<*>> {
        val accessToken = UserManager.getInstance().accessToken?:""
        // The token comes after the album id here, unlike the list calls where it comes first.
        // unsubscribeAlbum uses the same order.
        return api.subscribeAlbum(albumId, accessToken)
    }

    fun unsubscribeAlbum(albumId: Long): Single<BaseRequestInfo<*>> {
        val accessToken = UserManager.getInstance().accessToken?:""
        return api.unsubscribeAlbum(albumId, accessToken)
    }
}
