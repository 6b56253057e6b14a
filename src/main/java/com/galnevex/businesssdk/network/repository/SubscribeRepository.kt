/*
 * Wraps the subscription endpoints as RxJava Singles. Each call gets the API proxy from
 * RetrofitManager and adds the current user's access token, so callers pass only album ids. The
 * single-album helpers delegate to the list-based and action-based methods.
 */
package com.galnevex.businesssdk.network.repository

import com.galnevex.businesssdk.login.UserManager
import com.galnevex.businesssdk.network.RetrofitManager
import com.galnevex.businesssdk.network.api.SubscribeApi
import com.galnevex.businesssdk.network.bean.BaseRequestInfo

import io.reactivex.rxjava3.core.Single

/**
 * 订阅数据仓库
 * 处理订阅相关的数据操作和业务逻辑
 */
object SubscribeRepository : Repository<SubscribeApi> {
    /**
     * Custom getter, so RetrofitManager is asked for the proxy on every access instead of the
     * proxy being stored in a field.
     */
    override val api: SubscribeApi get() = RetrofitManager.instance(SubscribeApi::class.java)

    fun checkSingleSubscribeStatus(albumId: String): Single<BaseRequestInfo<Map<String, Boolean>>> {
        return checkSubscribeStatus(listOf(albumId))
    }

    /**
     * Subscribing sends action 1 and unsubscribing sends action 0, both through
     * addOrDeleteSubscribe.
     */
    fun subscribeAlbum(albumId: String): Single<BaseRequestInfo<*>> {
        return addOrDeleteSubscribe(1, albumId)
    }

    fun unSubscribeAlbum(albumId: String): Single<BaseRequestInfo<*>> {
        return addOrDeleteSubscribe(0, albumId)
    }

    /**
     * 获取专辑订阅状态
     */
    fun checkSubscribeStatus(albumIds: List<String>): Single<BaseRequestInfo<Map<String, Boolean>>> {
        // Ids are sent as one comma-separated string, so ["a", "b"] becomes "a,b". A null token is
        // sent as an empty string.
        return api.checkSubscribeStatus(albumIds.joinToString(","), UserManager.getInstance().accessToken.orEmpty())
    }

    /**
     * 订阅或取消订阅专辑（1 订阅，0 取消订阅）
     */
    fun addOrDeleteSubscribe(action: Int, albumId: String): Single<BaseRequestInfo<*>> {
        return api.addOrDeleteSubscribe(action, albumId, UserManager.getInstance().accessToken.orEmpty())
    }
}
