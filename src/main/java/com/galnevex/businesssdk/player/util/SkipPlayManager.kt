package com.galnevex.businesssdk.player.util

import android.content.Context
import android.content.SharedPreferences

/**
 * 跳过播放管理器
 * 负责处理用户设置的片头片尾跳过播放相关逻辑
 */
class SkipPlayManager private constructor(context: Context) {

    // 跳过播放设置数据类（供外部调用）
    data class SkipPlayInfo(
        val albumId: String,
        val skipBeginning: Int,
        val skipEnding: Int
    )

    /**
     * Per-album keys are "skip_beginning_<albumId>" and "skip_ending_<albumId>". Values are in
     * seconds.
     */
    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        PREF_NAME, Context.MODE_PRIVATE
    )

    // 单例实现
    companion object {
        @Volatile
        private var instance: SkipPlayManager? = null

        /**
         * 获取单例实例
         * @param context 应用上下文
         */
        fun getInstance(context: Context): SkipPlayManager {
            // Double-checked locking on the companion. Only the applicationContext is kept.
            return instance ?: synchronized(this) {
                instance ?: SkipPlayManager(context.applicationContext).also {
                    instance = it
                }
            }
        }

        private const val PREF_NAME = "skip_play_settings"
        private const val KEY_SKIP_BEGINNING_PREFIX = "skip_beginning_"
        private const val KEY_SKIP_ENDING_PREFIX = "skip_ending_"
        private const val DEFAULT_SKIP_TIME = 0
        private const val MAX_SKIP_TIME = 120 // 最大支持2分钟
    }

    /**
     * 生成用于存储片头跳过时长的 key
     * @param albumId 专辑ID
     */
    private fun getSkipBeginningKey(albumId: String): String {
        return "$KEY_SKIP_BEGINNING_PREFIX$albumId"
    }

    /**
     * 生成用于存储片尾跳过时长的 key
     * @param albumId 专辑ID
     */
    private fun getSkipEndingKey(albumId: String): String {
        return "$KEY_SKIP_ENDING_PREFIX$albumId"
    }

    /**
     * 清除所有跳过播放设置
     */
    fun clearAllSkipPlay() {
        // Removes the skip settings of every album in this file.
        sharedPreferences.edit().clear().apply()
    }

    /**
     * 根据 albumId 清除单个跳过播放设置
     * @param albumId 专辑ID
     */
    fun clearSkipPlay(albumId: String) {
        sharedPreferences.edit()
            .remove(getSkipBeginningKey(albumId))
            .remove(getSkipEndingKey(albumId))
            .apply()
    }

    /**
     * 根据 albumId 获取片头跳过时长
     * @param albumId 专辑ID
     * @return 片头跳过时长（秒），默认 0
     */
    fun getSkipBeginning(albumId: String): Int {
        return sharedPreferences.getInt(getSkipBeginningKey(albumId), DEFAULT_SKIP_TIME)
    }

    /**
     * 根据 albumId 获取片尾跳过时长
     * @param albumId 专辑ID
     * @return 片尾跳过时长（秒），默认 0
     */
    fun getSkipEnding(albumId: String): Int {
        return sharedPreferences.getInt(getSkipEndingKey(albumId), DEFAULT_SKIP_TIME)
    }

    /**
     * 获取完整的跳过播放设置信息
     * @param albumId 专辑ID
     * @return 跳过设置信息对象
     */
    fun getSkipPlayInfo(albumId: String): SkipPlayInfo {
        val skipBeginning = getSkipBeginning(albumId)
        val skipEnding = getSkipEnding(albumId)
        return SkipPlayInfo(albumId, skipBeginning, skipEnding)
    }

    /**
     * 设置跳过播放时长
     * @param albumId 当前专辑ID（不能为空）
     * @param skipBeginning 片头跳过时长（秒），范围 0-MAX_SKIP_TIME
     * @param skipEnding 片尾跳过时长（秒），范围 0-MAX_SKIP_TIME
     */
    fun setSkipPlay(albumId: String, skipBeginning: Int, skipEnding: Int) {
        // 确保跳过时长在有效范围内
        val validSkipBeginning = skipBeginning.coerceIn(0, MAX_SKIP_TIME)
        val validSkipEnding = skipEnding.coerceIn(0, MAX_SKIP_TIME)

        // Values are clamped before saving. For example, 150 is stored as 120 and -5 as 0, so this
        // setter never stores more than MAX_SKIP_TIME.
        sharedPreferences.edit()
            .putInt(getSkipBeginningKey(albumId), validSkipBeginning)
            .putInt(getSkipEndingKey(albumId), validSkipEnding)
            .apply()
    }

    /**
     * 判断是否需要跳过
     * 规则：
     * - 总时长 <=2分钟：不跳过
     * - 2分钟 < 总时长 <4分钟：只跳过片头
     * - 总时长 >=4分钟：跳过片头+片尾
     *
     * @param totalDuration 总时长（秒）
     * @param skipBeginning 片头跳过时长（秒）
     * @param skipEnding 片尾跳过时长（秒）
     * @return 是否需要跳过：Pair<是否跳过片头, 是否跳过片尾>
     */
    fun shouldSkip(totalDuration: Int, skipBeginning: Int, skipEnding: Int): Pair<Boolean, Boolean> {
        // A non-positive duration, or no positive skip value, means nothing is skipped.
        if (totalDuration <= 0 || (skipBeginning <= 0 && skipEnding <= 0)) {
            return Pair(false, false)
        }

        return when {
            // Exactly 120s skips nothing, while exactly 240s falls into the else branch.
            totalDuration <= 2 * 60 -> Pair(false, false) // 总时长<=2分钟：不跳过
            // Integer halving applies here. For a total of 201s the limit is 100, so a 90s
            // beginning is skipped and a 110s one is not.
            totalDuration > 2 * 60 && totalDuration < 4 * 60 -> {
                // 2分钟 < 总时长 <4分钟：只跳过片头（且片头时长不超过总时长的一半）
                Pair(skipBeginning > 0 && skipBeginning <= totalDuration / 2, false)
            }
            else -> {
                // 总时长 >=4分钟：跳过片头+片尾（确保两者之和不超过总时长）
                val shouldSkipEnding = skipEnding > 0 && (skipBeginning + skipEnding) < totalDuration
                Pair(skipBeginning > 0, shouldSkipEnding)
            }
        }
    }
}
