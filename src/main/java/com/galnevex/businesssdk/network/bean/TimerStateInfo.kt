package com.galnevex.businesssdk.network.bean

import com.galnevex.businesssdk.player.entity.PlayerSleepStyle

/**
 * Description: 定时器状态信息
 */
data class TimerStateInfo(
    val sleepStyle: PlayerSleepStyle,
    val remainingSeconds: Int,
    val remainingEpisodes: Int,
    val playStopEpisodes: Boolean,
    val isOpen: Boolean
)
