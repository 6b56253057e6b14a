/*
 * Fetches home-page templates and SKU validity flags. A response that is not successful or has no
 * data becomes an empty list or map, so the Single still emits. Only errors raised by the request
 * itself reach subscribers.
 */
package com.galnevex.businesssdk.network.repository

import com.galnevex.businesssdk.network.RetrofitManager
import com.galnevex.businesssdk.network.api.TemplateApi
import com.galnevex.businesssdk.network.bean.TemplateResult

import io.reactivex.rxjava3.core.Single

object TemplateRepository: Repository<TemplateApi> {
    /**
     * Evaluated on every access through RetrofitManager, like the other repositories.
     */
    override val api: TemplateApi get() = RetrofitManager.instance(TemplateApi::class.java)

    /**
     * 获取首页模板数据
     */
    fun getHomeTemplate(tag: String, accessToken: String, cachedAt: Long): Single<List<TemplateResult>> {
        return api.getTemplate(tag, accessToken,cachedAt)
            .map { response ->
                response.takeIf { it.isSuccess && it.data != null }?.data ?: arrayListOf()
            }
    }

    /**
     * accountId defaults to 0 when the caller does not supply one.
     */
    fun getSkuItemValid(itemIds: String,accountId: Long = 0): Single<Map<String, Boolean>> {
       return api.getSkuItemValid(itemIds,accountId).map {
            it.takeIf { info -> info.isSuccess && info.data != null }?.data ?: emptyMap()
        }
    }
}
