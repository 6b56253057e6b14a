package com.android.mltcode.paycertificationapi

/**
 * 配置是否需要重连、重连次数、重连间隔（毫秒）
 *
 */
data class WebSocketConfig(
    var reconnectAttempts: Int = 0,
    val maxReconnectAttempts: Int = 10,
    val reconnectDelayMs: Long = 5 * 1000,
    var handleReconnected: Boolean = true,
    var handleReconnectAttempts: Boolean = true,
    var needHeartBeat: Boolean = false,
    var heartBeatTime: Long = 10 * 1000,
)
