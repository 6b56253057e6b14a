/*
 * Hands out the album service interface, fetched from RetrofitManager each time api is read rather
 * than stored.
 */
package com.galnevex.businesssdk.network.repository

import com.galnevex.businesssdk.network.RetrofitManager
import com.galnevex.businesssdk.network.api.AlbumApi

/**
 * 专辑数据仓库.
 */

object AlbumRepository : Repository<AlbumApi> {
    override val api: AlbumApi
        get() = RetrofitManager.instance(AlbumApi::class.java)
}
