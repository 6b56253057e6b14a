/*
 * Runs a sleep timer over an FxPlayerManager that pauses playback after a number of seconds or a
 * number of finished episodes. Settings arrive through setTimedStop or updateTimerState. A time
 * style launches a coroutine that ticks once per second, while an episode style only reacts to
 * onTrackCompletion events from the registered player listener. Automatic stops, whether from
 * time, episode count, a skipped ending or a track switch while waiting, go through executeStop,
 * which pauses the player, posts the pause callback and returns every field to its default. State
 * changes are posted to the main-thread handler, and the state is read back through getTimerState
 * when each message runs.
 */
package com.galnevex.businesssdk.player.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.galnevex.businesssdk.player.core.PlayerListener
import com.galnevex.businesssdk.player.core.local.FxPlayerManager
import com.galnevex.businesssdk.player.entity.Playable
import com.galnevex.businesssdk.player.entity.PlayerSleepStyle
import com.galnevex.businesssdk.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The constructor is private, so instances come only from getInstance, and the init block
 * registers the player listener as soon as an instance is built.
 */
class PlayerTimerManager private constructor(
    private val context: Context,
    private val playerManager: FxPlayerManager
) {

    companion object {
        private const val TAG = "PlayerTimerManager"

        /**
         * Marked volatile so that a thread reading outside the lock sees a fully built instance;
         * release sets it back to null.
         */
        @Volatile
        private var instance: PlayerTimerManager? = null

        /**
         * Uses double-checked locking: the first call builds the instance from the application
         * context, and later calls return that instance and ignore their arguments, including a
         * different playerManager, until release clears it.
         */
        fun getInstance(context: Context, playerManager: FxPlayerManager): PlayerTimerManager {
            return instance ?: synchronized(this) {
                instance ?: PlayerTimerManager(context.applicationContext, playerManager).also {
                    instance = it
                }
            }
        }
    }

    // 定时状态数据类
    data class TimerState(
        val sleepStyle: PlayerSleepStyle,
        val remainingSeconds: Int,
        val remainingEpisodes: Int,
        val playStopEpisodes: Boolean,
        val isOpen: Boolean
    )

    // 回调接口
    private var onTimerStateChanged: ((TimerState) -> Unit)? = null

    // 通知回调
    private var onPauseCallback: (() -> Unit)? = null // 暂停回调（通知前端UI）

    // 协程相关
    private var timerJob: Job? = null
    /**
     * The countdown runs on the main dispatcher, so remainingSeconds is written on the main
     * thread. Listeners still get states on the main thread through the handler.
     */
    private val timerScope = CoroutineScope(Dispatchers.Main)
    /**
     * Carries both state updates and the pause callback onto the main looper.
     */
    private val handler = Handler(Looper.getMainLooper())

    // 定时相关状态
    private var isTimerEnabled = false
    /**
     * remainingSeconds is decremented by the countdown and remainingEpisodes by each completed
     * episode, so both hold what is left, not the original target.
     */
    private var sleepStyle = PlayerSleepStyle.NONE
    private var remainingSeconds = 0
    private var remainingEpisodes = 0
    private var playStopEpisodes = false // 是否等播放完成
    /**
     * Counts completions since remainingEpisodes was last reduced; handleTrackCompletion sets it
     * back to 0 after each reduction, so it is normally 0 between events.
     */
    private var episodeCount = 0 // 播放集数计数器

    // 状态管理
    private var isWaitingForCompletion = false
    /**
     * Holds the id of the track last started or switched to; handleTrackChanged compares against
     * it to tell a real switch from a repeated event for the same track.
     */
    private var currentTrackId: String? = null
    private var skipPlayDetected = false

    /**
     * 设置暂停回调
     */
    fun setOnPauseCallback(callback: () -> Unit) {
        onPauseCallback = callback
    }

    /**
     * 设置定时停止
     *
     * @param sleepStyle        定时停止枚举样式
     * @param second            秒数
     * @param episodes          集数
     * @param playStopEpisodes  是否等播放完成
     * @param isOpen            是否开启定时
     */
    fun setTimedStop(
        sleepStyle: PlayerSleepStyle,
        second: Int,
        episodes: Int,
        playStopEpisodes: Boolean,
        isOpen: Boolean
    ) {
        Logger.d(TAG, "设置定时停止: style=$sleepStyle, second=$second, episodes=$episodes, playStopEpisodes=$playStopEpisodes, isOpen=$isOpen")

        // 重置状态
        stopTimer()

        // stopTimer has already cancelled any running countdown, so the old coroutine cannot
        // decrement the new count.
        this.sleepStyle = sleepStyle
        this.playStopEpisodes = playStopEpisodes
        // When isOpen is false, only the style, playStopEpisodes and the disabled flag change; the
        // remaining counts keep their earlier values and no timer starts.
        this.isTimerEnabled = isOpen

        if (isOpen) {
            if (PlayerSleepStyle.isTimeStyle(sleepStyle)) {
                // 时间定时
                val seconds = when (sleepStyle) {
                    // CUSTOM_MINS takes second as a raw count of seconds, while preset styles
                    // convert minutes, so a 15-minute style gives 15 * 60 = 900.
                    PlayerSleepStyle.CUSTOM_MINS -> second
                    else -> PlayerSleepStyle.getMinutes(sleepStyle) * 60
                }
                remainingSeconds = seconds
                remainingEpisodes = 0
                startTimeBasedTimer()
            } else if (PlayerSleepStyle.isEpisodeStyle(sleepStyle)) {
                // 集数定时
                val targetEpisodes = PlayerSleepStyle.getEpisodes(sleepStyle)
                remainingEpisodes = targetEpisodes
                remainingSeconds = 0
                // With the counter at zero, a target of 3 needs three completions before playback
                // stops.
                episodeCount = 0 // 重置集数计数器
                startEpisodeBasedTimer()
            } else {
                // A style of neither kind leaves the flag on, with no countdown and no episode
                // counting.
                Logger.w(TAG, "未知的定时样式: $sleepStyle")
            }
        }

        // 通知状态变更
        notifyStateChanged()
    }

    /**
     * 停止定时器
     */
    fun stopTimer() {
        Logger.d(TAG, "停止定时器")

        // Turns the timer off but keeps the style and remaining counts, so getTimerState still
        // reports the last setting with isOpen false; resetToDefaults is the call that clears
        // them.
        isTimerEnabled = false

        // 取消定时任务
        timerJob?.cancel()
        timerJob = null

        // 重置状态
        isWaitingForCompletion = false
        skipPlayDetected = false

        // 通知状态变更
        notifyStateChanged()
    }

    /**
     * 重置到默认状态
     */
    fun resetToDefaults() {
        Logger.d(TAG, "重置定时器到默认状态")

        // 停止所有定时任务
        isTimerEnabled = false
        // Unlike stopTimer, this also sets the style to NONE, so nothing stays armed after
        // executeStop.
        sleepStyle = PlayerSleepStyle.NONE
        remainingSeconds = 0
        remainingEpisodes = 0
        playStopEpisodes = false
        episodeCount = 0 // 重置集数计数器
        isWaitingForCompletion = false
        skipPlayDetected = false

        // 取消定时任务
        timerJob?.cancel()
        timerJob = null

        // 通知状态变更
        notifyStateChanged()
    }

    /**
     * 获取当前定时状态
     */
    fun getTimerState(): TimerState {
        // A zero count under a preset time style reports the preset length, for example 900 for a
        // 15-minute style once the countdown has reached 0 while waiting for the track to end.
        // CUSTOM_MINS has no preset length, so its stored value is returned unchanged.
        val actualRemainingSeconds = if (remainingSeconds > 0) {
            remainingSeconds
        } else if (PlayerSleepStyle.isTimeStyle(sleepStyle) && sleepStyle != PlayerSleepStyle.CUSTOM_MINS) {
            PlayerSleepStyle.getMinutes(sleepStyle) * 60
        } else {
            remainingSeconds
        }

        // Episodes follow the same rule: a zero count under an episode style reports that style's
        // preset count.
        val actualRemainingEpisodes = if (remainingEpisodes > 0) {
            remainingEpisodes
        } else if (PlayerSleepStyle.isEpisodeStyle(sleepStyle)) {
            PlayerSleepStyle.getEpisodes(sleepStyle)
        } else {
            remainingEpisodes
        }

        return TimerState(
            sleepStyle = sleepStyle,
            remainingSeconds = actualRemainingSeconds,
            remainingEpisodes = actualRemainingEpisodes,
            playStopEpisodes = playStopEpisodes,
            isOpen = isTimerEnabled
        )
    }

    /**
     * 设置定时状态变更监听器
     */
    fun setOnTimerStateChangedListener(listener: (TimerState) -> Unit) {
        this.onTimerStateChanged = listener
    }

    /**
     * 播放停止监听器
     */
    private val playerListener = object : PlayerListener {
        // Always returns true; a track start only records the current track id.
        override fun onTrackStart(): Boolean {
            // 音频开始播放
            handleTrackStart()
            return true
        }

        override fun onTrackStop() {
            // 音频停止播放
            handleTrackStop()
        }

        override fun onTrackProgress(position: Int, duration: Int) {
            // 播放进度更新
        }

        override fun onTrackBuffering(percent: Int) {
            // 缓冲状态
        }

        override fun onTrackStreamError(what: Int, extra: Int) {
            // 流错误
        }

        override fun onTrackPause() {
            // 暂停播放
        }

        // Returns the result of handleTrackCompletion, which is false whenever the timer has just
        // stopped playback.
        override fun onTrackCompletion(): Boolean {
            // 音频播放完成
            val result = handleTrackCompletion()
            Logger.d(TAG, "定时器onTrackCompletion返回: $result")
            return result
        }

        override fun onTrackChanged(playable: Playable, isPlay: Boolean) {
            // 音频切换
            handleTrackChanged(playable)
        }

        // List completion ends the timer through stopTimer without pausing or posting the pause
        // callback, and it keeps the style and counts.
        override fun onListCompletion() {
            // 播放列表完成
            stopTimer()
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in textual order, so this block must stay
     * below playerListener, or it would register that field before the field is assigned.
     */
    init {
        // 注册播放器监听器
        playerManager.addListener(playerListener)
    }

    /**
     * 处理音频开始播放
     */
    private fun handleTrackStart() {
        val currentPlayable = playerManager.currentPlayable
        currentTrackId = currentPlayable?.id
        Logger.d(TAG, "音频开始播放: $currentTrackId")

        // 如果是时间定时，当开始播放新音频时不需要做特殊处理
        // 时间定时只关心是否达到设定时间
    }

    /**
     * 处理音频停止播放
     */
    private fun handleTrackStop() {
        Logger.d(TAG, "音频停止播放")
        isWaitingForCompletion = false
    }

    /**
     * 处理音频切换
     */
    private fun handleTrackChanged(playable: Playable) {
        val newTrackId = playable.id
        Logger.d(TAG, "音频切换: 从 $currentTrackId 到 $newTrackId")

        // 正在等待播放完成时切换了音频
        if (isTimerEnabled && isWaitingForCompletion) {
            // Only a different id counts as a switch; a change event for the same track falls
            // through and refreshes the stored id.
            if (currentTrackId != newTrackId) {
                // 用户手动切换音频，立即停止播放
                Logger.d(TAG, "用户手动切换音频，立即停止播放")
                // Returning here skips updating currentTrackId, because executeStop has already
                // reset the timer.
                executeStop()
                return
            }
        }

        currentTrackId = newTrackId
        skipPlayDetected = false
    }

    /**
     * 处理音频播放完成
     */
    private fun handleTrackCompletion(): Boolean {
        // A pending time-based stop is checked before episode counting; isWaitingForCompletion is
        // set only by handleTimeUp when a time style runs out.
        Logger.d(TAG, "音频播放完成")

        // 如果正在等待播放完成，直接停止播放
        if (isWaitingForCompletion) {
            Logger.d(TAG, "播放完成，执行停止")
            // 立即停止播放，避免播放器切换到下一音频
            executeStop()
            // 返回 false 阻止播放器切换到下一音频
            return false
        }

        // 如果是集数定时器，计算播放集数
        if (isTimerEnabled && PlayerSleepStyle.isEpisodeStyle(sleepStyle)) {
            // Example with a target of 3: the first completion makes episodeCount 1, which is
            // below 3, so remainingEpisodes becomes 2 and the counter returns to 0. The second
            // completion leaves 1, and the third gives 1 >= 1 and stops. A target of 0 stops on
            // the first completion.
            episodeCount++
            Logger.d(TAG, "播放完成一集，当前已播放 $episodeCount 集，目标 $remainingEpisodes 集")

            // 检查是否达到目标集数
            if (episodeCount >= remainingEpisodes) {
                Logger.d(TAG, "集数达到目标，停止播放")
                executeStop()
                return false
            }

            // 更新剩余集数
            remainingEpisodes = (remainingEpisodes - episodeCount).coerceAtLeast(0)
            episodeCount = 0 // 重置计数器

            // 通知状态变更
            notifyStateChanged()
        }

        return true
    }

    /**
     * 启动基于时间的定时器
     */
    private fun startTimeBasedTimer() {
        Logger.d(TAG, "开始时间定时器，剩余时间: ${remainingSeconds}秒")

        // The loop re-reads remainingSeconds and isTimerEnabled on each pass, so a count of 0 or
        // below at launch never enters the loop and never calls handleTimeUp. This method
        // overwrites timerJob without cancelling the previous job.
        timerJob = timerScope.launch {
            while (remainingSeconds > 0 && isTimerEnabled) {
                delay(1000)
                // The decrement comes after the delay, so 900 seconds means 900 ticks, each
                // posting a state update, and the stop comes about 900 seconds after launch.
                remainingSeconds--

                // 通知UI更新
                notifyStateChanged()

                // 时间到了，处理停止逻辑
                if (remainingSeconds <= 0) {
                    handleTimeUp()
                    break
                }
            }
        }
    }

    /**
     * 启动基于集数的定时器
     */
    private fun startEpisodeBasedTimer() {
        // No coroutine is launched; episode progress comes only from onTrackCompletion and
        // handleSkipPlayDetected.
        Logger.d(TAG, "开始集数定时器，目标集数: $remainingEpisodes")

        // 集数定时器不需要主动计时，等待播放完成事件
    }

    /**
     * 处理时间到达
     */
    private fun handleTimeUp() {
        Logger.d(TAG, "定时时间到，playStopEpisodes=$playStopEpisodes")

        if (playStopEpisodes) {
            // 等待当前音频播放完成
            Logger.d(TAG, "等待当前音频播放完成")
            // The timer stays enabled with remainingSeconds at 0. The stop then comes from
            // handleTrackCompletion, a switch to another track, handleUserManualOperation or a
            // skipped ending.
            isWaitingForCompletion = true
            // 注意：不在这里直接停止播放，而是等待 onTrackCompletion 事件
        } else {
            // 立即停止播放
            Logger.d(TAG, "立即停止播放")
            executeStop()
        }
    }

    /**
     * 执行停止播放
     */
    private fun executeStop() {
        Logger.d(TAG, "执行停止播放")

        // If pause throws, the catch skips both the callback post and resetToDefaults, so the
        // timer state stays as it was.
        try {
            // 暂停播放
            playerManager.pause()

            // 通知前端暂停状态
            handler.post {
                try {
                    onPauseCallback?.invoke()
                    Logger.d(TAG, "通过回调通知前端暂停状态")
                } catch (e: Exception) {
                    Logger.e(TAG, "触发暂停回调失败", e)
                }
            }

            // 重置状态到默认值
            resetToDefaults()
        } catch (e: Exception) {
            Logger.e(TAG, "停止播放失败", e)
        }
    }

    /**
     * 检测到用户手动操作播放控制
     */
    fun handleUserManualOperation() {
        // Acts only on a pending time-based stop; outside that state, a manual operation leaves
        // the timer as it is.
        Logger.d(TAG, "检测到用户手动操作播放控制")

        // 正在等待播放完成，需要执行之前的停止操作
        if (isWaitingForCompletion) {
            Logger.d(TAG, "用户手动操作时正在等待播放完成，执行停止")
            executeStop()
        }
    }

    /**
     * 检测到跳过片尾
     */
    fun handleSkipPlayDetected() {
        Logger.d(TAG, "检测到跳过片尾")
        // Track changes, stopTimer and resetToDefaults clear this flag again.
        skipPlayDetected = true

        // 检查是否需要停止播放
        if (shouldStopAfterSkipPlay()) {
            Logger.d(TAG, "跳过片尾后需要停止播放，执行停止")

            // 如果是集数定时器，计算跳过的片尾算作一集
            if (PlayerSleepStyle.isEpisodeStyle(sleepStyle)) {
                episodeCount++
                Logger.d(TAG, "跳过片尾计数一集，当前集数: $episodeCount")
            }

            executeStop()
        }
    }

    /**
     * 检查播放完成后是否应该停止
     * 用于播放器在切换下一音频之前检查
     */
    fun shouldStopAfterCompletion(): Boolean {
        // Changes no counter; it applies the same comparison as handleTrackCompletion, counting
        // the finishing episode as episodeCount + 1.
        if (!isTimerEnabled) {
            Logger.d(TAG, "定时器未启用，播放完成后不需要停止")
            return false
        }

        // 检查是否正在等待播放完成
        if (isWaitingForCompletion) {
            Logger.d(TAG, "时间定时器正在等待播放完成，应该停止播放")
            return true
        }

        if (PlayerSleepStyle.isEpisodeStyle(sleepStyle)) {
            // 集数定时器：检查完成后当前集数是否达到目标
            val completedEpisodes = episodeCount + 1 // 包含当前播放完成的这一集
            Logger.d(TAG, "集数定时器检查: 当前集数=$episodeCount, 播放完成后=$completedEpisodes, 目标集数=$remainingEpisodes")
            if (completedEpisodes >= remainingEpisodes) {
                Logger.d(TAG, "播放完成后将达到目标集数 ($completedEpisodes >= $remainingEpisodes)，应该停止播放")
                return true
            }
            Logger.d(TAG, "播放完成后未达到目标集数 ($completedEpisodes < $remainingEpisodes)，继续播放")
            return false
        }

        // 时间定时器：不在此处阻止播放，由 handleTimeUp 处理
        Logger.d(TAG, "播放完成后不需要停止")
        return false
    }

    /**
     * 检查跳过片尾后是否应该停止
     */
    fun shouldStopAfterSkipPlay(): Boolean {
        if (!isTimerEnabled) {
            Logger.d(TAG, "定时器未启用，跳过片尾后不需要停止播放")
            return false
        }

        if (PlayerSleepStyle.isEpisodeStyle(sleepStyle)) {
            // 集数定时器：检查跳过片尾后当前集数是否达到目标
            val targetEpisodes = remainingEpisodes
            // A skipped ending counts as a finished episode; for example, with 2 left and
            // episodeCount 0 the result is 1 < 2, so playback continues.
            val completedEpisodes = episodeCount + 1 // 跳过片尾算作一集
            Logger.d(TAG, "集数定时器检查: 当前集数=$episodeCount, 跳过片尾后=$completedEpisodes, 目标集数=$targetEpisodes")
            if (completedEpisodes >= targetEpisodes) {
                Logger.d(TAG, "跳过片尾后将达到目标集数 ($completedEpisodes >= $targetEpisodes)，需要停止播放")
                return true
            }
            Logger.d(TAG, "跳过片尾后未达到目标集数 ($completedEpisodes < $targetEpisodes)，继续播放")
            return false
        }

        // 时间定时器：正在等待播放完成时需要停止
        if (PlayerSleepStyle.isTimeStyle(sleepStyle) && isWaitingForCompletion) {
            // For a time style, a skipped ending stops playback only while waiting for completion;
            // a running countdown is unaffected.
            Logger.d(TAG, "时间定时器正在等待播放完成，跳过片尾需要停止播放")
            return true
        }

        Logger.d(TAG, "跳过片尾后不需要停止播放")
        return false
    }

    /**
     * 通知状态变更
     */
    private fun notifyStateChanged() {
        // The state is built inside the posted block, so it reflects the fields at the moment the
        // main thread runs it, and several quick posts can all deliver the same latest values.
        handler.post {
            onTimerStateChanged?.invoke(getTimerState())
        }
    }

    /**
     * 部分更新定时器状态
     */
    fun updateTimerState(
        sleepStyle: PlayerSleepStyle? = null,
        second: Int? = null,
        episodes: Int? = null,
        playStopEpisodes: Boolean? = null,
        isOpen: Boolean? = null
    ) {
        Logger.d(TAG, "部分更新定时器状态: sleepStyle=$sleepStyle, second=$second, episodes=$episodes, playStopEpisodes=$playStopEpisodes, isOpen=$isOpen")

        // 如果当前定时样式是NONE，且开启了定时或设置了其他参数，设置默认样式为15分钟
        if (this.sleepStyle == PlayerSleepStyle.NONE && sleepStyle == null &&
            (isOpen == true || playStopEpisodes != null || second != null || episodes != null)) {
            // Example: with style NONE, a call with only isOpen = true sets FIFTEEN_MINS and 900
            // seconds here, and the isOpen branch below then enables the timer and counts down
            // from 900.
            this.sleepStyle = PlayerSleepStyle.FIFTEEN_MINS
            remainingSeconds = PlayerSleepStyle.getMinutes(PlayerSleepStyle.FIFTEEN_MINS) * 60
            Logger.d(TAG, "设置默认样式为15分钟，因为当前是NONE状态")
        }

        // 只更新提供的非空值
        playStopEpisodes?.let {
            this.playStopEpisodes = it
            Logger.d(TAG, "更新playStopEpisodes: $playStopEpisodes")
        }

        // The branches run in this order: playStopEpisodes, isOpen, style, second, episodes.
        // Turning the timer off resets everything and returns, so any style, second or episodes
        // passed in the same call are ignored.
        isOpen?.let {
            if (it != isTimerEnabled) {
                if (!it) {
                    // 关闭定时
                    resetToDefaults()
                    return
                } else {
                    // 开启定时
                    isTimerEnabled = true
                    // Counts down from the current remainingSeconds; if the same call also changes
                    // the style, the style branch below cancels this job and starts a new one.
                    if (PlayerSleepStyle.isTimeStyle(this.sleepStyle)) {
                        startTimeBasedTimer()
                    } else if (PlayerSleepStyle.isEpisodeStyle(this.sleepStyle)) {
                        startEpisodeBasedTimer()
                    }
                    Logger.d(TAG, "开启定时器")
                }
            }
        }

        // 更新定时样式
        sleepStyle?.let {
            val oldStyle = this.sleepStyle
            this.sleepStyle = it

            // 如果样式发生变化，需要重新设置定时器
            if (oldStyle != it && isTimerEnabled) {
                // Only a real style change while enabled rebuilds the timer; a new style given
                // while the timer is off is stored with the old counts.
                timerJob?.cancel()
                timerJob = null

                if (PlayerSleepStyle.isTimeStyle(it)) {
                    val newSeconds = when (it) {
                        // For CUSTOM_MINS, the second argument is used when given; otherwise the
                        // current remaining seconds carry over.
                        PlayerSleepStyle.CUSTOM_MINS -> second ?: remainingSeconds
                        else -> PlayerSleepStyle.getMinutes(it) * 60
                    }
                    remainingSeconds = newSeconds
                    remainingEpisodes = 0
                    episodeCount = 0 // 重置集数计数器
                    startTimeBasedTimer()
                } else if (PlayerSleepStyle.isEpisodeStyle(it)) {
                    val newEpisodes = episodes ?: PlayerSleepStyle.getEpisodes(it)
                    remainingEpisodes = newEpisodes
                    remainingSeconds = 0
                    episodeCount = 0 // 重置集数计数器
                    startEpisodeBasedTimer()
                } else {
                    // A style of neither kind disables the timer through stopTimer but stays
                    // stored as the current style.
                    stopTimer()
                }
                Logger.d(TAG, "样式变更，重新设置定时器: $it")
            }
        }

        // 更新自定义秒数
        second?.let {
            // If the style branch has just applied the same seconds, oldSeconds equals it and no
            // second restart happens; a different value while enabled restarts the countdown from
            // the new count.
            if (this.sleepStyle == PlayerSleepStyle.CUSTOM_MINS) {
                val oldSeconds = remainingSeconds
                remainingSeconds = it

                // 如果定时器正在运行且秒数发生变化，重新启动定时器
                if (isTimerEnabled && oldSeconds != it) {
                    timerJob?.cancel()
                    startTimeBasedTimer()
                    Logger.d(TAG, "自定义时间变更，重新启动定时器: $it 秒")
                }
            }
        }

        // 更新集数
        episodes?.let {
            // A new episode target takes effect without a restart, because the episode timer has
            // no job; clearing the counter makes the next completion check against the new target.
            if (PlayerSleepStyle.isEpisodeStyle(this.sleepStyle)) {
                remainingEpisodes = it
                episodeCount = 0 // 重置集数计数器
                Logger.d(TAG, "集数变更: $it")
            }
        }

        // 通知状态变更
        notifyStateChanged()
    }

    /**
     * 释放资源
     */
    fun release() {
        // Order matters: stopTimer posts a final state before onTimerStateChanged is cleared, so
        // when release runs on the main thread, that post runs later and finds the listener null.
        Logger.d(TAG, "释放定时器管理器")

        // 停止定时器
        stopTimer()

        // 移除监听器
        playerManager.removeListener(playerListener)

        // 取消协程
        timerScope.cancel()

        // 清除回调
        onTimerStateChanged = null

        // timerScope was cancelled above and cannot launch countdowns again, so clearing the
        // singleton lets getInstance build a fresh instance; the identity check leaves a newer
        // instance in place.
        synchronized(Companion) {
            if (instance === this) {
                instance = null
            }
        }
    }
}
