/*
 * Connects the SDK's shared player manager to a fragment-facing bridge in both directions. Control
 * calls are checked here and then launched on the bridge manager's coroutine scope, which passes
 * this bridge to the matching async function; results come back through optional
 * FragmentCallbacks. Going the other way, a PlayerListener and the AlbumPlayerErrorCallback
 * overrides turn player and playlist events into named events sent through
 * bridgeManager.notifyEvent. Events only flow after initialize has registered both the listener
 * and this object, and release removes them. The volume, speed and mode getters answer
 * synchronously and return defaults when the player throws.
 */
package com.galnevex.businesssdk.fragment.bridge

import android.content.Context
import com.galnevex.businesssdk.BusinessSDK
import com.galnevex.businesssdk.fragment.FragmentCallback
import com.galnevex.businesssdk.fragment.HaobaiBridgeManager
import com.galnevex.businesssdk.network.bean.PlayListInfo
import com.galnevex.businesssdk.player.core.PlayerListener
import com.galnevex.businesssdk.player.entity.Playable
import com.galnevex.businesssdk.player.util.AlbumPlayerErrorCallback
import com.galnevex.businesssdk.player.util.AlbumPlayerErrorCallbackManager
import com.galnevex.businesssdk.player.util.AlbumPlayerLoader
import com.galnevex.businesssdk.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 音频播放桥接
 */
class FragmentAudioBridge(
    private val context: Context,
    internal val bridgeManager: HaobaiBridgeManager
) : AlbumPlayerErrorCallback {
    
    companion object {
        private const val TAG = "FragmentAudioBridge"
    }
    
    /**
     * Read once from BusinessSDK.instance when the bridge is built, so the SDK instance must
     * already exist at that point; every control call and getter below goes through this one
     * manager.
     */
    internal val playerManager = BusinessSDK.instance.playerManager
    
    /**
     * 当前收听包ID
     */
    internal var currentListenPackageId: String = ""
    
    /**
     * 播放器事件监听器
     */
    private val playerListener = object : PlayerListener {
        
        // Sends onPlaybackStarted with the track ID and playable only when the current playable
        // and its id are both non-null; otherwise no event is sent, but true is still returned.
        override fun onTrackStart(): Boolean {
            val playable = playerManager.currentPlayable
            playable?.id?.let { trackId ->
                bridgeManager.notifyEvent("onPlaybackStarted", trackId, playable)
            }
            return true
        }
        
        override fun onTrackPause() {
            bridgeManager.notifyEvent("onPlaybackPaused")
        }
        
        override fun onTrackStop() {
            bridgeManager.notifyEvent("onPlaybackStopped")
        }
        
        override fun onTrackCompletion(): Boolean {
            bridgeManager.notifyEvent("onPlaybackCompleted")
            return true
        }
        
        override fun onListCompletion() {
            bridgeManager.notifyEvent("onPlaybackListCompleted")
        }
        
        override fun onTrackChanged(playable: Playable, manual: Boolean) {
            bridgeManager.notifyEvent("onPlaybackChanged", "changed", playable)
        }
        
        // The position argument is not used. The first value is duration widened to Long and
        // multiplied by 1000, so 245 becomes 245000 without Int overflow; the second value is the
        // manager's currentPlayDuration.
        override fun onTrackProgress(position: Int, duration: Int) {
            bridgeManager.notifyEvent("onPlaybackProgressUpdate", 
                duration * 1000L, playerManager.currentPlayDuration.toLong())
        }
        
        override fun onTrackBuffering(progress: Int) {
            bridgeManager.notifyEvent("onBufferingUpdate", progress)
        }
        
        // The logged message contains both codes, but the event carries only the message and the
        // what code.
        override fun onTrackStreamError(what: Int, extra: Int) {
            val errorMsg = "播放出错 (错误码: $what, $extra)"
            Logger.e(TAG, errorMsg)
            bridgeManager.notifyEvent("onPlaybackError", errorMsg, what)
        }
    }
    
    /**
     * 初始化音频桥接
     */
    fun initialize() {
        // Both registrations are needed: the listener reports track events, while the
        // error-callback manager delivers playlist failures to onPlaylistError and
        // onPlaylistEmpty.
        playerManager.addListener(playerListener)
        AlbumPlayerErrorCallbackManager.addCallback(this)
        Logger.d(TAG, "FragmentAudioBridge初始化完成")
    }
    
    /**
     * 播放内容
     */
    fun playContent(
        albumId: String,
        trackId: String? = null,
        listenPackageId: String? = null,
        callback: FragmentCallback<Boolean>? = null
    ) {
        // An empty album ID is rejected synchronously, before currentListenPackageId is touched,
        // so the previous package ID stays in place.
        if (albumId.isEmpty()) {
            callback?.onError("专辑ID不能为空")
            return
        }
        
        Logger.d(TAG, "开始播放内容: albumId=$albumId, trackId=$trackId, listenPackageId=$listenPackageId")
        
        // 保存当前收听包ID
        currentListenPackageId = listenPackageId ?: ""
        
        // The package ID has already been saved (null becomes an empty string) before this launch,
        // so it stays set even if the async playback fails later.
        bridgeManager.coroutineScope.launch {
            playContentAsync(callback, this@FragmentAudioBridge, albumId, trackId, listenPackageId)
        }
    }
    
    /**
     * 加载并播放音频信息
     */
    internal fun loadAndPlayAudioByIds(albumId: String?, trackId: String?, listenPackageId: String?) {
        Logger.d(TAG, "开始加载音频信息: albumId=$albumId, trackId=$trackId, listenPackageId=$listenPackageId")
        
        // Null album or package IDs become empty strings, while trackId is passed through
        // unchanged. onPlaylistSet is sent only if playAlbumInfo returns normally; any exception
        // is logged and rethrown to the caller.
        try {
            // 使用项目的AlbumPlayerLoader加载并播放内容
            AlbumPlayerLoader.playAlbumInfo(albumId ?: "", trackId, listenPackageId ?: "")
            bridgeManager.notifyEvent("onPlaylistSet", albumId ?: "")
            
        } catch (e: Exception) {
            Logger.e(TAG, "加载音频数据失败", e)
            throw e
        }
    }
    
    /**
     * 播放/暂停切换
     */
    fun toggle(callback: FragmentCallback<Boolean>? = null) {
        // Returns at once; the outcome is reported only through the callback, and a null callback
        // means the caller gets no result.
        bridgeManager.coroutineScope.launch {
            toggleAsync(callback, this@FragmentAudioBridge)
        }
    }
    
    /**
     * 播放
     */
    fun resume(callback: FragmentCallback<Boolean>? = null) {
        bridgeManager.coroutineScope.launch {
            resumeAsync(callback, this@FragmentAudioBridge)
        }
    }
    
    /**
     * 暂停
     */
    fun pause(callback: FragmentCallback<Boolean>? = null) {
        bridgeManager.coroutineScope.launch {
            pauseAsync(callback, this@FragmentAudioBridge)
        }
    }
    
    /**
     * 停止播放
     */
    fun stop(callback: FragmentCallback<Boolean>? = null) {
        bridgeManager.coroutineScope.launch {
            stopAsync(callback, this@FragmentAudioBridge)
        }
    }
    
    /**
     * 下一首
     */
    fun next(callback: FragmentCallback<Boolean>? = null) {
        bridgeManager.coroutineScope.launch {
            nextAsync(callback, this@FragmentAudioBridge)
        }
    }
    
    /**
     * 上一首
     */
    fun prev(callback: FragmentCallback<Boolean>? = null) {
        bridgeManager.coroutineScope.launch {
            prevAsync(callback, this@FragmentAudioBridge)
        }
    }
    
    /**
     * 设置播放速度
     */
    fun setPlaybackSpeed(speed: Float, callback: FragmentCallback<Boolean>? = null) {
        // Only values at or below zero are rejected here; no upper limit is enforced before the
        // async call.
        if (speed <= 0) {
            callback?.onError("播放速度必须大于0")
            return
        }
        
        bridgeManager.coroutineScope.launch {
            setPlaybackSpeedAsync(callback, this@FragmentAudioBridge, speed)
        }
    }
    
    /**
     * 设置音量
     */
    fun setVolume(volume: Float): Boolean {
        // The range is inclusive, so 0.0 and 1.0 are both accepted. Unlike most controls, this one
        // runs synchronously and returns its result instead of using a callback.
        if (volume < 0 || volume > 1) {
            Logger.e(TAG, "音量值必须在0.0-1.0范围内")
            return false
        }
        
        try {
            // The same value is applied to both channels; onVolumeChanged is sent only after the
            // call succeeds.
            playerManager.setVolume(volume, volume)
            bridgeManager.notifyEvent("onVolumeChanged", volume)
            Logger.d(TAG, "设置音量成功: $volume")
            return true
        } catch (e: Exception) {
            Logger.e(TAG, "设置音量失败", e)
            return false
        }
    }
    
    /**
     * 跳转到指定位置
     */
    fun seekTo(position: Long, callback: FragmentCallback<Boolean>? = null) {
        bridgeManager.coroutineScope.launch {
            seekToAsync(callback, this@FragmentAudioBridge, position)
        }
    }
    
    /**
     * 获取当前播放内容
     */
    fun getCurrentPlayable(callback: FragmentCallback<Playable?>) {
        bridgeManager.coroutineScope.launch {
            try {
                // currentPlayable is read on the IO dispatcher. The callback then runs back in the
                // scope's own context, and a null result is passed to onSuccess, not treated as an
                // error.
                val playable = withContext(Dispatchers.IO) {
                    playerManager.currentPlayable
                }
                callback.onSuccess(playable)
            } catch (e: Exception) {
                Logger.e(TAG, "获取当前播放信息失败", e)
                callback.onError("获取当前播放信息失败: ${e.message}")
            }
        }
    }
    
    /**
     * 获取播放列表信息
     */
    fun getPlaylistInfo(callback: FragmentCallback<PlayListInfo?>) {
        bridgeManager.coroutineScope.launch {
            getPlaylistInfoAsync(callback, this@FragmentAudioBridge)
        }
    }
    
    /**
     * 获取当前播放速度
     */
    fun getSpeed(): Float {
        // If reading the speed throws, 1.0f is returned, so callers cannot tell a failure apart
        // from normal speed.
        return try {
            playerManager.speed
        } catch (e: Exception) {
            Logger.e(TAG, "获取播放速度失败", e)
            1.0f
        }
    }
    
    /**
     * 获取当前音量
     */
    fun getVolume(): Float {
        return try {
            // Falls back to 1.0f (full volume) when the read throws.
            playerManager.volume
        } catch (e: Exception) {
            Logger.e(TAG, "获取音量失败", e)
            1.0f
        }
    }
    
    /**
     * 检查是否正在播放
     */
    fun isPlaying(callback: FragmentCallback<Boolean>) {
        bridgeManager.coroutineScope.launch {
            isPlayingAsync(callback, this@FragmentAudioBridge)
        }
    }
    
    /**
     * 设置播放模式
     */
    fun setPlaybackMode(mode: com.galnevex.businesssdk.player.entity.PlaybackMode, callback: FragmentCallback<Boolean>? = null) {
        bridgeManager.coroutineScope.launch {
            setPlaybackModeAsync(callback, this@FragmentAudioBridge, mode)
        }
    }
    
    /**
     * 获取当前播放模式
     */
    fun getPlaybackMode(): com.galnevex.businesssdk.player.entity.PlaybackMode {
        return try {
            // Returns PlaybackMode.NORMAL when the read throws.
            playerManager.playbackMode
        } catch (e: Exception) {
            Logger.e(TAG, "获取当前播放模式失败", e)
            com.galnevex.businesssdk.player.entity.PlaybackMode.NORMAL
        }
    }
    
    /**
     * Playlist load failures reuse the onPlaybackError event name, so receivers can tell them from
     * stream errors only by message and code.
     */
    override fun onPlaylistError(albumId: String, errorMessage: String, errorCode: Int, throwable: Throwable?) {
        Logger.e(TAG, "播放列表加载失败: $errorMessage, 专辑ID: $albumId", throwable)
        bridgeManager.notifyEvent("onPlaybackError", errorMessage, errorCode)
    }
    
    override fun onPlaylistEmpty(albumId: String, errorMessage: String, errorCode: Int) {
        // An empty playlist is logged at debug level, not as an error, but it is still sent as
        // onPlaybackError with the given code.
        Logger.d(TAG, "播放列表为空: $errorMessage, 专辑ID: $albumId")
        bridgeManager.notifyEvent("onPlaybackError", errorMessage, errorCode)
    }
    
    
    /**
     * 释放资源
     */
    fun release() {
        // Undoes both registrations from initialize so that no more player or playlist events
        // reach bridgeManager, then clears the saved package ID.
        playerManager.removeListener(playerListener)
        AlbumPlayerErrorCallbackManager.removeCallback(this)
        
        // 清除收听包ID
        currentListenPackageId = ""
        
        Logger.d(TAG, "FragmentAudioBridge已释放")
    }
}
