package com.galnevex.businesssdk.network.repository

import com.galnevex.businesssdk.network.bean.BaseRequestInfo
import com.galnevex.businesssdk.network.bean.album.Album
import com.galnevex.businesssdk.service.AuthResult

/** An album may be played when it is free, bought, or a VIP album of a VIP user. */
internal fun albumPermissionMapper(albumId: Long, response: BaseRequestInfo<List<Album>>): AuthResult {
    if (!response.isSuccess) return AuthResult.error(albumId, "验证失败: ${response.msg}")
    val album = response.data?.firstOrNull { it.albumId == albumId }
        ?: return AuthResult.denied(albumId, "专辑不存在")
    return when {
        !album.isPaid || album.alreadyBought -> AuthResult.authorized(albumId)
        album.isVip && com.galnevex.businesssdk.login.UserManager.getInstance().isVipUser() -> AuthResult.authorized(albumId)
        else -> AuthResult.denied(albumId)
    }
}
