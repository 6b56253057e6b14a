/*
 * Bridges a web page's audio calls to the native player. handleCall maps each method name to a
 * handler, which checks the parameters, runs the player or a settings manager inside a main-thread
 * coroutine and answers through the JSBridgeCallback with a result map or a numbered error code.
 * Player events arrive through playerListener, which initialize registers and release removes, and
 * they are forwarded to the page as named notifyEvent calls. Paged album playback combines the
 * player's in-page position with the current PlaylistPage to get an album-wide index, and fetches
 * the neighbouring 20-item page when next or prev runs past the loaded page. Completion handling
 * is serialized across all instances by a shared flag under a lock, and the flag is reset whenever
 * the track changes.
 */
package com.galnevex.businesssdk.webview.bridge

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

import com.galnevex.businesssdk.BusinessSDK
import com.galnevex.businesssdk.cache.CacheManager
import com.galnevex.businesssdk.login.UserManager
import com.galnevex.businesssdk.network.repository.TrackRepository
import com.galnevex.businesssdk.player.core.PlayerListener
import com.galnevex.businesssdk.player.core.PlayerProgressMonitor
import com.galnevex.businesssdk.player.core.local.FxPlayerManager
import com.galnevex.businesssdk.player.entity.Playable
import com.galnevex.businesssdk.player.entity.PlaybackMode
import com.galnevex.businesssdk.player.entity.PlayerSleepStyle
import com.galnevex.businesssdk.player.entity.PlaylistPage
import com.galnevex.businesssdk.player.util.AlbumPlayerErrorCallback
import com.galnevex.businesssdk.player.util.AlbumPlayerErrorCallbackManager
import com.galnevex.businesssdk.player.util.AlbumSortManager
import com.galnevex.businesssdk.player.util.PlaybackSpeedManager
import com.galnevex.businesssdk.player.util.PlayerSetting
import com.galnevex.businesssdk.player.util.PlayerTimerManager
import com.galnevex.businesssdk.player.util.RxHelper
import com.galnevex.businesssdk.player.util.SkipPlayManager
import com.galnevex.businesssdk.utils.Logger
import com.galnevex.businesssdk.webview.IWebView

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * 音频控制JSB模块
 * 通过Kotlin协程实现异步音频控制
 */
class AudioBridgeModule(
    private val webView: IWebView,
    internal val playerManager: FxPlayerManager
) : JSBridgeModule, AlbumPlayerErrorCallback {

    companion object {
        private const val TAG = "AudioBridgeModule"
        private const val MODULE_NAME = "AudioBridge"

        // 全局播放完成处理标志，防止重复处理
        @Volatile
        internal var globalHandlingCompletion = false
        /**
         * Guards globalHandlingCompletion, the volatile flag declared just above. Both live in the
         * companion, so every instance of the module shares them. onTrackCompletion checks and
         * sets the flag under this lock, and onTrackChanged clears it, so a second completion
         * report before the next track change is skipped.
         */
        internal val completionLock = Any()

        /**
         * Every name here has a matching branch in handleCall, and both must change together. A
         * name missing from this list is not advertised, and a name missing from handleCall is
         * rejected with 1004. Every entry needs a non-null callback, because handleCall drops
         * calls without one.
         */
        private val SUPPORTED_METHODS = listOf(
            // 播放模式 - 异步
            "isPlaying",
            "playContent",
            // 播放控制 - 异步
            "pause",
            "resume",
            "stop",
            "next",
            "prev",
            "toggle",
            
            // 播放状态信息 - 异步
            "getCurrentPlayable",
            "getPlaylistInfo",
            "hasPreAndNextTrack",
            "seekTo",
            // 播放设置 - 异步
            "setPlaybackSpeed",
            "getSpeed",
            "getPlaybackSpeed",
            "setVolume",
            "getVolume",
            "setAlbumSort",
            "getAlbumSort",
            "showFloatingPlayer",
            // 播放器信息获取 - 异步
            "getPlaylist",
            // 跳过片头片尾 - 异步
            "setSkipPlay",
            "getSkipPlay",
            // 定时停止 - 异步
            "playerTimedStop",
            "getPlayerTimedStop"
        )
    }

    /**
     * Context of the hosting web view. The lazy managers, findActivity and the broadcasts in the
     * playlist error callbacks all use it.
     */
    private val context = webView.context

    /**
     * Each manager is obtained only on first use, so constructing the module does not call any
     * getInstance.
     */
    private val cacheManager by lazy { CacheManager.getInstance(context) }
    private val albumSortManager by lazy { AlbumSortManager.getInstance(context) }
    private val playbackSpeedManager by lazy { PlaybackSpeedManager.getInstance(context) }
    /**
     * Lets other code in the same module reach the lazily created speed manager that this class
     * also uses.
     */
    internal fun getPlaybackSpeedManager(): PlaybackSpeedManager = playbackSpeedManager
    private val skipPlayManager by lazy { SkipPlayManager.getInstance(context) }
    /**
     * Also bound to playerManager. It is first touched in initialize, which hands it to the
     * progress monitor and sets its pause callback.
     */
    private val timerManager by lazy { PlayerTimerManager.getInstance(context, playerManager) }
    
    // 保存当前的listenPackageId
    private var currentListenPackageId = ""
    
    override fun getModuleName(): String = MODULE_NAME
    override fun getSupportedMethods(): List<String> = SUPPORTED_METHODS

    /**
     * Dispatch entry point. A null callback is logged and the call is dropped, because every
     * handler answers asynchronously. An unknown name is answered with 1004. The surrounding catch
     * only covers work done before a handler launches its coroutine, such as parameter parsing and
     * synchronous checks. Failures inside a launched coroutine are caught by that handler's own
     * try and reported with that handler's own code.
     */
    override fun handleCall(methodName: String, params: JSONObject, callback: JSBridgeCallback?) {
        try {
            // 检查callback是否为null
            if (callback == null) {
                Logger.e(TAG, "该接口只支持异步调用，请提供callback参数")
                return
            }

            when (methodName) {
                "isPlaying" -> handleIsPlaying(callback)
                "playContent" -> handlePlayContent(params, callback)
                "pause" -> handlePause(callback)
                "resume" -> handleResume(callback)
                "stop" -> handleStop(callback)
                "next" -> handleNext(callback)
                "prev" -> handlePrev(callback)
                "toggle" -> handleToggle(callback)
                "getCurrentPlayable" -> handleGetCurrentPlayable(callback)
                "getPlaylistInfo" -> handleGetPlaylistInfo(callback)
                "hasPreAndNextTrack" -> handleHasPreAndNextTrack(callback)
                "seekTo" -> handleSeekTo(params, callback)
                "setPlaybackSpeed" -> handleSetPlaybackSpeed(params, callback)
                "getSpeed" -> handleGetSpeed(callback)
                "getPlaybackSpeed" -> handleGetPlaybackSpeed(params, callback)
                "setVolume" -> handleSetVolume(params, callback)
                "getVolume" -> handleGetVolume(callback)
                "setAlbumSort" -> handleSetAlbumSort(params, callback)
                "getAlbumSort" -> handleGetAlbumSort(params, callback)
                "showFloatingPlayer" -> handleShowFloatingPlayer(params, callback)
                // 播放器信息获取
                "getPlaylist" -> handleGetPlaylist(callback)
                "setSkipPlay" -> handleSetSkipPlay(params, callback)
                "getSkipPlay" -> handleGetSkipPlay(params, callback)
                // 定时停止 - 异步
                "playerTimedStop" -> handlePlayerTimedStop(params, callback)
                "getPlayerTimedStop" -> handleGetPlayerTimedStop(callback)
                else -> callback.onError(1004, "不支持的方法: $methodName")
            }
        } catch (e: Exception) {
            Logger.e(TAG, "Method call failed: $methodName", e)
            // Anything thrown synchronously is reported as ErrorCode.INTERNAL_ERROR. The callback
            // cannot be null here, because the null case already returned, but inside the catch it
            // is typed nullable again, hence the safe call.
            callback?.onError(ErrorCode.INTERNAL_ERROR, "方法调用失败: ${e.message}")
        }
    }

    // ========== 播放控制方法实现 ==========

    /**
     * 判断是否正在播放音频
     * 异步方式实现
     */
    private fun handleIsPlaying(callback: JSBridgeCallback) {
        Logger.d(TAG, "isPlaying被调用")
        
        // 使用协程来调用suspend函数
        MainScope().launch {
            // checkIsPlaying is given this module and the callback. Nothing in this method calls
            // the callback, and it returns before the coroutine runs.
            checkIsPlaying(callback, this@AudioBridgeModule)
        }
    }

    /**
     * Only albumId is required, and a missing or empty one fails with 2013. trackId and
     * listenPackageId default to empty strings, and breakSecond defaults to 0.0 and may be
     * fractional. All four are passed unchanged to playContentTask.
     */
    private fun handlePlayContent(params: JSONObject, callback: JSBridgeCallback) {
        Logger.d(TAG, "playContent called with params: $params")
        try {
            val albumId = params.optString("albumId", "")
            val trackId = params.optString("trackId", "")
            val listenPackageId = params.optString("listenPackageId", "")
            val breakSecond = params.optDouble("breakSecond", 0.0)
            
            if (albumId.isEmpty()) {
                callback.onError(2013, "专辑ID不能为空")
                return
            }
            
            Logger.d(TAG, "开始播放内容: albumId=$albumId, trackId=$trackId, listenPackageId=$listenPackageId, breakSecond=$breakSecond")
            
            // 保存listenPackageId到当前实例变量
            currentListenPackageId = listenPackageId
            
            // 使用协程来调用suspend函数
            MainScope().launch {
                // currentListenPackageId is stored before the launch, so onPlaylistEmpty and
                // onPlaylistError reports raised while this content loads carry it in their
                // broadcast. After the launch this method sends no reply itself; the reply, if
                // any, comes from playContentTask.
                playContentTask(
                    albumId = albumId,
                    trackId = trackId,
                    listenPackageId = listenPackageId,
                    module = this@AudioBridgeModule,
                    callback = callback,
                    breakSecond = breakSecond
                )
            }
            
        } catch (e: Exception) {
            Logger.e(TAG, "解析内容数据出错", e)
            // Reached only if reading params throws before the launch. Exceptions inside
            // playContentTask are not caught here.
            callback.onError(2013, "解析内容数据出错: ${e.message}")
        }
    }
    
    /**
     * 暂停播放
     */
    private fun handlePause(callback: JSBridgeCallback) {
        Logger.d(TAG, "pause called")
        MainScope().launch {
            try {
                playerManager.pause()
                // Success is reported as soon as pause() returns, whatever state the player was in
                // before.
                callback.onSuccess(mapOf("status" to "paused"))
            } catch (e: Exception) {
                Logger.e(TAG, "暂停播放失败", e)
                callback.onError(2001, "暂停播放失败: ${e.message}")
            }
        }
    }
    
    /**
     * 恢复播放
     */
    private fun handleResume(callback: JSBridgeCallback) {
        Logger.d(TAG, "resume called")
        MainScope().launch {
            try {
                // The player is toggled only when it is not playing. Calling resume while audio is
                // already playing therefore succeeds without switching playback to paused, unlike
                // toggle.
                if (!playerManager.isPlaying()) {
                    playerManager.toggle()
                }
                callback.onSuccess(mapOf("status" to "resumed"))
            } catch (e: Exception) {
                Logger.e(TAG, "恢复播放失败", e)
                callback.onError(2011, "恢复播放失败: ${e.message}")
            }
        }
    }
    
    /**
     * 停止播放
     */
    private fun handleStop(callback: JSBridgeCallback) {
        Logger.d(TAG, "stop called")
        MainScope().launch {
            try {
                // currentListenPackageId is cleared only after stop() returns. If stop throws, the
                // old id is kept and 2005 is reported.
                playerManager.stop()
                // 清理listenPackageId
                currentListenPackageId = ""
                Logger.d(TAG, "已清理listenPackageId")
                callback.onSuccess(mapOf("status" to "stopped"))
            } catch (e: Exception) {
                Logger.e(TAG, "停止播放失败", e)
                callback.onError(2005, "停止播放失败: ${e.message}")
            }
        }
    }
    
    /**
     * 播放下一首
     * 直接使用 currentPosition 进行判断和操作
     */
    private fun handleNext(callback: JSBridgeCallback) {
        // Before anything else, the timer is told about the user operation, so a manual skip
        // clears its stop-after-natural-completion mark. In ascending order, next moves forward
        // through the loaded page. In descending order the album is presented reversed, so next
        // moves backward through playerManager.prev(). At a page edge the album-wide index is
        // compared with the total, and the method either fetches the neighbouring page or reports
        // error 2003.
        MainScope().launch {
            try {
                // 用户手动操作时取消定时器的自然播放完成停止标记
                notifyUserManualOperation()
                
                // 获取当前播放信息
                val currentPlayable = playerManager.getCurrentPlayable()
                // A null playable or a null album id skips all page logic and falls through to a
                // plain next().
                val albumId = currentPlayable?.albumId
                val currentPosition = playerManager.getCurrentPosition()
                // Size of the loaded page only. currentPosition is relative to this page, so
                // position 19 with size 20 is the page's last item.
                val playlistSize = playerManager.getPlaylistSize()

                if (albumId != null) {
                    val isAsc = albumSortManager.getAlbumSort(albumId)

                    // 记录关键调试信息
                    Logger.d(TAG, "  - isAsc: $isAsc")

                    if (isAsc) {
                        // 正序：next时 currentPosition++ （边界条件：到达当前分页最后一个时停止）
                        if (currentPosition >= playlistSize - 1) {
                            // 已到达当前分页最后一个item，检查是否需要加载新分页
                            val totalCount = getTotalCountFromPlayer()
                            // Worked case: startPageIndex 2 and position 19 of 20 give global
                            // index 39. With totalCount 45 the check 39 < 44 holds, so page 3 is
                            // fetched. Without a PlaylistPage, totalCount is 0 and the bound
                            // becomes -1, so the check fails and the "last track" error is sent.
                            val currentGlobalPos = getCurrentGlobalPosition()
                            if (currentGlobalPos < totalCount - 1) {
                                // 还有更多页，加载下一页
                                loadNextPageAndPlayFirst(albumId, callback)
                                // The launch ends here, so the onSuccess at the bottom is not
                                // sent. The callback has already been handed to the page handlers
                                // created in loadNextPageAndPlayFirst.
                                return@launch
                            } else {
                                // 已经是最后一页的最后一个，不做操作直接返回
                                callback.onError(2003, "已经是最后一首")
                                return@launch
                            }
                        } else {
                            // 不是当前分页的最后一个item，正常调用next()
                            playerManager.next()
                        }
                    } else if (!isAsc) {
                        // 非正序：next时 currentPosition-- （边界条件：到达0时停止）
                        if (currentPosition <= 0) {
                            // 已到达当前分页第一个位置，检查是否需要加载前一页
                            val currentGlobalPos = getCurrentGlobalPosition()
                            // In descending order the reverse walk has reached index 0 of the
                            // page. A global index above 0 means earlier items exist on the
                            // previous page, so loadPreviousPageAndPlayLast is asked to fetch it.
                            // Errors raised inside that helper use 2004, not 2003.
                            if (currentGlobalPos > 0) {
                                // 还有前一页，加载前一页并播放最后一个item
                                loadPreviousPageAndPlayLast(albumId, callback)
                                return@launch
                            } else {
                                // 已经是第一页第一个，不做操作直接返回
                                callback.onError(2003, "已经是第一首")
                                return@launch
                            }
                        } else {
                            // 未到达边界，正常调用prev()
                            playerManager.prev()
                        }
                    } else {
                        playerManager.next()
                    }
                } else {
                    // 无专辑ID，按单专辑处理
                    playerManager.next()
                }

                // Sent right after the player call returns, not when the new track actually
                // starts. The track change itself reaches the page separately through
                // onPlaybackChanged.
                callback.onSuccess(mapOf("status" to "next"))
                
            } catch (e: Exception) {
                Logger.e(TAG, "播放下一首失败", e)
                callback.onError(2003, "播放下一首失败: ${e.message}")
            }
        }
    }
    
    /**
     * 播放上一首
     * 直接使用 currentPosition 进行判断和操作
     */
    private fun handlePrev(callback: JSBridgeCallback) {
        // Mirror of handleNext: ascending order steps back with prev(), and descending order steps
        // forward with next(). Boundary failures use 2004. A manual prev also first tells the
        // timer about the user operation.
        MainScope().launch {
            try {
                // 用户手动操作时取消定时器的自然播放完成停止标记
                notifyUserManualOperation()
                
                // 获取当前播放信息
                val currentPlayable = playerManager.getCurrentPlayable()
                val albumId = currentPlayable?.albumId
                val currentPosition = playerManager.getCurrentPosition()
                val playlistSize = playerManager.getPlaylistSize()

                if (albumId != null) {
                    val isAsc = albumSortManager.getAlbumSort(albumId)

                    // 记录关键调试信息
                    Logger.d(TAG, "  - isAsc: $isAsc")

                    if (isAsc) {
                        // 正序：prev时 currentPosition-- （边界条件：到达0时停止）
                        if (currentPosition <= 0) {
                            // 已到达当前分页第一个位置，检查是否需要加载前一页
                            val currentGlobalPos = getCurrentGlobalPosition()
                            // With ascending order, a global index of 0 is the album's first
                            // track, so nothing earlier can be loaded.
                            if (currentGlobalPos > 0) {
                                // 还有前一页，加载前一页并播放最后一个item
                                loadPreviousPageAndPlayLast(albumId, callback)
                                return@launch
                            } else {
                                // 已经是第一页第一个，不做操作直接返回
                                callback.onError(2004, "已经是第一首")
                                return@launch
                            }
                        } else {
                            // 未到达边界，正常调用prev()
                            playerManager.prev()
                        }
                    } else if (!isAsc) {
                        // 非正序：prev时 currentPosition++ （边界条件：到达当前分页最后一个时停止）
                        if (currentPosition >= playlistSize - 1) {
                            // 已到达当前分页最后一个item，检查是否需要加载下一页
                            val totalCount = getTotalCountFromPlayer()
                            val currentGlobalPos = getCurrentGlobalPosition()
                            // Descending prev at the page end. Example: global 44 of total 45
                            // gives 44 < 44, which is false, so the album end is reported as 2004.
                            // A missing total (0) also ends up here, because the bound becomes -1.
                            if (currentGlobalPos < totalCount - 1) {
                                // 还有更多页，加载下一页
                                loadNextPageAndPlayFirst(albumId, callback)
                                return@launch
                            } else {
                                // 已经是最后一页的最后一个，不做操作直接返回
                                callback.onError(2004, "已经是最后一首")
                                return@launch
                            }
                        } else {
                            // 不是当前分页的最后一个item，正常调用next()
                            playerManager.next()
                        }
                    } else {
                        playerManager.prev()
                    }
                } else {
                    // 无专辑ID，按单专辑处理
                    playerManager.prev()
                }

                callback.onSuccess(mapOf("status" to "prev"))
                
            } catch (e: Exception) {
                Logger.e(TAG, "播放上一首失败", e)
                callback.onError(2004, "播放上一首失败: ${e.message}")
            }
        }
    }
    
    /**
     * 切换播放/暂停状态
     */
    private fun handleToggle(callback: JSBridgeCallback) {
        Logger.d(TAG, "toggle called")
        MainScope().launch {
            try {
                playerManager.toggle()
                callback.onSuccess(mapOf("status" to "toggled"))
            } catch (e: Exception) {
                Logger.e(TAG, "播放切换失败", e)
                callback.onError(2000, "播放切换失败: ${e.message}")
            }
        }
    }
    
    // ========== 播放状态信息方法实现 ==========
    
    /**
     * 获取当前播放信息
     */
    private fun handleGetCurrentPlayable(callback: JSBridgeCallback) {
        Logger.d(TAG, "getCurrentPlayable called")
        MainScope().launch {
            try {
                // When a playable is live, it is also written to the recent-tracks cache on every
                // call. Otherwise the first recent entry is returned. When the recent list is
                // empty too, the callback receives null.
                var currentPlayable = playerManager.getCurrentPlayable()
                
                // 如果当前播放器没有音频，尝试从最近播放记录获取
                if (currentPlayable == null) {
                    val recentTracks = cacheManager.getRecentTracks()
                    if (recentTracks.isNotEmpty()) {
                        // 取最近播放的第一个音频作为当前播放对象
                        currentPlayable = recentTracks[0]
                    }
                } else {
                    // 添加到最近播放记录
                    cacheManager.addRecentTrack(currentPlayable)
                }
                
                callback.onSuccess(currentPlayable)
                
            } catch (e: Exception) {
                Logger.e(TAG, "获取当前播放信息失败", e)
                callback.onError(2006, "获取播放信息失败: ${e.message}")
            }
        }
    }
    
    /**
     * 获取播放列表信息
     */
    private fun handleGetPlaylistInfo(callback: JSBridgeCallback) {
        Logger.d(TAG, "getPlaylistInfo called")
        MainScope().launch {
            try {
                // hasNextPage is true whenever the player reports a next playable. hasPreviousPage
                // is true for any in-page position other than 0. Both look only at the loaded list
                // and ignore sort order and totalCount, unlike hasPreAndNextTrack. playMode is
                // sent as the enum's name.
                val info = mapOf(
                    "currentPosition" to playerManager.getCurrentPosition(),
                    "playlistSize" to playerManager.getPlaylistSize(),
                    "hasNextPage" to (playerManager.getNextPlayable() != null),
                    "hasPreviousPage" to (playerManager.getCurrentPosition() != 0),
                    "playMode" to playerManager.getPlaybackMode().name
                )
                callback.onSuccess(info)
            } catch (e: Exception) {
                Logger.e(TAG, "获取播放列表信息失败", e)
                callback.onError(2024, "获取播放列表信息失败: ${e.message}")
            }
        }
    }
    
    /**
     * 判断是否有上首下首
     * 与getPlaylistInfo的区别是对封装的便利性，直接返回hasPre和hasNext
     */
    private fun handleHasPreAndNextTrack(callback: JSBridgeCallback) {
        MainScope().launch {
            try {
                val currentPlayable = playerManager.getCurrentPlayable()
                val audioId = currentPlayable?.albumId
                val currentIndex = playerManager.getCurrentPosition()
                val playlistSize = playerManager.getPlaylistSize()
                
                // Without a total count (no PlaylistPage, or a count of 0), the answer uses only
                // the loaded page. With a total, ascending order uses the album-wide index
                // directly, and descending order swaps the meanings so that next points toward
                // index 0. Example, descending with global 0 of 45: hasNext is false and hasPrev
                // is true.
                val hasPreAndNext = if (audioId != null) {
                    val isAsc = albumSortManager.getAlbumSort(audioId)
                    
                    // 获取总数（从PlaylistPage）
                    val totalCount = getTotalCountFromPlayer()
                    
                    // 支持null和默认值：如果没有总数信息，使用播放器内部列表逻辑
                    if (totalCount <= 0) {
                        val hasPrev = currentIndex > 0
                        val hasNext = currentIndex < playlistSize - 1
                        hasPrev to hasNext
                    } else if (isAsc) {
                        // 正序：hasPrev依赖全局位置>0，hasNext依赖全局位置<总数-1
                        val globalIndex = getCurrentGlobalPosition()
                        val hasPrev = globalIndex > 0
                        val hasNext = globalIndex < totalCount - 1
                        hasPrev to hasNext
                    } else if (!isAsc) {
                        // 非正序：hasNext依赖全局位置>0，hasPrev依赖全局位置<总数-1
                        val globalIndex = getCurrentGlobalPosition()
                        val hasNext = globalIndex > 0
                        val hasPrev = globalIndex < totalCount - 1
                        hasPrev to hasNext
                    } else {
                        // 默认：按单专辑逻辑处理
                        val hasPrev = currentIndex > 0
                        val hasNext = currentIndex < playlistSize - 1
                        hasPrev to hasNext
                    }
                } else {
                    // 无专辑ID，按单专辑逻辑处理
                    val hasNext = currentIndex < playlistSize - 1
                    val hasPrev = currentIndex > 0
                    hasPrev to hasNext
                }

                // In the pair, first holds hasPrev and second holds hasNext.
                val info = mapOf(
                    "hasNextTrack" to hasPreAndNext.second,
                    "hasPrevTrack" to hasPreAndNext.first,
                )
                callback.onSuccess(info)
                
            } catch (e: Exception) {
                Logger.e(TAG, "获取播放列表信息失败", e)
                callback.onError(2006, "获取播放列表信息失败: ${e.message}")
            }
        }
    }
    
    // ========== 播放设置方法实现 ==========
    
    /**
     * 通用跳转功能,不提供返回值
     * duration 单位为秒
     */
    private fun handleSeekTo(params: JSONObject, callback: JSBridgeCallback) {
        // Despite the key name, the value is the target position in seconds. It is converted to
        // milliseconds before the seek, so 95 becomes 95000. A missing value defaults to 0, which
        // seeks to the start.
        val duration = params.optLong("duration", 0L)
        Logger.d(TAG, "seekTo called with duration: $duration")
        
        MainScope().launch {
            try {
                // 将秒转换为毫秒
                val durationMs = duration.toInt() * 1000
                
                // 直接跳转到指定位置
                playerManager.seekTo(durationMs)
                callback.onSuccess(mapOf("success" to true))
                
            } catch (e: Exception) {
                Logger.e(TAG, "跳转播放位置失败", e)
                callback.onError(2002, "跳转播放位置失败: ${e.message}")
            }
        }
    }
    
    /**
     * 设置播放速度 (0.0-3.0，默认1.0)
     * 通过apply参数控制是否更新缓存配置
     * 
     * 参数说明：
     * - rate: 播放速度
     * - albumId: 专辑ID
     * - useCurrentAlbum: 是否只对该专辑生效（仅在apply=true时有效）
     * - apply: 是否保存设置
     * 
     * 各组合的功能：
     * 1. apply=false: 只设置当前播放器速度，不修改任何缓存
     * 2. useCurrentAlbum=false, apply=true: 设置全局倍速，清除当前播放专辑的专属设置并立即应用
     * 3. useCurrentAlbum=true, apply=true: 保存该专辑的专属倍速，若正在播放该专辑则立即应用
     */
    private fun handleSetPlaybackSpeed(params: JSONObject, callback: JSBridgeCallback) {
        // Defaults: rate 1.0, useCurrentAlbum true, apply false. Validation runs before the
        // coroutine starts, so a rejected rate or a missing albumId is answered before this method
        // returns.
        val rate = params.optDouble("rate", 1.0).toFloat()
        val albumId = params.optString("albumId", "")
        val useCurrentAlbum = params.optBoolean("useCurrentAlbum", true)
        val apply = params.optBoolean("apply", false)
        
        Logger.d(TAG, "setPlaybackSpeed called with rate: $rate, albumId: $albumId, useCurrentAlbum: $useCurrentAlbum, apply: $apply")
        
        // The accepted range is above 0 up to and including 3.0. A rate of 0 fails with 2014, and
        // so does 3.01.
        if (rate <= 0f || rate > 3.0f) {
            callback.onError(2014, "播放速度必须在0.0-3.0范围内")
            return
        }
        
        // albumId is required in every mode, even with apply=false, where it is only echoed back
        // in the result.
        if (albumId.isEmpty()) {
            callback.onError(1004, "albumId不能为空")
            return
        }
        
        MainScope().launch {
            try {
                // 获取当前播放的专辑ID
                val currentPlayable = playerManager.getCurrentPlayable()
                val currentAlbumId = currentPlayable?.albumId
                
                // With apply=true and useCurrentAlbum=true, the rate is stored for albumId as an
                // album-specific setting. It reaches the player only if that album is the one
                // playing now.
                if (apply) {
                    if (useCurrentAlbum) {
                        // apply=true, useCurrentAlbum=true: 只保存当前专辑的专属倍速设置
                        playbackSpeedManager.setPlaybackSpeed(albumId, rate, true)
                        Logger.d(TAG, "apply=true, useCurrentAlbum=true, 已保存专辑 $albumId 的专属倍速设置: $rate")
                        
                        // 如果是当前播放的专辑，立即应用专辑专属倍速
                        if (currentAlbumId == albumId) {
                            // The player and the page are updated together, so the page is told
                            // the rate the player now uses.
                            playerManager.setSpeed(rate)
                            notifyPlaybackSpeedChanged(rate)
                            Logger.d(TAG, "当前播放专辑匹配，立即应用专辑专属倍速: $rate")
                        }
                    } else {
                        // apply=true, useCurrentAlbum=false: 设置全局倍速并删除当前专辑设置
                        PlayerSetting.getInstance(BusinessSDK.getContext()).setSpeed(rate)
                        Logger.d(TAG, "apply=true, useCurrentAlbum=false, 已设置全局倍速: $rate")
                        
                        // 删除当前播放专辑的专属倍速设置
                        if (currentAlbumId != null) {
                            // An album override is cleared only when it is active and differs from
                            // 1.0, the same test getPlaybackSpeed uses to decide whether an
                            // override applies. Example: a stored {useCurrentAlbum true, rate 1.5}
                            // is cleared, while {true, 1.0} is kept but already reads as global.
                            val currentInfo = playbackSpeedManager.getPlaybackSpeedInfo(currentAlbumId)
                            if (currentInfo.useCurrentAlbum && currentInfo.rate != 1.0f) {
                                playbackSpeedManager.clearPlaybackSpeed(currentAlbumId)
                                Logger.d(TAG, "已清除专辑 $currentAlbumId 的专属倍速设置，应用全局倍速: $rate")
                            }
                            
                            // 立即应用全局默认倍速到当前播放器
                            playerManager.setSpeed(rate)
                            // The new global rate reaches the live player only when something is
                            // playing. With no current album, only PlayerSetting changes.
                            notifyPlaybackSpeedChanged(rate)
                            Logger.d(TAG, "已应用全局倍速: $rate")
                        }
                    }
                } else {
                    // apply=false,单独通过接口设置仅当前播放倍速
                    // 无论useCurrentAlbum的值是什么都不设置
                    playerManager.setSpeed(rate,false)
                    // Only this branch passes false as the second setSpeed argument. Both apply
                    // branches use the one-argument form, and no manager or PlayerSetting is
                    // written here.
                    notifyPlaybackSpeedChanged(rate)
                    Logger.d(TAG, "apply=false, 只设置当前播放倍速，不修改任何缓存配置: $rate")
                }
                
                // rate is returned as a string, while the other fields keep their types. The
                // result echoes the request, not necessarily the rate the player is using.
                val result = mapOf(
                    "rate" to rate.toString(),
                    "albumId" to albumId,
                    "useCurrentAlbum" to useCurrentAlbum,
                    "apply" to apply
                )
                callback.onSuccess(result)
                
            } catch (e: Exception) {
                Logger.e(TAG, "设置播放速度失败", e)
                callback.onError(2014, "设置播放速度失败: ${e.message}")
            }
        }
    }
    
    /**
     * 获取当前播放速度
     */
    private fun handleGetSpeed(callback: JSBridgeCallback) {
        Logger.d(TAG, "getSpeed called")
        MainScope().launch {
            try {
                // Reports the player's live rate. This can be a temporary apply=false rate that
                // differs from what getPlaybackSpeed derives from stored settings.
                val speed = playerManager.getSpeed()
                callback.onSuccess(speed)
            } catch (e: Exception) {
                Logger.e(TAG, "获取播放速度失败", e)
                callback.onError(2006, "获取播放速度失败: ${e.message}")
            }
        }
    }
    
    /**
     * 获取指定专辑的应该使用的倍速。如果在“只对当前专辑”里设置了专属的就获取专属的，否则应用默认
     * @param albumId 专辑ID
     */
    private fun handleGetPlaybackSpeed(params: JSONObject, callback: JSBridgeCallback) {
        val albumId = params.optString("albumId", "")
        Logger.d(TAG, "getPlaybackSpeed called with albumId: $albumId")
        
        if (albumId.isEmpty()) {
            callback.onError(1004, "albumId不能为空")
            return
        }
        
        MainScope().launch {
            try {
                // Example: stored info {useCurrentAlbum true, rate 1.5} returns 1.5, while {true,
                // 1.0} or {false, 2.0} return the global PlayerSetting rate. The albumId in the
                // result comes from the stored info, not from the request.
                val playbackSpeedInfo = playbackSpeedManager.getPlaybackSpeedInfo(albumId)
                
                // 只有当useCurrentAlbum=true且rate不是默认值1.0f时，才返回实际设置的倍速
                // 其他情况都返回全局默认倍速
                val effectiveRate = if (playbackSpeedInfo.useCurrentAlbum && playbackSpeedInfo.rate != 1.0f) {
                    playbackSpeedInfo.rate
                } else {
                    // 获取全局默认倍速
                    PlayerSetting.getInstance(BusinessSDK.getContext()).getSpeed()
                }
                
                val result = mapOf(
                    "rate" to effectiveRate.toString(),
                    "albumId" to playbackSpeedInfo.albumId,
                    "useCurrentAlbum" to playbackSpeedInfo.useCurrentAlbum
                )
                
                Logger.d(TAG, "getPlaybackSpeed返回: albumId=$albumId, effectiveRate=$effectiveRate, useCurrentAlbum=${playbackSpeedInfo.useCurrentAlbum}")
                callback.onSuccess(result)
                
            } catch (e: Exception) {
                Logger.e(TAG, "获取播放速度设置失败", e)
                callback.onError(2006, "获取播放速度设置失败: ${e.message}")
            }
        }
    }
    
    /**
     * 调整播放音量 0-1
     */
    private fun handleSetVolume(params: JSONObject, callback: JSBridgeCallback) {
        // Volume is a float from 0 to 1 inclusive, and the same value is applied to both channels.
        // A missing key means 1.0. Out-of-range values are rejected before any coroutine starts.
        val volume = params.optDouble("volume", 1.0).toFloat()
        Logger.d(TAG, "setVolume called with volume: $volume")
        
        if (volume < 0 || volume > 1.0f) {
            callback.onError(2014, "音量值必须在0.0-1.0范围内")
            return
        }
        
        MainScope().launch {
            try {
                playerManager.setVolume(volume, volume)
                notifyVolumeChanged(volume)
                callback.onSuccess(mapOf("volume" to volume))
            } catch (e: Exception) {
                Logger.e(TAG, "设置音量失败", e)
                callback.onError(2016, "设置音量失败: ${e.message}")
            }
        }
    }
    
    /**
     * 获取当前播放音量
     */
    private fun handleGetVolume(callback: JSBridgeCallback) {
        Logger.d(TAG, "getVolume called")
        MainScope().launch {
            try {
                val volume = playerManager.getVolume()
                callback.onSuccess(volume)
            } catch (e: Exception) {
                Logger.e(TAG, "获取音量失败", e)
                callback.onError(2006, "获取音量失败: ${e.message}")
            }
        }
    }
    
    // ========== 专辑设置方法实现 ==========
    
    /**
     * 获取音频专辑排序设置
     * @param albumId 专辑ID
     * @return 排序设置信息 {"albumId": String, "isAsc": Boolean}
     */
    private fun handleGetAlbumSort(params: JSONObject, callback: JSBridgeCallback) {
        val albumId = params.optString("albumId", "")
        Logger.d(TAG, "getAlbumSort called with albumId: $albumId")
        
        if (albumId.isEmpty()) {
            callback.onError(1004, "专辑ID不能为空")
            return
        }
        
        MainScope().launch {
            try {
                val isAsc = albumSortManager.getAlbumSort(albumId)
                
                val result = mapOf(
                    "albumId" to albumId,
                    "isAsc" to isAsc
                )
                
                callback.onSuccess(result)
                
            } catch (e: Exception) {
                Logger.e(TAG, "获取专辑排序失败", e)
                callback.onError(2006, "获取专辑排序失败: ${e.message}")
            }
        }
    }
    
    /**
     * 设置专辑排序
     * @param albumId 专辑ID
     * @param isAsc 是否正序排列
     */
    private fun handleSetAlbumSort(params: JSONObject, callback: JSBridgeCallback) {
        val albumId = params.optString("albumId", "")
        // isAsc defaults to true when absent. Nothing is reordered here. next, prev,
        // hasPreAndNextTrack and completion handling each read the stored order on every call, so
        // they pick up the new value on their next run.
        val isAsc = params.optBoolean("isAsc", true)
        Logger.d(TAG, "setAlbumSort called with albumId: $albumId, isAsc: $isAsc")
        
        if (albumId.isEmpty()) {
            callback.onError(1004, "专辑ID不能为空")
            return
        }
        
        MainScope().launch {
            try {
                albumSortManager.setAlbumSort(albumId, isAsc)
                Logger.d(TAG, "专辑排序设置已保存: albumId=$albumId, isAsc=$isAsc")
                
                val result = mapOf(
                    "albumId" to albumId,
                    "isAsc" to isAsc
                )
                
                callback.onSuccess(result)
                
            } catch (e: Exception) {
                Logger.e(TAG, "设置专辑排序失败", e)
                callback.onError(2023, "设置专辑排序失败: ${e.message}")
            }
        }
    }
    
    /**
     * 设置播放器悬浮窗显示
     * @param show 是否显示悬浮窗
     */
    private fun handleShowFloatingPlayer(params: JSONObject, callback: JSBridgeCallback) {
        // The Activity lookup happens before the coroutine, so a context without an Activity fails
        // at once with 2022.
        val show = params.optBoolean("show", false)
        Logger.d(TAG, "showFloatingPlayer called with: $show")
        val activity = findActivity(context)
        if (activity == null) {
            Logger.e(TAG, "showFloatingPlayer failed: context is not an Activity")
            callback.onError(
                2022,
                "当前上下文无法获取Activity，无法控制悬浮窗"
            )
            return
        }

        MainScope().launch {
            // showFloatingPlayerTask receives the Activity, the module and the callback. This
            // method sends no reply after launching it.
            showFloatingPlayerTask(
                show = show,
                activity = activity,
                module = this@AudioBridgeModule,
                callback = callback
            )
        }
    }

    // ========== 播放器信息获取方法实现 ==========

    /**
     * 获取播放列表完整信息
     */
    private fun handleGetPlaylist(callback: JSBridgeCallback) {
        Logger.d(TAG, "getPlaylist called")
        MainScope().launch {
            try {
                // The playlist object is passed to the callback as returned, with no conversion
                // here.
                val playlist = playerManager.getPlaylist()
                callback.onSuccess(playlist)
            } catch (e: Exception) {
                Logger.e(TAG, "获取播放列表失败", e)
                callback.onError(2024, "获取播放列表失败: ${e.message}")
            }
        }
    }

    /**
     * 获取跳过片头片尾设置
     * @param albumId 专辑ID
     * @return {"albumId": String, "skipBeginning": Int, "skipEnding": Int}
     */
    private fun handleGetSkipPlay(params: JSONObject, callback: JSBridgeCallback) {
        val albumId = params.optString("albumId", "")
        Logger.d(TAG, "getSkipPlay called with albumId: $albumId")

        if (albumId.isEmpty()) {
            callback.onError(1004, "albumId不能为空")
            return
        }

        MainScope().launch {
            try {
                // 获取当前专辑的跳过设置
                val skipPlayInfo = skipPlayManager.getSkipPlayInfo(albumId)

                val result = mapOf(
                    "albumId" to skipPlayInfo.albumId,
                    "skipBeginning" to skipPlayInfo.skipBeginning,
                    "skipEnding" to skipPlayInfo.skipEnding
                )
                callback.onSuccess(result)

            } catch (e: Exception) {
                Logger.e(TAG, "获取跳过片头片尾设置失败", e)
                callback.onError(2006, "获取跳过片头片尾设置失败: ${e.message}")
            }
        }
    }
    
    /**
     * 设置跳过片头片尾
     * @param albumId 专辑ID
     * @param skipBeginning 跳过片头秒数 (0-120)
     * @param skipEnding 跳过片尾秒数 (0-120)
     */
    private fun handleSetSkipPlay(params: JSONObject, callback: JSBridgeCallback) {
        val albumId = params.optString("albumId", "")
        // skipBeginning and skipEnding are whole seconds, each checked against 0..120 inclusive
        // before anything is written. A rejected value leaves the stored settings untouched and is
        // answered with 1004.
        val skipBeginning = params.optInt("skipBeginning", 0)
        val skipEnding = params.optInt("skipEnding", 0)
        
        Logger.d(TAG, "setSkipPlay called with albumId: $albumId, skipBeginning: $skipBeginning, skipEnding: $skipEnding")
        
        if (albumId.isEmpty()) {
            callback.onError(1004, "albumId不能为空")
            return
        }
        
        if (skipBeginning < 0 || skipBeginning > 120) {
            callback.onError(1004, "skipBeginning必须在0-120秒范围内")
            return
        }
        
        if (skipEnding < 0 || skipEnding > 120) {
            callback.onError(1004, "skipEnding必须在0-120秒范围内")
            return
        }
        
        MainScope().launch {
            // The values are saved before reloadSkipSettings is called for the album. Reversing
            // these two steps would let the player reload the settings from before the save.
            try {
                // 保存专辑专属的跳过设置
                skipPlayManager.setSkipPlay(albumId, skipBeginning, skipEnding)
                
                // 更新播放器的片头片尾设置
                playerManager.reloadSkipSettings(albumId)
                
                val result = mapOf(
                    "albumId" to albumId,
                    "skipBeginning" to skipBeginning,
                    "skipEnding" to skipEnding
                )
                callback.onSuccess(result)
                
                Logger.d(TAG, "专辑 $albumId 的跳过设置已保存: 片头=${skipBeginning}s, 片尾=${skipEnding}s")
                
            } catch (e: Exception) {
                Logger.e(TAG, "设置跳过片头片尾失败", e)
                callback.onError(2023, "设置跳过片头片尾失败: ${e.message}")
            }
        }
    }

    // ========== 定时停止方法实现 ==========
    
    /**
     * 设置定时停止
     * @param episodes 集数 (1-10)
     * @param sleepStyle 定时样式 (对应PlayerSleepStyle的value)
     * @param second 自定义时间 (秒, 1-7200)
     * @param playStopEpisodes 是否为“多集后停止”模式
     * @param isOpen 是否开启定时器
     */
    private fun handlePlayerTimedStop(params: JSONObject, callback: JSBridgeCallback) {
        // Every call reports a manual operation to the timer first, even a call that validation
        // later rejects. Validation then runs in two stages. Style-specific checks run only when
        // sleepStyle is given and isOpen is exactly true. The range checks on second and episodes
        // that follow apply in every case.
        Logger.d(TAG, "playerTimedStop called with params: $params")
        
        MainScope().launch {
            try {
                // 用户手动操作时取消定时器的自然播放完成停止标记
                notifyUserManualOperation()
                
                // 解析参数
                val episodes = if (params.has("episodes")) params.getInt("episodes") else null
                val sleepStyleValue = if (params.has("sleepStyle")) params.getInt("sleepStyle") else null
                val second = if (params.has("second")) params.getInt("second") else null
                val playStopEpisodes = if (params.has("playStopEpisodes")) params.getBoolean("playStopEpisodes") else null
                val isOpen = if (params.has("isOpen")) params.getBoolean("isOpen") else null
                
                // 解析sleepStyle
                val sleepStyle = sleepStyleValue?.let { PlayerSleepStyle.fromValue(it) }
                
                Logger.d(TAG, "定时停止部分更新: episodes=$episodes, sleepStyle=$sleepStyle, second=$second, playStopEpisodes=$playStopEpisodes, isOpen=$isOpen")
                
                // 参数验证
                if (sleepStyle != null && isOpen == true) {
                    // Time styles: CUSTOM_MINS needs second > 0 and uses it directly, while other
                    // time styles take their minutes times 60. Example: a 30-minute style gives
                    // 1800 s, within the 7200 s cap, while a 150-minute style would give 9000 and
                    // be rejected.
                    when {
                        PlayerSleepStyle.isTimeStyle(sleepStyle) -> {
                            // 时间模式验证
                            val timeSeconds = when (sleepStyle) {
                                PlayerSleepStyle.CUSTOM_MINS -> {
                                    val customSeconds = second ?: 0
                                    if (customSeconds <= 0) {
                                        callback.onError(1004, "自定义时间必须大于0秒")
                                        return@launch
                                    }
                                    customSeconds
                                }
                                else -> PlayerSleepStyle.getMinutes(sleepStyle) * 60
                            }
                            
                            if (timeSeconds > 7200) {
                                callback.onError(1004, "定时时间不能超过2小时")
                                return@launch
                            }
                        }
                        
                        // Episode styles use the explicit episodes value if one was sent,
                        // otherwise the style's own count. Zero or a negative count is rejected
                        // here, and the range check below further limits an explicit value to
                        // 1..10.
                        PlayerSleepStyle.isEpisodeStyle(sleepStyle) -> {
                            // 集数模式验证
                            val episodeCount = episodes ?: PlayerSleepStyle.getEpisodes(sleepStyle)
                            if (episodeCount <= 0) {
                                callback.onError(1004, "集数必须大于0")
                                return@launch
                            }
                        }
                        
                        // Any other style except NONE is rejected as unsupported. NONE passes with
                        // no style checks.
                        sleepStyle != PlayerSleepStyle.NONE -> {
                            // 不支持的样式
                            callback.onError(1004, "不支持的定时样式: $sleepStyle")
                            return@launch
                        }
                    }
                }
                
                // 验证second参数范围
                if (second != null && (second <= 0 || second > 7200)) {
                    callback.onError(1004, "自定义时间必须在1-7200秒之间")
                    return@launch
                }
                
                // 验证episodes参数范围
                if (episodes != null && (episodes <= 0 || episodes > 10)) {
                    callback.onError(1004, "集数必须在1-10之间")
                    return@launch
                }
                
                // 智能判断isOpen：如果没有明确指定isOpen，根据其他参数自动判断
                val shouldEnableTimer = when {
                    // 明确指定了isOpen，使用指定值
                    isOpen != null -> isOpen
                    
                    // 有sleepStyle且不是NONE，开启定时器
                    sleepStyle != null && sleepStyle != PlayerSleepStyle.NONE -> true
                    
                    // 有second参数且大于0，开启定时器
                    second != null && second > 0 -> true
                    
                    // 有episodes参数且大于0，开启定时器
                    episodes != null && episodes > 0 -> true
                    
                    // 其他情况不指定isOpen
                    else -> null
                }
                
                Logger.d(TAG, "智能判断定时器开关: shouldEnableTimer=$shouldEnableTimer")
                
                // 更新定时器状态
                // 直接传递可空参数
                timerManager.updateTimerState(
                    sleepStyle = sleepStyle,
                    second = second,
                    episodes = episodes,
                    playStopEpisodes = playStopEpisodes,
                    isOpen = shouldEnableTimer
                )
                
                // 获取当前定时器状态并返回
                val timerState = timerManager.getTimerState()
                // The reply is read back from the timer after the update, so it shows the
                // remaining seconds and episodes rather than the requested values.
                val result = mapOf(
                    "sleepStyle" to timerState.sleepStyle.value,
                    "second" to timerState.remainingSeconds,
                    "playStopEpisodes" to timerState.playStopEpisodes,
                    "episodes" to timerState.remainingEpisodes,
                    "isOpen" to timerState.isOpen
                )
                
                Logger.d(TAG, "定时停止部分更新成功: $result")
                callback.onSuccess(result)
                
            } catch (e: Exception) {
                Logger.e(TAG, "设置定时停止失败", e)
                callback.onError(2023, "设置定时停止失败: ${e.message}")
            }
        }
    }
    
    /**
     * 获取定时停止当前状态
     * @return 定时停止状态信息
     */
    private fun handleGetPlayerTimedStop(callback: JSBridgeCallback) {
        Logger.d(TAG, "getPlayerTimedStop called")
        
        MainScope().launch {
            try {
                val timerState = timerManager.getTimerState()
                // Same field mapping as the playerTimedStop reply. Keep the two in step so the
                // page can read both alike.
                val result = mapOf(
                    "sleepStyle" to timerState.sleepStyle.value,
                    "second" to timerState.remainingSeconds,
                    "playStopEpisodes" to timerState.playStopEpisodes,
                    "episodes" to timerState.remainingEpisodes,
                    "isOpen" to timerState.isOpen
                )
                
                Logger.d(TAG, "获取定时停止状态成功: $result")
                callback.onSuccess(result)
                
            } catch (e: Exception) {
                Logger.e(TAG, "获取定时停止状态失败", e)
                callback.onError(2006, "获取定时停止状态失败: ${e.message}")
            }
        }
    }

    // ========== 事件通知方法 ==========

    internal fun notifyFloatingPlayerStateChanged(show: Boolean) {
        // Uses the same "AudioModule" source tag as every other event here, not MODULE_NAME. It is
        // internal so code elsewhere in the module can call it.
        webView.notifyEvent("onFloatingPlayerStateChanged", "AudioModule", show)
    }
    
    /**
     * With a playable, a change event carrying the state and a state update are both sent. Without
     * one, only the change event goes out, with no state update.
     */
    private fun notifyPlaybackChanged(state: String, playable: Playable?) {
        playable?.let {
            webView.notifyEvent("onPlaybackChanged", "AudioModule", state, it)
            webView.notifyEvent("onPlaybackStateUpdated", "AudioModule", it)
        } ?: run {
            webView.notifyEvent("onPlaybackChanged", "AudioModule", state)
        }
    }
    
    /**
     * Sent even when no playable is current, in which case both events carry null.
     */
    private fun notifyPlaybackStarted() {
        val currentPlayable = playerManager.getCurrentPlayable()
        webView.notifyEvent("onPlaybackStarted", "AudioModule", currentPlayable)
        webView.notifyEvent("onPlaybackStateUpdated", "AudioModule", currentPlayable)
    }
    
    /**
     * A pause with no current playable sends only onPlaybackPaused, with no state update and no
     * track.
     */
    private fun notifyPlaybackPaused() {
        val currentPlayable = playerManager.getCurrentPlayable()
        if (currentPlayable != null) {
            webView.notifyEvent("onPlaybackPaused", "AudioModule", currentPlayable)
            webView.notifyEvent("onPlaybackStateUpdated", "AudioModule", currentPlayable)
        } else {
            webView.notifyEvent("onPlaybackPaused", "AudioModule")
        }
    }
    
    /**
     * Stopped and completed both push onPlaybackStateUpdated with null, unlike paused, which
     * carries the current track.
     */
    private fun notifyPlaybackStopped() {
        webView.notifyEvent("onPlaybackStopped", "AudioModule")
        webView.notifyEvent("onPlaybackStateUpdated", "AudioModule", null)
    }
    
    private fun notifyPlaybackCompleted() {
        webView.notifyEvent("onPlaybackCompleted", "AudioModule")
        webView.notifyEvent("onPlaybackStateUpdated", "AudioModule", null)
    }

    private fun notifyPlaybackListCompleted() {
        webView.notifyEvent("onPlaylistCompleted", "AudioModule")
    }

    /**
     * position and duration arrive in seconds, and percent is a 0..1 fraction, not 0..100.
     * Example: 30 of 120 gives 0.25, and a duration of 0 gives 0.0. A failure is logged as 2008
     * and also reported through onPlaybackError, here as a JSON string rather than the map
     * notifyError sends.
     */
    private fun notifyPlaybackProgressUpdate(position: Long, duration: Long) {
        try {
            // position和duration都是秒，计算percent
            val percent = if (duration > 0) {
                position.toDouble() / duration.toDouble()
            } else {
                0.0
            }
            
            val progressInfo = mapOf(
                "position" to position,
                "duration" to duration,
                "percent" to percent
            )
            webView.notifyEvent("onPlaybackProgressUpdate", "AudioModule", progressInfo)
        } catch (e: Exception) {
            ErrorHandler.handleError(2008, "Error notifying progress update", "AudioModule", e)
            val errorJson = JSONObject().apply {
                put("message", "Error notifying progress update")
                put("code", 2008)
            }.toString()
            webView.notifyEvent("onPlaybackError", "AudioModule", errorJson)
        }
    }
    
    private fun notifyPlaybackPositionChanged(position: Long) {
        webView.notifyEvent("onPlaybackPositionChanged", "AudioModule", position)
    }
    
    private fun notifyPlaybackModeChanged(mode: PlaybackMode) {
        webView.notifyEvent("onPlaybackModeChanged", "AudioModule", mode.name)
    }
    
    /**
     * Internal so other code in the module can announce a new playlist. The playlist is passed to
     * the page as a string.
     */
    internal fun notifyPlaylistSet(playlist: String) {
        webView.notifyEvent("onPlaylistSet", "AudioModule", playlist)
    }
    
    /**
     * Sends the page a map with message and code, then logs the same pair through ErrorHandler.
     * The default code is 2000.
     */
    private fun notifyError(message: String, errorCode: Int = 2000) {
        webView.notifyEvent("onPlaybackError", "AudioModule", mapOf("message" to message, "code" to errorCode))

        // 记录错误日志
        ErrorHandler.handleError(errorCode, message, "AudioModule")
    }

    // 通知播放错误信息
    private fun notifyTrackStreamErrorEvent(errorCode: Int) {
        // The track in the event is whatever is current when the error is reported, and it may be
        // null.
        val currentPlayable = playerManager.getCurrentPlayable()
        webView.notifyEvent("onPlaybackError", "AudioModule", mapOf("code" to errorCode, "track" to currentPlayable))
    }

    private fun notifyBufferingUpdate(percent: Int) {
        try {
            // Same failure pattern as the progress update, but with code 2009.
            webView.notifyEvent("onBufferingUpdate", "AudioModule", percent)
        } catch (e: Exception) {
            ErrorHandler.handleError(2009, "Error notifying buffering update", "AudioModule", e)
            val errorJson = JSONObject().apply {
                put("message", "Error notifying buffering update")
                put("code", 2009)
            }.toString()
            webView.notifyEvent("onPlaybackError", "AudioModule", errorJson)
        }
    }
    
    /**
     * Internal so other code in the module can report a rate change. This class also calls it
     * after every setSpeed.
     */
    internal fun notifyPlaybackSpeedChanged(speed: Float) {
        webView.notifyEvent("onPlaybackSpeedChanged", "AudioModule", speed)
    }
    
    private fun notifyVolumeChanged(volume: Float) {
        webView.notifyEvent("onVolumeChanged", "AudioModule", volume)
    }
    
    /**
     * 通知定时器用户手动操作
     */
    private fun notifyUserManualOperation() {
        // Called by next, prev and playerTimedStop before they change anything.
        timerManager.handleUserManualOperation()
    }

    /**
     * 从Context中查找Activity实例
     * 通过解包ContextWrapper来获取Activity
     */
    private fun findActivity(context: Context): Activity? {
        // Follows baseContext links. Activity is itself a ContextWrapper, so it is matched inside
        // the loop. Example: a theme wrapper around an Activity yields the Activity after one
        // step, while an Application context ends the loop with null once its base is no longer a
        // wrapper.
        var currentContext: Context? = context
        // 循环向上查找，直到找到Activity或者不再是ContextWrapper
        while (currentContext is ContextWrapper) {
            if (currentContext is Activity) {
                return currentContext
            }
            currentContext = currentContext.baseContext
        }
        return null // 最终没有找到Activity
    }
    
    // ========== 专辑播放错误回调 ==========

    override fun onPlaylistEmpty(albumId: String, message: String, errorCode: Int) {
        // Both playlist error callbacks broadcast with currentListenPackageId. That is the value
        // from the last playContent, or empty after stop or release. The message and code are then
        // forwarded to the page through notifyError.
        Logger.d(TAG, "播放列表为空: $message, 专辑ID: $albumId")
        NotificationBroadcastManager.sendNoContentNotification(context, currentListenPackageId, message, albumId)
        notifyError(message, errorCode)
    }

    override fun onPlaylistError(albumId: String, message: String, errorCode: Int, e: Throwable?) {
        // Same reporting as onPlaylistEmpty. The throwable is only logged and is not sent to the
        // page.
        Logger.e(TAG, "播放列表加载失败: $message, 专辑ID: $albumId", e)
        NotificationBroadcastManager.sendNoContentNotification(context, currentListenPackageId, message, albumId)
        notifyError(message, errorCode)
    }

    // ========== 生命周期方法 ==========
    
    override fun initialize() {
        // 注册播放器监听器
        playerManager.addListener(playerListener)
        
        // 注册专辑播放错误回调
        AlbumPlayerErrorCallbackManager.addCallback(this)
        
        // 设置PlayerProgressMonitor的定时器管理器引用
        try {
            // progressMonitor is reached by reflection on playerManager's runtime class, and
            // getDeclaredField only finds fields declared on that exact class. If the field is
            // missing, inaccessible or not a PlayerProgressMonitor, the timer link is skipped with
            // a warning and initialization continues.
            val fieldProgressMonitor = playerManager.javaClass.getDeclaredField("progressMonitor")
            fieldProgressMonitor.isAccessible = true
            val progressMonitor = fieldProgressMonitor.get(playerManager) as? PlayerProgressMonitor
            progressMonitor?.setTimerManager(timerManager)
            Logger.d(TAG, "设置PlayerProgressMonitor的定时器管理器引用成功")
        } catch (e: Exception) {
            Logger.w(TAG, "设置PlayerProgressMonitor的定时器管理器引用失败", e)
        }
        
        // 设置定时器的暂停回调，通知暂停事件
        timerManager.setOnPauseCallback {
            // Pauses triggered by the timer reach the page through the same event as pauses
            // reported by the player listener.
            notifyPlaybackPaused()
        }
        
        Logger.d(TAG, "Audio module initialized")
    }
    
    /**
     * Undoes the two registrations made in initialize and releases the timer manager. Because
     * timerManager is lazy, calling release on a module whose timer was never touched creates it
     * first.
     */
    override fun release() {
        // 移除播放器监听器
        playerManager.removeListener(playerListener)
        
        // 移除专辑播放错误回调
        AlbumPlayerErrorCallbackManager.removeCallback(this)
        
        // 释放定时器管理器
        timerManager.release()
        
        // 清理listenPackageId
        currentListenPackageId = ""
        
        Logger.d(TAG, "Audio module released")
    }
    
    // 播放器监听器
    private val playerListener = object : PlayerListener {
        // A new track re-arms completion handling by clearing the shared flag. This is the normal
        // reset after a completion that set the flag, including one that launched a track switch.
        override fun onTrackChanged(playable: Playable, isFromUser: Boolean) {
            notifyPlaybackChanged("changed", playable)
            // 重置全局防重复标志位
            synchronized(completionLock) {
                globalHandlingCompletion = false
            }
            Logger.d(TAG, "音频切换，重置全局防重复标志位")
        }

        // The completion event is sent before the lock, so duplicate reports still notify the
        // page. Returns false for a duplicate or after launching TrackSwitchTask. Returns true
        // when the timer wants playback to stop, when no album id is known, or after an exception.
        // After the timer path or the no-album path, the flag stays set until the next
        // onTrackChanged.
        override fun onTrackCompletion(): Boolean {
            notifyPlaybackCompleted()

            // 使用全局锁防止重复处理播放完成回调
            synchronized(completionLock) {
                if (globalHandlingCompletion) {
                    Logger.d(TAG, "全局播放完成正在处理中，跳过重复调用")
                    return false
                }
                globalHandlingCompletion = true

                try {
                    // 检查是否有定时器要求在播放完成后取消自动播放下一首
                    // 如果定时器要求停止播放，则不应该进行排序处理
                    val timerManager: PlayerTimerManager = timerManager
                    if (timerManager.shouldStopAfterCompletion()) {
                        Logger.d(TAG, "定时器检查：播放完成后应该停止播放，返回true让定时器处理")
                        return true
                    }
                    
                    Logger.d(TAG, "定时器检查：播放完成后可以继续播放，进行排序处理")
                    
                    // 定时器没有要求停止播放，可以进行排序处理
                    val currentPlayable = playerManager.getCurrentPlayable()
                    val audioId = currentPlayable?.albumId
                    if (audioId != null) {
                        // The sort order is read here, under the lock, and passed to
                        // TrackSwitchTask. The task runs later on the main scope, after the lock
                        // is released, and the still-set flag keeps other completions out in the
                        // meantime.
                        val isAsc: Boolean = albumSortManager.getAlbumSort(audioId)
                        Logger.d(TAG, "自然播放完成，检查排序设置: albumId=$audioId, isAsc=$isAsc")
                        
                        MainScope().launch {
                            TrackSwitchTask(isAsc, this@AudioBridgeModule).run()
                        }
                        
                        // 已处理播放完成
                        return false
                    }
                } catch (e: Exception) {
                    Logger.e(TAG, "播放完成处理异常", e)
                    // 异常情况下重置标志位
                    globalHandlingCompletion = false
                }

                return true
            }
        }

        override fun onListCompletion() {
            notifyPlaybackListCompleted()
        }

        /**
         * 播放进度更新回调
         * @param currentPosition 当前播放位置（秒）
         */
        override fun onTrackProgress(progress: Int, currentPosition: Int) {
            // currentPosition是秒，发送秒级数据
            // 需要获取总时长来计算百分比
            val totalDurationValue = playerManager.getCurrentPlayDuration() / 1000 // 转换为秒
            // getCurrentPlayDuration is divided by 1000 before sending, so 125500 becomes 125
            // seconds. This keeps it in the same unit as currentPosition for the percent
            // calculation.
            notifyPlaybackProgressUpdate(currentPosition.toLong(), totalDurationValue.toLong())
        }

        override fun onTrackBuffering(percent: Int) {
            notifyBufferingUpdate(percent)
        }

        override fun onTrackStreamError(what: Int, extra: Int) {
            // 映射错误码
            val errorCode = ErrorHandler.mapPlayerErrorCode(what, extra)

            // The message chosen from extra is only logged. The event sent to the page carries the
            // mapped errorCode and the current track. In the branch for exhausted previews, the
            // wording depends on the playable's fzs_preview_mode extra and its type, and a failure
            // reading the extra counts as false.
            val msg =  when (extra) {
                9999 -> {
                    "当前暂无播放内容"
                }
                10086 -> {
                    // 试听时长用完的特殊处理
                    val currentPlayable = playerManager.getCurrentPlayable()
                    val isFzsPreviewMode = currentPlayable?.let {
                        try {
                            it.getExtraBoolean("fzs_preview_mode")
                        } catch (e: Exception) {
                            false
                        }
                    } ?: false

                    if (isFzsPreviewMode) {
                        if (currentPlayable?.type == 4098) { // 有声书专辑
                            "试听时长已用完，需要购买后继续收听"
                        } else {
                            "免费试听时长已用完，需要购买后继续收听"
                        }
                    } else {
                        when (currentPlayable?.type) {
                            4098 -> { // 有声书专辑
                                "试听音频播放完成"
                            }
                            4097,3 -> { // 声音
                                "试听播放完成"
                            }
                            else -> {
                                "试听播放完成"
                            }
                        }
                    }
                }
                else -> {
                    "播放出错 (错误码: $what, $extra)"

                }

            }

            Logger.e(TAG, "播放错误: $msg, what=$what, extra=$extra")

            // 发送错误事件
            notifyTrackStreamErrorEvent(errorCode)
        }

        override fun onTrackStart(): Boolean {
            notifyPlaybackStarted()
            return true
        }

        override fun onTrackPause() {
            notifyPlaybackPaused()
        }

        override fun onTrackStop() {
            notifyPlaybackStopped()
        }
    }

    /**
     * 获取当前真实的播放位置索引
     * 基于PlaylistPage中的pageIndex和currentPosition计算
     */
    private fun getCurrentGlobalPosition(): Int {
        // Album-wide index = (startPageIndex - 1) * 20 + in-page position, clamped to
        // 0..totalCount-1. Example: startPageIndex 3 and position 4 give 44, and with totalCount
        // 42 this is clamped to 41. When there is no current track id, album id or PlaylistPage,
        // the in-page position is returned unchanged.
        return try {
            // 获取当前播放的音频信息
            val currentPlayable = playerManager.getCurrentPlayable()
            val currentTrackId = currentPlayable?.id
            val currentAlbumId = currentPlayable?.albumId
            
            if (currentTrackId != null && currentAlbumId != null) {
                // 基于PlaylistPage计算真实位置
                val totalCount = getTotalCountFromPlayer()
                val currentPosition = playerManager.getCurrentPosition()
                
                // 从PlaylistPage获取当前页面的信息
                val currentPage = getCurrentPlaylistPage()
                if (currentPage != null) {
                    // 计算当前页面的起始位置（每页20条）
                    val pageStartIndex = (currentPage.startPageIndex - 1) * 20

                    // 计算真实的位置索引（基于当前页面的位置）
                    val realIndex = pageStartIndex + currentPosition
                    
                    // 边界条件检查，防止异常值
                    return realIndex.coerceIn(0, totalCount - 1)
                }
                
                // 如果无法获取页面信息，使用播放器的当前位置
                return currentPosition
            }
            
            // 如果无法获取当前播放信息，使用播放器的当前位置
            playerManager.getCurrentPosition()
        } catch (e: Exception) {
            // Also reached when a page exists but totalCount is 0. coerceIn(0, -1) throws on the
            // empty range, so the in-page position is returned instead.
            Logger.e(TAG, "获取全局位置失败", e)
            playerManager.getCurrentPosition()
        }
    }

    /**
     * 获取当前页面索引
     */
    private fun getCurrentPageIndex(): Int {
        // Page 1 is assumed when there is no PlaylistPage or it cannot be read. In that case
        // loadPreviousPageAndPlayLast computes page 0 and stops with 2004.
        return try {
            val currentPage = getCurrentPlaylistPage()
            if (currentPage != null) {
                currentPage.startPageIndex
            } else {
                1
            }
        } catch (e: Exception) {
            Logger.w(TAG, "获取页面索引失败", e)
            1
        }
    }

    /**
     * 获取当前PlaylistPage对象
     */
    private fun getCurrentPlaylistPage(): PlaylistPage? {
        // Single point for page lookups. Exceptions from the player become null, which callers
        // treat as "no paging info".
        return try {
            playerManager.getCurrentPlaylistPage()
        } catch (e: Exception) {
            Logger.w(TAG, "获取PlaylistPage失败", e)
            null
        }
    }

    /**
     * 从播放器获取总数
     */
    private fun getTotalCountFromPlayer(): Int {
        // 0 means unknown. hasPreAndNextTrack then falls back to in-page logic, while next and
        // prev treat the trailing page edge as the album's end.
        return try {
            val playlistPage = getCurrentPlaylistPage()
            if (playlistPage != null) {
                playlistPage.totalCount
            } else {
                0
            }
        } catch (e: Exception) {
            Logger.w(TAG, "获取总数失败", e)
            0
        }
    }

    /**
     * 页面范围信息
     */
    data class PlaylistPageInfo(
        val startPageIndex: Int,
        val endPageIndex: Int,
        val totalPage: Int
    ) {
        /**
         * Example: start 1, end 3, total 10 prints 页面范围1-3/10.
         */
        override fun toString(): String = "页面范围${startPageIndex}-${endPageIndex}/${totalPage}"
    }

    /**
     * 加载下一页并播放第一个item
     */
    private fun loadNextPageAndPlayFirst(albumId: String, callback: JSBridgeCallback) {
        // Fetches page startPageIndex + 1 with 20 items, the same page size
        // getCurrentGlobalPosition assumes. listenPackageId comes from the current playable's
        // extra, not from currentListenPackageId. A blank uid is sent as "0" and a non-numeric
        // albumId as 0. Results go through RxHelper's scheduler transform to NextPageHandler, and
        // failures to NextPageFailureHandler; both are given the callback.
        try {
            // 获取当前页面索引，加载下一页
            val currentPageIndex = getCurrentPageIndex()
            val nextPageIndex = currentPageIndex + 1

            val currentPlayable = playerManager.getCurrentPlayable()
            val originListenPackageId = currentPlayable?.getExtraString("listenPackageId") ?: ""
            val uid = UserManager.getInstance().getUid()
            val actualUid = if (uid.isNotEmpty()) uid else "0"
            

            // 加载下一页
            TrackRepository.queryTracks(
                albumId = albumId.toLongOrNull() ?: 0L,
                page = nextPageIndex,
                pageSize = 20,
                uid = actualUid.toLong(),
                trackId = 0L
            ).compose(RxHelper.threadScheduler())
                .subscribe(
                    NextPageHandler(callback, 20, nextPageIndex, albumId, this, originListenPackageId),
                    NextPageFailureHandler(callback)
                )
        } catch (e: Exception) {
            Logger.e(TAG, "加载下一页异常", e)
            // Catches synchronous failures before subscription, such as a non-numeric uid in
            // toLong. It uses 2003 even when reached from handlePrev in descending order.
            callback.onError(2003, "操作异常: ${e.message}")
        }
    }

    /**
     * 加载上一页并播放最后一个item
     */
    private fun loadPreviousPageAndPlayLast(albumId: String, callback: JSBridgeCallback) {
        // Same request shape as loadNextPageAndPlayFirst, but for startPageIndex - 1. A computed
        // page of 0 or below is answered with 2004 without sending any request.
        try {
            // 获取当前页面索引，加载上一页
            val currentPageIndex = getCurrentPageIndex()
            val previousPageIndex = currentPageIndex - 1

            if (previousPageIndex <= 0) {
                // 已经是第一页
                callback.onError(2004, "已经是第一页")
                return
            }

            val currentPlayable = playerManager.getCurrentPlayable()
            val originListenPackageId = currentPlayable?.getExtraString("listenPackageId") ?: ""
            val uid = UserManager.getInstance().getUid()
            val actualUid = if (uid.isNotEmpty()) uid else "0"

            // 加载上一页
            TrackRepository.queryTracks(
                albumId = albumId.toLongOrNull() ?: 0L,
                page = previousPageIndex,
                pageSize = 20,
                uid = actualUid.toLong(),
                trackId = 0L
            ).compose(RxHelper.threadScheduler())
                .subscribe(
                    PreviousPageHandler(callback, 20, previousPageIndex, albumId, this, originListenPackageId),
                    PreviousPageFailureHandler(callback)
                )
        } catch (e: Exception) {
            Logger.e(TAG, "加载上一页异常", e)
            // Uses 2004 even when reached from handleNext in descending order.
            callback.onError(2004, "操作异常: ${e.message}")
        }
    }
}
