package com.galnevex.businesssdk.player.util

import android.content.Context
import android.content.SharedPreferences

/**
 * 播放速度管理器
 * 负责处理用户设置的播放速度相关逻辑
 */
class PlaybackSpeedManager private constructor(context: Context) {

    // 播放速度数据类（供外部调用）
    data class PlaybackSpeedInfo(
        val albumId: String,
        val rate: Float,
        val useCurrentAlbum: Boolean
    )

    /**
     * Each album has two entries in this private file: "speed_<albumId>" and
     * "use_current_<albumId>".
     */
    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        PREF_NAME, Context.MODE_PRIVATE
    )

    // Key前缀
    companion object {

        // 单例实现
        @Volatile
        private var instance: PlaybackSpeedManager? = null

        /**
         * 获取单例实例
         * @param context 应用上下文
         */
        fun getInstance(context: Context): PlaybackSpeedManager {
            // Double-checked locking on the companion. Only the applicationContext is kept, so the
            // singleton does not hold an Activity.
            return instance ?: synchronized(this) {
                instance ?: PlaybackSpeedManager(context.applicationContext).also {
                    instance = it
                }
            }
        }

        private const val PREF_NAME = "playback_speed_settings"
        private const val KEY_PREFIX = "speed_"
        private const val KEY_USE_CURRENT_ALBUM_PREFIX = "use_current_"
        private const val DEFAULT_SPEED = 1.0f
    }

    /**
     * 生成用于存储播放速度的 key
     * @param albumId 专辑ID
     */
    private fun getSpeedKey(albumId: String): String {
        return "$KEY_PREFIX$albumId"
    }

    /**
     * 生成用于存储“是否默认应用当前专辑”标志的 key
     * @param albumId 专辑ID
     */
    private fun getUseCurrentAlbumKey(albumId: String): String {
        return "$KEY_USE_CURRENT_ALBUM_PREFIX$albumId"
    }

    /**
     * 清除所有播放速度设置
     */
    fun clearAllPlaybackSpeeds() {
        // Removes every album's speed and flag from this file.
        sharedPreferences.edit().clear().apply()
    }

    /**
     * 根据 albumId 清除单个播放速度设置
     * @param albumId 专辑ID
     */
    fun clearPlaybackSpeed(albumId: String) {
        // Both keys are removed in one edit. apply() writes to disk asynchronously.
        sharedPreferences.edit()
            .remove(getSpeedKey(albumId))
            .remove(getUseCurrentAlbumKey(albumId))
            .apply()
    }

    /**
     * 根据 albumId 获取播放速度
     * @param albumId 专辑ID
     * @return 专辑播放速度，未设置时为 DEFAULT_SPEED
     */
    fun getPlaybackSpeed(albumId: String): Float {
        // Albums with no stored value read as 1.0f. For example, albumId "42" is read from key
        // "speed_42".
        return sharedPreferences.getFloat(getSpeedKey(albumId), DEFAULT_SPEED)
    }

    /**
     * 获取完整的播放速度信息（包含专辑ID、速率和是否默认应用当前专辑的标志）
     * @param albumId 专辑ID
     * @return 播放速度信息对象
     */
    fun getPlaybackSpeedInfo(albumId: String): PlaybackSpeedInfo {
        val rate = getPlaybackSpeed(albumId)
        val useCurrentAlbum = getUseCurrentAlbum(albumId)
        return PlaybackSpeedInfo(albumId, rate, useCurrentAlbum)
    }

    /**
     * 获取是否默认应用当前专辑
     * @param albumId 专辑ID
     * @return true: 应用到当前专辑；false: 应用到全部
     */
    fun getUseCurrentAlbum(albumId: String): Boolean {
        // Reads false when no flag has been stored for the album.
        return sharedPreferences.getBoolean(getUseCurrentAlbumKey(albumId), false)
    }

    /**
     * 设置播放速度
     * @param albumId 当前专辑ID（不能为空）
     * @param speed     要设置的播放速度
     * @param useCurrentAlbum true: 应用到当前专辑；false: 应用到全部
     */
    fun setPlaybackSpeed(
        albumId: String,
        speed: Float,
        useCurrentAlbum: Boolean
    ) {
        // The speed is stored as given, with no range check. Both keys are written in the same
        // edit.
        sharedPreferences.edit()
            .putFloat(getSpeedKey(albumId), speed)
            .putBoolean(getUseCurrentAlbumKey(albumId), useCurrentAlbum)
            .apply()
    }
}
