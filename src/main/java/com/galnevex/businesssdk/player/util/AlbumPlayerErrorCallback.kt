package com.galnevex.businesssdk.player.util

/**
 * 专辑播放器错误回调接口
 * 当播放列表出现错误时通知调用方
 */
interface AlbumPlayerErrorCallback {
    /**
     * 播放列表为空时回调
     *
     * @param albumId 专辑ID
     * @param errorMessage 错误信息
     * @param errorCode 错误码
     */
    fun onPlaylistEmpty(albumId: String, errorMessage: String, errorCode: Int)

    /**
     * 播放列表加载失败时回调
     *
     * @param albumId 专辑ID
     * @param errorMessage 错误信息
     * @param errorCode 错误码
     * @param throwable 异常信息
     */
    fun onPlaylistError(albumId: String, errorMessage: String, errorCode: Int, throwable: Throwable? = null)
}
