package com.galnevex.businesssdk.service

import com.galnevex.businesssdk.player.entity.Playable

/**
 * 播放器状态监听接口
 */
abstract class AudioPlayerListener {
    /**
     * 播放开始
     * @param playable 当前播放内容
     */
    open fun onPlaybackStarted(playable: Playable?) {
    }

    /**
     * 播放停止
     */
    open fun onPlaybackStopped() {
    }

    /**
     * 播放暂停
     * @param playable 当前播放内容
     */
    open fun onPlaybackPaused(playable: Playable?) {
    }

    /**
     * 播放状态更新
     * @param playable 当前播放内容
     */
    open fun onPlaybackStateUpdated(playable: Playable?) {
    }

    /**
     * 播放进度更新
     * @param currentPosition 当前播放位置
     * @param duration 总时长
     * @param bufferedPercent 缓冲百分比
     */
    open fun onPlaybackProgressUpdate(currentPosition: Long, duration: Long, bufferedPercent: Double) {
    }

    /**
     * 缓冲更新
     * @param percent 缓冲百分比
     */
    open fun onBufferingUpdate(percent: Int) {
    }

    /**
     * 播放完成
     */
    open fun onPlaybackCompleted() {
    }

    /**
     * 播放错误
     * @param errorMessage 错误描述
     * @param errorCode 错误码
     * @param playable 相关播放内容
     */
    open fun onPlaybackError(errorMessage: String, errorCode: Int, playable: Playable? = null) {
    }

    /**
     * 播放内容变更
     * @param direction 变更方向
     * @param playable 新的播放内容
     */
    open fun onPlaybackChanged(direction: String, playable: Playable?) {
    }

    /**
     * 播放列表设置完成
     * @param playlistId 播放列表ID
     */
    open fun onPlaylistSet(playlistId: String) {
    }

    /**
     * 播放列表播放完成
     */
    open fun onPlaylistCompleted() {
    }

    /**
     * 播放模式变更
     * @param mode 播放模式
     */
    open fun onPlaybackModeChanged(mode: String) {
    }

    /**
     * 播放倍速变更
     * @param speed 播放速度
     */
    open fun onPlaybackSpeedChanged(speed: Float) {
    }

    /**
     * 音量变更
     * @param volume 音量
     */
    open fun onVolumeChanged(volume: Float) {
    }

    /**
     * 全局悬浮播放器显示状态变更
     * @param isShow 是否显示
     */
    open fun onFloatingPlayerStateChanged(isShow: Boolean) {
    }
}
