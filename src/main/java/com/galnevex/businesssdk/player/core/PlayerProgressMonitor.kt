/*
 * Watches playback progress track by track. It fires intro and outro skip callbacks using each
 * album's saved skip lengths, and it decides when a trial track must stop. The caller feeds
 * monitorProgress each position tick. The first tick of a new track id clears the per-track flags
 * and loads that album's skip lengths from SkipPlayManager. Then handleSkipLogic runs, then the
 * channel trial limit and the standard trial limit are checked, and a true result asks the caller
 * to stop. reloadSkipSettings swaps skip lengths mid-track, reset clears all state, and an
 * optional PlayerTimerManager decides whether an outro skip advances or halts playback.
 */
package com.galnevex.businesssdk.player.core

import android.content.Context
import com.galnevex.businesssdk.player.entity.Playable
import com.galnevex.businesssdk.player.util.PlayerTimerManager
import com.galnevex.businesssdk.player.util.SkipPlayManager
import com.galnevex.businesssdk.utils.ChannelUtil
import com.galnevex.businesssdk.utils.Logger

/**
 * 播放器进度监控器
 * 负责监控播放进度、跳过片头片尾、检测试听完成状态
 */
class PlayerProgressMonitor(private val context: Context) {

    companion object {
        private const val TAG = "PlayerProgressMonitor"
        
        // 试听结束时的特殊错误码
        const val PREVIEW_END_EXTRA = 10086
    }

    // 跳过播放相关状态
    private var lastCheckPosition: Int = 0 // 上次检查的播放位置
    /**
     * Compared with each incoming playable's id; a mismatch, including the first call while this
     * is null, triggers the per-track reset in monitorProgress.
     */
    private var currentTrackId: String? = null // 当前音频ID，用于检测音频切换
    /**
     * Set once the intro skip has fired, so later ticks inside the intro do not seek again;
     * cleared on track change, on reset, or when reloadSkipSettings sees the intro length change.
     */
    private var hasSkippedBeginning = false // 当前音频是否已跳过片头
    private var hasSkippedEnding = false // 当前音频是否已跳过片尾
    /**
     * Both lengths are in seconds and are copied from SkipPlayManager on track change or settings
     * reload; zero in both turns handleSkipLogic off.
     */
    private var currentSkipBeginning = 0 // 当前专辑的片头跳过时长（秒）
    private var currentSkipEnding = 0 // 当前专辑的片尾跳过时长（秒）

    // 跳过播放管理器
    private val skipPlayManager: SkipPlayManager by lazy {
        // Lazy, so the singleton is fetched only the first time skip settings are read or checked.
        SkipPlayManager.getInstance(context)
    }

    // 定时器管理器引用（由外部设置）
    private var timerManager: PlayerTimerManager? = null

    /**
     * 安全获取Boolean类型的extra属性，如果属性不存在则返回默认值
     */
    private fun getExtraBooleanWithDefault(playable: Playable, key: String, defaultValue: Boolean): Boolean {
        // Any exception from the getter, not only a missing key, is swallowed and replaced by the
        // default; the Int and String variants below behave the same.
        return try {
            playable.getExtraBoolean(key)
        } catch (e: Exception) {
            defaultValue
        }
    }

    /**
     * 安全获取Int类型的extra属性，如果属性不存在则返回默认值
     */
    private fun getExtraIntWithDefault(playable: Playable, key: String, defaultValue: Int): Int {
        return try {
            playable.getExtraInt(key)
        } catch (e: Exception) {
            defaultValue
        }
    }

    /**
     * 安全获取String类型的extra属性，如果属性不存在则返回默认值
     */
    private fun getExtraStringWithDefault(playable: Playable, key: String, defaultValue: String): String {
        return try {
            playable.getExtraString(key)
        } catch (e: Exception) {
            defaultValue
        }
    }

    /**
     * 智能跳过播放检查
     * 支持所有音频类型的跳过播放功能
     * @param playable 当前播放的音频对象
     * @param position 当前播放位置（秒）
     * @param onSkipBeginning 跳过片头时的回调，提供跳转目标位置
     * @param onSkipEnding 跳过片尾时的回调，用于播放下一首
     */
    private fun handleSkipLogic(
        playable: Playable, 
        position: Int,
        onSkipBeginning: ((Int) -> Unit)?,
        onSkipEnding: (() -> Unit)?
    ) {
        // 如果没有设置跳过时长，直接返回
        if (currentSkipBeginning <= 0 && currentSkipEnding <= 0) {
            // No skip length is set, so this exits before the album id or duration is read.
            return
        }
        
        val currentAlbumId = playable.albumId
        if (currentAlbumId.isNullOrEmpty()) {
            return
        }
        
        val totalDuration = playable.duration
        // Without a positive duration the remaining-time math for the outro has no meaning, so
        // neither skip is attempted.
        if (totalDuration <= 0) {
            return
        }
        
        // 检查是否需要跳过片头或片尾
        val (shouldSkipBeginning, shouldSkipEnding) = skipPlayManager.shouldSkip(
            totalDuration, 
            currentSkipBeginning, 
            currentSkipEnding
        )
        
        // 处理片头跳过
        if (shouldSkipBeginning && !hasSkippedBeginning && position < currentSkipBeginning) {
            // The intro skip needs the manager's approval, no earlier skip on this track, and a
            // position still before the target. For example, with a 15s intro, a tick at 3s sets
            // the flag and passes 15 to onSkipBeginning, while a track first seen at 20s never
            // seeks.
            hasSkippedBeginning = true
            Logger.i(TAG, "专辑 $currentAlbumId 跳过片头: 从 ${position}s 跳到 ${currentSkipBeginning}s")
            onSkipBeginning?.invoke(currentSkipBeginning)
        }
        
        // 处理片尾跳过
        if (shouldSkipEnding && !hasSkippedEnding) {
            // Example: with a duration of 300s and an outro of 20s, nothing happens at 279s
            // (remaining 21). At 281s the remaining 19 is ≤ 20, so the skip fires.
            val remainingTime = totalDuration - position
            // 当剩余时长小于等于设置的跳过时长时，跳过片尾
            if (remainingTime <= currentSkipEnding) {
                // The flag is set before any callback, so later ticks in the tail, which still
                // pass the remaining-time check, do not act again.
                hasSkippedEnding = true
                Logger.i(TAG, "专辑 $currentAlbumId 跳过片尾: 剩余时长${remainingTime}s <= 设置时长${currentSkipEnding}s，播放下一首")
                
                // 检查是否需要在跳过片尾后停止播放
                if (timerManager?.shouldStopAfterSkipPlay() == true) {
                    // In this branch onSkipEnding is not invoked, so the track is not advanced;
                    // both branches tell the timer manager that an outro skip happened.
                    Logger.i(TAG, "跳过片尾后需要停止播放，不执行播放下一首")
                    // 通知定时器管理器已检测到跳过播放
                    timerManager?.handleSkipPlayDetected()
                } else {
                    // 正常情况下执行播放下一首
                    onSkipEnding?.invoke()
                    // 通知定时器管理器已检测到跳过播放
                    timerManager?.handleSkipPlayDetected()
                }
            }
        }
    }

    /**
     * 检查是否为预览结束错误
     * @param what 错误码
     * @return true 表示是预览结束错误
     */
    fun isPreviewEndError(what: Int): Boolean {
        // Only an exact match with PREVIEW_END_EXTRA counts.
        return what == PREVIEW_END_EXTRA
    }

    /**
     * 记录音频信息到日志
     * 包括基本信息、特定渠道信息等
     * @param playable 音频对象
     */
    fun logTrialAudioInfo(playable: Playable?) {
        // A null playable logs nothing.
        playable?.let {
            Logger.d(TAG, "音频信息: ID=${it.id}, 时长=${it.duration}秒, 类型=${it.type}")

            // 检查是否为特定渠道并记录元数据
            if (ChannelUtil.INSTANCE.isFzsChannel()) {
                // Missing or unreadable extras fall back to false, 0 and the empty string, so the
                // log line still prints.
                val fzsPreviewMode = getExtraBooleanWithDefault(it, "fzs_preview_mode", false)
                val originalDuration = getExtraIntWithDefault(it, "original_track_duration", 0)
                val urlDuration = getExtraIntWithDefault(it, "url_duration", 0)
                val listenPackageId = getExtraStringWithDefault(it, "listenPackageId", "")

                Logger.d(TAG, "云雀渠道元数据: fzs_preview_mode=$fzsPreviewMode, original_duration=$originalDuration, url_duration=$urlDuration, listenPackageId=$listenPackageId")

                if (fzsPreviewMode) {
                    // Only the log label differs between type 4098 and other types here.
                    val trialType = if (it.type == 4098) "试听音频" else "免费音频"
                    Logger.i(TAG, "云雀渠道${trialType}试听限制: ID=${it.id}, 原时长=${originalDuration}秒, 试听限制=${urlDuration}秒")
                } else {
                    // 记录普通音频信息
                    Logger.d(TAG, "云雀渠道普通音频: ID=${it.id}, 时长=${it.duration}秒, 类型=${it.type}")
                }
            }

            // 标准试听渠道的日志记录
            if (it.type == 4098) {
                // Outside that channel this is always false, so every type 4098 track gets the
                // standard trial log.
                val isFzsTrial = if (ChannelUtil.INSTANCE.isFzsChannel()) {
                    getExtraBooleanWithDefault(it, "fzs_preview_mode", false)
                } else false

                // 只对非渠道试听模式的标准试听音频记录详细信息
                if (!isFzsTrial) {
                    val originalDuration = getExtraIntWithDefault(it, "original_track_duration", 0)
                    val urlDuration = getExtraIntWithDefault(it, "url_duration", 0)
                    // Mirrors the stop rule in monitorProgress: a playable length shorter than the
                    // original counts as partial. When both extras are missing they are both 0, so
                    // the complete message is logged.
                    if (urlDuration < originalDuration) {
                        Logger.i(TAG, "标准部分试听音频: ID=${it.id}, 原时长=${originalDuration}秒, 可播放时长=${urlDuration}秒")
                    } else {
                        Logger.i(TAG, "标准完整试听音频: ID=${it.id}, 时长=${urlDuration}秒")
                    }
                }
            }
        }
    }

    /**
     * 监控播放进度并处理所有类型的音频
     * 包括：试听限制、跳过片头片尾、音频切换检测
     * @param playable 当前播放的音频对象
     * @param position 当前播放位置（秒）
     * @param onSkipBeginning 跳过片头时的回调，提供跳转目标位置（秒）
     * @param onSkipEnding 跳过片尾时的回调，用于播放下一首
     * @return true 表示需要停止播放（试听达到限制），false 表示继续播放
     */
    fun monitorProgress(
        playable: Playable?, 
        position: Int,
        onSkipBeginning: ((Int) -> Unit)? = null,
        onSkipEnding: (() -> Unit)? = null
    ): Boolean {
        // A null playable changes no state and never asks for a stop.
        if (playable == null) return false

        // 检测音频是否发生切换，如果是新的音频则重置状态并加载对应的跳过设置
        if (currentTrackId != playable.id) {
            // The reset runs before handleSkipLogic in this same call, so a new track's first tick
            // is checked against cleared flags and its own album's skip lengths.
            Logger.d(TAG, "检测到音频切换: 从${currentTrackId}切换到${playable.id}，重置监控器状态")
            lastCheckPosition = 0 // 重置上次检查位置
            currentTrackId = playable.id // 更新当前音频ID

            // 重置跳过标志
            hasSkippedBeginning = false
            hasSkippedEnding = false

            // 加载当前专辑的跳跃设置
            val albumId = playable.albumId
            // Without an album id both lengths become 0, which also makes handleSkipLogic return
            // early for this track.
            if (!albumId.isNullOrEmpty()) {
                val skipInfo = skipPlayManager.getSkipPlayInfo(albumId)
                currentSkipBeginning = skipInfo.skipBeginning
                currentSkipEnding = skipInfo.skipEnding
                Logger.d(TAG, "加载专辑 $albumId 的跳过设置: 片头=${currentSkipBeginning}s, 片尾=${currentSkipEnding}s")
            } else {
                // 没有专辑ID，清除跳过设置
                currentSkipBeginning = 0
                currentSkipEnding = 0
            }
        }

        // 首先检查跳过播放功能（支持所有音频类型）
        handleSkipLogic(playable, position, onSkipBeginning, onSkipEnding)

        // 更新最后检查位置
        lastCheckPosition = position

        // 然后检查特定渠道的试听限制
        if (ChannelUtil.INSTANCE.isFzsChannel()) {
            // This check runs after the skip logic, so a skip callback may already have fired in
            // the same call that returns true.
            val fzsPreviewMode = getExtraBooleanWithDefault(playable, "fzs_preview_mode", false)
            if (fzsPreviewMode) {
                // 渠道试听音频，检查是否达到试听时长限制
                val originalDuration = getExtraIntWithDefault(playable, "original_track_duration", 0)
                val urlDuration = getExtraIntWithDefault(playable, "url_duration", 0)

                Logger.d(TAG, "云雀试听检查: fzs_preview_mode=true, 当前=${position}秒, 限制=${urlDuration}秒")

                // A zero limit, including a missing url_duration, turns this stop off; with a 30s
                // limit, the first tick at or past 30s returns true.
                if (urlDuration > 0 && position >= urlDuration) {
                    Logger.i(TAG, "云雀渠道试听达到限制时长: 当前=${position}秒, 限制=${urlDuration}秒, 原时长=${originalDuration}秒, 音频类型=${playable.type}")
                    return true // 渠道试听达到限制，需要停止播放
                }
            } else {
                Logger.d(TAG, "云雀渠道音频无试听限制: fzs_preview_mode=false")
            }
        }

        // 然后检查标准试听限制
        if (playable.type == 4098) {
            // 标准试听音频类型
            val originalDuration = getExtraIntWithDefault(playable, "original_track_duration", 0)
            // Both default to 0 when absent.
            val urlDuration = getExtraIntWithDefault(playable, "url_duration", 0)

            // 标准试听限制检查
            if (urlDuration < originalDuration && position >= urlDuration) {
                // Stops only when the playable length is shorter than the original. For example,
                // original 300s with playable 60s stops at 60s, while 300s with 300s, or both
                // missing, never stops here.
                Logger.i(TAG, "标准试听音频达到限制时长: 当前=${position}秒, 限制=${urlDuration}秒, 原时长=${originalDuration}秒")
                return true // 标准试听达到限制，需要停止播放
            }
        }

        // Reached when neither trial rule applies; skip callbacks may still have run during this
        // call.
        return false
    }

    /**
     * 重新加载当前专辑的跳过设置
     * 支持实时更新跳过设置，无需重新加载音频，并正确处理所有音频类型的状态重置
     * @param albumId 当前设置界面的专辑ID
     * @param currentPlayableAlbumId 当前播放音频的专辑ID
     * 只有当两个ID都有效且相等时才刷新设置
     */
    fun reloadSkipSettings(albumId: String, currentPlayableAlbumId: String?) {
        // 验证参数有效性
        if (albumId.isEmpty() || currentPlayableAlbumId.isNullOrEmpty()) {
            // Both ids must be non-empty; otherwise the current lengths and flags stay as they
            // are.
            Logger.d(TAG, "跳过设置刷新失败：albumId或currentPlayableAlbumId为空")
            return
        }

        // 严格验证专辑ID是否一致
        if (albumId != currentPlayableAlbumId) {
            // Settings for another album are ignored here; monitorProgress loads them when a track
            // of that album arrives.
            Logger.d(TAG, "跳过设置刷新跳过：设置的专辑($albumId)与当前播放专辑($currentPlayableAlbumId)不一致")
            return
        }

        // 重新加载设置并保存旧值用于比较
        val skipInfo = skipPlayManager.getSkipPlayInfo(albumId)
        // The old values are kept only to decide which flag to clear and for the log.
        val oldSkipBeginning = currentSkipBeginning
        val oldSkipEnding = currentSkipEnding
        
        // 更新跳过设置
        currentSkipBeginning = skipInfo.skipBeginning
        currentSkipEnding = skipInfo.skipEnding
        
        // 如果片尾设置发生变化，重置跳过片尾标志
        if (oldSkipEnding != currentSkipEnding) {
            // An unchanged length keeps its flag, so a skip already done on this track is not
            // repeated.
            hasSkippedEnding = false
            Logger.d(TAG, "片尾设置从${oldSkipEnding}s变为${currentSkipEnding}s，重置跳过片尾标志")
        }
        
        // 如果片头设置发生变化，重置跳过片头标志
        if (oldSkipBeginning != currentSkipBeginning) {
            // Example: raising the intro from 15s to 30s while at 20s re-arms it, and the next
            // tick seeks to 30s if the manager's check still approves.
            hasSkippedBeginning = false
            Logger.d(TAG, "片头设置从${oldSkipBeginning}s变为${currentSkipBeginning}s，重置跳过片头标志")
        }
        
        Logger.i(TAG, "专辑 $albumId 跳过设置已刷新: 片头=${currentSkipBeginning}s(原${oldSkipBeginning}s), 片尾=${currentSkipEnding}s(原${oldSkipEnding}s)")
    }

    /**
     * 重置监控器状态
     */
    fun reset() {
        // Clearing the lengths makes handleSkipLogic do nothing until a track is loaded again. The
        // null id ensures the next playable, even the same one, is treated as new.
        lastCheckPosition = 0
        currentTrackId = null
        hasSkippedBeginning = false
        hasSkippedEnding = false
        currentSkipBeginning = 0
        currentSkipEnding = 0
        Logger.d(TAG, "进度监控器状态已重置")
    }

    /**
     * 设置定时器管理器
     */
    fun setTimerManager(timerManager: PlayerTimerManager?) {
        // Passing null drops the timer manager; after that, an outro skip invokes onSkipEnding
        // whenever one is given.
        this.timerManager = timerManager
    }
}
