/*
 * Stores an ascending or descending flag for each album in a private SharedPreferences file, and
 * converts between that flag and PlaybackMode. Every accessor builds its key through getKey, so
 * clearAllAlbumSort can find all stored flags by prefix. Instances come only from getInstance.
 */
package com.galnevex.businesssdk.player.util

import android.content.Context
import android.content.SharedPreferences
import com.galnevex.businesssdk.player.entity.PlaybackMode

/**
 * 专辑排序设置管理器
 * 管理每个专辑的独立排序顺序持久化存储
 * 使用线程安全的单例模式
 */
class AlbumSortManager private constructor(context: Context) {
    
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    
    /**
     * 获取专辑的排序顺序
     * @param albumId 专辑ID
     * @return Boolean true表示正序播放，false表示倒序播放，默认为true
     */
    fun getAlbumSort(albumId: String): Boolean {
        val key = getKey(albumId)
        // An album that was never set, or was cleared, reads as ascending.
        return sharedPreferences.getBoolean(key, true) // 默认正序播放
    }
    
    /**
     * 设置专辑的排序顺序
     * @param albumId 专辑ID
     * @param ascending true表示正序播放，false表示倒序播放
     */
    fun setAlbumSort(albumId: String, ascending: Boolean) {
        val key = getKey(albumId)
        sharedPreferences.edit().putBoolean(key, ascending).apply()
    }

    /**
     * 清除专辑的排序设置
     * @param albumId 专辑ID
     */
    fun clearAlbumSort(albumId: String) {
        val key = getKey(albumId)
        sharedPreferences.edit().remove(key).apply()
    }

    /**
     * 清除所有专辑的排序设置
     */
    fun clearAllAlbumSort() {
        // All removals go into one editor and are written by a single apply. Keys in the file
        // without the prefix are kept.
        val editor = sharedPreferences.edit()
        // 遍历所有键，删除以KEY_PREFIX开头的键
        sharedPreferences.all.keys.forEach { key ->
            if (key.startsWith(KEY_PREFIX)) {
                editor.remove(key)
            }
        }
        editor.apply()
    }

    /**
     * 根据PlaybackMode获取对应的排序顺序
     * @param playbackMode 播放模式
     * @return Boolean true表示正序播放，false表示倒序播放
     */
    fun convertFromPlaybackMode(playbackMode: PlaybackMode): Boolean {
        // Only REVERSE maps to descending. SHUFFLE, SINGLE_REPEAT and LIST_COMPLETE count as
        // ascending, so converting back yields NORMAL for them.
        return when (playbackMode) {
            PlaybackMode.NORMAL,
            PlaybackMode.SINGLE_REPEAT,
            PlaybackMode.LIST_COMPLETE,
            PlaybackMode.SHUFFLE -> true
            PlaybackMode.REVERSE -> false
        }
    }

    /**
     * 根据排序顺序转换为对应的PlaybackMode
     * @param ascending true表示正序播放，false表示倒序播放
     * @return PlaybackMode 播放模式
     */
    fun convertToPlaybackMode(ascending: Boolean): PlaybackMode {
        return if (ascending) {
            PlaybackMode.NORMAL
        } else {
            PlaybackMode.REVERSE
        }
    }

    private fun getKey(albumId: String): String {
        // For albumId "42" the key is "album_sort_42".
        return KEY_PREFIX + albumId
    }

    companion object {
        private const val PREF_NAME = "album_sort_settings"
        private const val KEY_PREFIX = "album_sort_"
        
        @Volatile
        private var instance: AlbumSortManager? = null
        
        /**
         * 获取AlbumSortManager的单例实例
         * 使用双重检查锁定确保线程安全
         * @param context 上下文，内部使用ApplicationContext避免内存泄漏
         * @return AlbumSortManager实例
         */
        fun getInstance(context: Context): AlbumSortManager {
            return instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both missed the
                // first check from each creating an instance. Only the first successful call's
                // context is used, and only through its application context, which opens the
                // preferences file.
                instance ?: AlbumSortManager(context.applicationContext).also {
                    instance = it
                }
            }
        }
    }
}
