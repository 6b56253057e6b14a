/*
 * Models the four states a WebSocket connection can be in, with Error carrying its cause.
 */
package com.telnevio.smartv3.util.websocket

import androidx.annotation.Keep

// 连接状态
@Keep
sealed class ConnectionState {
    object Connecting : ConnectionState()
    object Connected : ConnectionState()
    object Disconnected : ConnectionState()
    data class Error(val throwable: Throwable) : ConnectionState()
}
