/*
 * Acts as a stateless flow collector that writes every received server WebSocket connection state
 * to Logger2 after a fixed label.
 */
package com.telnevio.smartv3.ui.translate.websocket

import kotlinx.coroutines.flow.FlowCollector
import com.android.mltcode.paycertificationapi.Logger2
import com.telnevio.smartv3.util.websocket.ConnectionState

/**
 * A single shared instance can collect from any number of flows, since it keeps no state between
 * emissions.
 */
object ConnectionStateLogger : FlowCollector<ConnectionState> {
    override suspend fun emit(value: ConnectionState) {
        Logger2.log("服务端WebSocket连接状态" +"：$value")
        return
    }
}
