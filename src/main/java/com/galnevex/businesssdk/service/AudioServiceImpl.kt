/*
 * Turns the host's audio calls into player calls and sends the player's events to the registered
 * AudioPlayerListeners. Moving between tracks follows the album's stored sort, so "next" may go
 * down the list, and at a track's end the service moves on itself. A lock and flag kept by
 * AudioBridgeModule make sure only one of this service and the pages' bridge handles a completion.
 * Per-album settings live in managers; speed also has one global value in PlayerSetting.
 */
package com.galnevex.businesssdk.service

import android.content.Context
import com.galnevex.businesssdk.network.bean.PlaybackSpeedInfo
import com.galnevex.businesssdk.network.bean.PreAndNextTrackInfo
import com.galnevex.businesssdk.network.bean.SkipPlayInfo
import com.galnevex.businesssdk.network.bean.TimerStateInfo
import com.galnevex.businesssdk.player.core.PlayerListener
import com.galnevex.businesssdk.player.core.local.FxPlayerManager
import com.galnevex.businesssdk.player.entity.Playable
import com.galnevex.businesssdk.player.entity.PlayerSleepStyle
import com.galnevex.businesssdk.player.util.AlbumSortManager
import com.galnevex.businesssdk.player.util.PlaybackSpeedManager
import com.galnevex.businesssdk.player.util.PlayerSetting
import com.galnevex.businesssdk.player.util.PlayerTimerManager
import com.galnevex.businesssdk.player.util.SkipPlayManager
import com.galnevex.businesssdk.utils.Logger
import com.galnevex.businesssdk.webview.bridge.AudioBridgeModule
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The host's audio service over the module's player: the player's events go to the
 * [AudioPlayerListener]s, and album settings (order, speed, skipping) are applied as the pages do.
 */
class AudioServiceImpl(
    internal val context: Context,
    private val playerManager: FxPlayerManager
) : AudioService() {

    internal val albumSortManager = AlbumSortManager.getInstance(context)
    internal val playbackSpeedManager = PlaybackSpeedManager.getInstance(context)
    private val skipPlayManager = SkipPlayManager.getInstance(context)
    /**
     * Built only at first use, as it needs the player manager as well.
     */
    private val timerManager by lazy { PlayerTimerManager.getInstance(context, playerManager) }
    /**
     * Listeners may add or remove themselves during a callback; each dispatch walks a snapshot.
     */
    private val listeners = CopyOnWriteArrayList<AudioPlayerListener>()

    /**
     * Registered with the player in init, so events flow from construction on.
     */
    private val playerListener = object : PlayerListener {
        override fun onTrackStart(): Boolean {
            val playable = playerManager.getCurrentPlayable()
            listeners.forEach { it.onPlaybackStarted(playable) }
            return true
        }

        override fun onTrackPause() {
            val playable = playerManager.getCurrentPlayable()
            listeners.forEach { it.onPlaybackPaused(playable) }
        }

        override fun onTrackStop() {
            listeners.forEach { it.onPlaybackStopped() }
        }

        /** Moves on in the album's order itself, so the player must not. */
        override fun onTrackCompletion(): Boolean {
            listeners.forEach { it.onPlaybackCompleted() }
            val albumId = playerManager.getCurrentPlayable()?.albumId
            // Without an album, or when the sleep timer ends play after this track, it returns
            // true and takes no further step.
            if (albumId.isNullOrEmpty() || timerManager.shouldStopAfterCompletion()) {
                return true
            }
            // Check and set happen under one lock, so a completion already claimed by the bridge
            // or an earlier call returns false here without moving on a second time.
            synchronized(completionLock) {
                if (globalHandlingCompletion) return false
                globalHandlingCompletion = true
            }
            handleTrackCompletion(albumSortManager.getAlbumSort(albumId), playerManager)
            return false
        }

        override fun onListCompletion() {
            listeners.forEach { it.onPlaylistCompleted() }
        }

        override fun onTrackChanged(playable: Playable, isFromUser: Boolean) {
            listeners.forEach { it.onPlaybackChanged("changed", playable) }
        }

        override fun onTrackProgress(percent: Int, position: Int) {
            // The player's duration is in milliseconds; example: 185400 becomes 185 seconds, while
            // position is passed on unchanged.
            val duration = playerManager.getCurrentPlayDuration() / 1000L
            listeners.forEach { it.onPlaybackProgressUpdate(position.toLong(), duration, percent.toDouble()) }
        }

        override fun onTrackBuffering(percent: Int) {
            listeners.forEach { it.onBufferingUpdate(percent) }
        }

        override fun onTrackStreamError(what: Int, extra: Int) {
            val playable = playerManager.getCurrentPlayable()
            // The message carries both error codes, which also go to listeners as numbers.
            listeners.forEach { it.onPlaybackError("播放出错 (错误码: $what, $extra)", what, playable) }
        }
    }

    init {
        playerManager.addListener(playerListener)
    }

    /**
     * Only the id is required; type is used just for the log, and a missing trackId becomes an
     * empty string.
     */
    override fun playContent(type: String, id: String?, trackId: String?, playTime: Double): Boolean {
        if (id.isNullOrEmpty()) {
            Logger.e(TAG, "playContent without id, type=$type")
            return false
        }
        playContentTask(id, trackId ?: "", null, playTime)
        // True means the task was started, not that playback began.
        return true
    }

    override fun resume(): Boolean {
        playerManager.play()
        return true
    }

    override fun toggle(): Boolean {
        playerManager.toggle()
        return true
    }

    override fun pause(): Boolean {
        playerManager.pause()
        return true
    }

    override fun getSkipPlay(albumId: String): SkipPlayInfo {
        val info = skipPlayManager.getSkipPlayInfo(albumId)
        return SkipPlayInfo(info.albumId, info.skipBeginning, info.skipEnding)
    }

    override fun setSkipPlay(albumId: String, head: Int, tail: Int): Boolean {
        skipPlayManager.setSkipPlay(albumId, head, tail)
        // The player reloads the setting so a track of this album already playing picks up the new
        // skips.
        playerManager.reloadSkipSettings(albumId)
        return true
    }

    override fun getAlbumSort(albumId: String): Boolean? = albumSortManager.getAlbumSort(albumId)

    override fun setAlbumSort(albumId: String, sort: Boolean): Boolean {
        albumSortManager.setAlbumSort(albumId, sort)
        // Only an album that is playing now gets a new playback mode; for others the sort is just
        // stored.
        if (playerManager.getCurrentPlayable()?.albumId == albumId) {
            playerManager.setPlaybackMode(albumSortManager.convertToPlaybackMode(sort))
        }
        return true
    }

    override fun getPlaylist(): MutableList<Playable> = playerManager.getPlaylist()

    override fun getCurrentPlayable(): Playable? = playerManager.getCurrentPlayable()

    override fun hasPreAndNextTrack(): PreAndNextTrackInfo {
        val position = playerManager.getCurrentPosition()
        val size = playerManager.getPlaylistSize()
        // Example: position 3 of 5 going up has more (3 < 4); going down, position 0 has none.
        fun hasMore(up: Boolean) = if (up) position >= 0 && position < size - 1 else position > 0
        // Pre and next are in album order; in a descending album hasNext checks the items above
        // the current one.
        return PreAndNextTrackInfo(hasPre = hasMore(goesUp(forward = false)), hasNext = hasMore(goesUp(forward = true)))
    }

    override fun next(callback: AudioServiceCallback<AudioOperationResult>?) {
        move(callback, forward = true)
    }

    override fun prev(callback: AudioServiceCallback<AudioOperationResult>?) {
        move(callback, forward = false)
    }

    /** Forward in the album's order: up the list in ascending order, down it in descending order. */
    private fun goesUp(forward: Boolean): Boolean {
        val albumId = playerManager.getCurrentPlayable()?.albumId
        return if (albumId.isNullOrEmpty()) forward else forward == albumSortManager.getAlbumSort(albumId)
    }

    private fun move(callback: AudioServiceCallback<AudioOperationResult>?, forward: Boolean) {
        // The timer hears of the user's action first, even when the move then fails at an end.
        timerManager.handleUserManualOperation()
        val up = goesUp(forward)
        val position = playerManager.getCurrentPosition()
        // Example: 5 items, position 4 going up is at the end; position 0 going down is at the
        // start.
        val atEnd = if (up) position >= playerManager.getPlaylistSize() - 1 else position <= 0
        if (atEnd) {
            callback?.onError("NO_MORE", if (up) "已经是最后一首" else "已经是第一首")
            return
        }
        if (up) playerManager.next() else playerManager.prev()
        // The success result names the requested direction, not the direction taken in the list.
        callback?.onSuccess(if (forward) AudioOperationResult.nextSuccess() else AudioOperationResult.prevSuccess())
    }

    override fun addPlayerListener(listener: AudioPlayerListener) {
        // A listener already registered is not added twice, so it never gets an event twice.
        listeners.addIfAbsent(listener)
    }

    override fun removePlayerListener(listener: AudioPlayerListener) {
        listeners.remove(listener)
    }

    override fun clearAllPlayerListeners() {
        listeners.clear()
    }

    /**
     * Each null argument keeps the timer's current value, except time: null gives 0, and minutes
     * become seconds (30 gives 1800).
     */
    override fun playerTimedStop(time: Int?, style: PlayerSleepStyle?, num: Int?, flag: Boolean?, wait: Boolean?): Boolean {
        val state = timerManager.getTimerState()
        // Re-registered on every call, replacing any earlier pause callback.
        timerManager.setOnPauseCallback(InitializeTimerPauseAction)
        timerManager.setTimedStop(
            style ?: state.sleepStyle,
            (time ?: 0) * 60,
            num ?: state.remainingEpisodes,
            wait ?: state.playStopEpisodes,
            flag ?: state.isOpen
        )
        return true
    }

    override fun getPlayerTimedStop(): TimerStateInfo {
        val state = timerManager.getTimerState()
        return TimerStateInfo(state.sleepStyle, state.remainingSeconds, state.remainingEpisodes, state.playStopEpisodes, state.isOpen)
    }

    /**
     * The global speed; per-album speeds come from getPlaybackSpeed.
     */
    override fun getSpeed(): Float = PlayerSetting.getInstance(context).speed

    override fun setPlaybackSpeed(speed: Float, albumId: String, useForAll: Boolean, useNow: Boolean): Boolean {
        // The speed goes either to every album or only to this one; useNow is what makes it take
        // effect at once.
        if (useForAll) {
            PlayerSetting.getInstance(context).speed = speed
        } else {
            playbackSpeedManager.setPlaybackSpeed(albumId, speed, true)
        }
        if (useNow) {
            playerManager.setSpeed(speed)
            notifyPlaybackSpeedChanged(speed)
        }
        return true
    }

    override fun getPlaybackSpeed(albumId: String): PlaybackSpeedInfo {
        val info = playbackSpeedManager.getPlaybackSpeedInfo(albumId)
        return PlaybackSpeedInfo(info.albumId, info.rate, info.useCurrentAlbum)
    }

    override fun isPlaying(): Boolean = playerManager.isPlaying()

    override fun stop(): Boolean {
        playerManager.stop()
        return true
    }

    override fun seekTo(sec: Int): Boolean {
        // Seconds to the player's milliseconds; example: 90 becomes 90000.
        playerManager.seekTo(sec * 1000)
        return true
    }

    internal fun notifyPlaybackSpeedChanged(speed: Float) {
        listeners.forEach { it.onPlaybackSpeedChanged(speed) }
    }

    internal fun notifyPlaylistSet(albumId: String) {
        listeners.forEach { it.onPlaylistSet(albumId) }
    }

    companion object {
        private const val TAG = "AudioServiceImpl"

        // one flag with the pages' AudioBridgeModule, so that a track's end moves the player on once
        internal val completionLock: Any get() = AudioBridgeModule.completionLock

        /**
         * No field of its own: every read and write goes through to AudioBridgeModule, so both
         * sides see one value.
         */
        internal var globalHandlingCompletion: Boolean
            get() = AudioBridgeModule.globalHandlingCompletion
            set(value) {
                AudioBridgeModule.globalHandlingCompletion = value
            }
    }
}
