package com.galnevex.businesssdk.config

/**
 * 全局播放器设置
 */
data class PlayerConfig(
    val useMediaSession: Boolean = true,
    val useExoPlayer: Boolean = true,
    val cacheSizeInMb: Int = 200
)
