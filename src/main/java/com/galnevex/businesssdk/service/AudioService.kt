package com.galnevex.businesssdk.service

import com.galnevex.businesssdk.network.bean.PlaybackSpeedInfo
import com.galnevex.businesssdk.network.bean.PreAndNextTrackInfo
import com.galnevex.businesssdk.network.bean.SkipPlayInfo
import com.galnevex.businesssdk.network.bean.TimerStateInfo
import com.galnevex.businesssdk.player.entity.Playable
import com.galnevex.businesssdk.player.entity.PlayerSleepStyle

/**
 * 音频播放服务接口
 */
abstract class AudioService {
    /**
     * 统一播放接口
     * @param type: 播放类型
     * @param id: 播客或专辑id
     * @param trackId: 单曲id
     * @param playTime: 单曲播放进度，默认为 0
     */
    abstract fun playContent(type:String, id: String? = null, trackId:String? = null, playTime: Double = 0.0): Boolean
    
    /**
     * 播放/继续播放
     */
    abstract fun resume(): Boolean
    
    /**
     * 播放/暂停
     * 如果是播放状态，则暂停。否则播放
     */
    abstract fun toggle(): Boolean

    /**
     * 暂停
     */
    abstract fun pause(): Boolean

    /**
     * 获取跳过片头片尾配置
     * @param albumId 专辑ID
     * @return 跳过片头片尾配置
     */
    abstract fun getSkipPlay(albumId: String): SkipPlayInfo

    /**
     * 设置跳过片头片尾配置
     * @param albumId 专辑ID
     */
    abstract fun setSkipPlay(albumId: String, head: Int, tail: Int): Boolean

    /**
     * 获取顺序播放
     * @return true=顺序, false=逆序
     */
    abstract fun getAlbumSort(albumId: String): Boolean?

    /**
     * 设置顺序播放
     * @param albumId 专辑ID
     * @param sort true=顺序, false=逆序
     */
    abstract fun setAlbumSort(albumId: String, sort: Boolean): Boolean

    /**
     * 获取播放列表
     * @return 播放列表
     */
    abstract fun getPlaylist(): MutableList<Playable>

    /**
     * 获取当前播放内容
     * @return 当前播放内容
     */
    abstract fun getCurrentPlayable(): Playable?

    /**
     * 是否有上一首、下一首
     */
    abstract fun hasPreAndNextTrack(): PreAndNextTrackInfo

    /**
     * 播放下一首
     */
    abstract fun next(callback: AudioServiceCallback<AudioOperationResult>? = null)

    /**
     * 播放上一首
     */
    abstract fun prev(callback: AudioServiceCallback<AudioOperationResult>? = null)

    /**
     * 添加事件监听，用以处理播放状态变更
     */
    abstract fun addPlayerListener(listener: AudioPlayerListener)

    /**
     * 移除事件监听
     */
    abstract fun removePlayerListener(listener: AudioPlayerListener)
    
    /**
     * 清除所有事件监听
     */
    abstract fun clearAllPlayerListeners()

   /** 设置定时关闭播放器
     * @param time 自定义时间结束播放，单位(分钟) 0不限制
     * @param style timeShutdown: 1 按分钟倒计时
     * timeShutdownAtLast：2 共N首，最后时间还没停止，自动为定时关闭
     * @param num number:  N首
     * @param flag true 开启(时间到了自动停止播放) false 关闭
     * @param wait isWaitPlayFinished true 自动等播放结束时停止
     */
    abstract fun playerTimedStop(time: Int? = null, style: PlayerSleepStyle? = null, num: Int? = null, flag: Boolean? = null, wait: Boolean? = null): Boolean

   /**
    * 获取定时关闭播放器状态
    */
   abstract fun getPlayerTimedStop(): TimerStateInfo

    /**
     * 获取播放器公共倍速
     */
    abstract fun getSpeed(): Float

    /**
     * 设置播放器倍速
     * @param speed 播放速度
     * @param albumId 专辑ID
     * @param useForAll 是否全专辑生效
     * @param useNow 是否立即生效
     */
    abstract fun setPlaybackSpeed(speed: Float, albumId: String, useForAll: Boolean = true, useNow: Boolean = false): Boolean

    /**
     * 获取播放器专辑倍速
     * @param albumId 专辑ID
     */
    abstract fun getPlaybackSpeed(albumId: String): PlaybackSpeedInfo

    /**
     * 是否正在播放
     */
    abstract fun isPlaying(): Boolean

    /**
     * 停止播放
     */
    abstract fun stop(): Boolean

    /**
     * 播放指定位置
     */
    abstract fun seekTo(sec: Int): Boolean

}
