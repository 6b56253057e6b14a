/*
 * Drives reconnects and a periodic ping over a WebSocketClient, both gated by flags and limits
 * read from WebSocketConfig. reconnect waits the configured delay, disconnects, raises the attempt
 * counter held in the config and connects again. A flag skips calls that arrive while a reconnect
 * is pending. startHeartBeat replaces any running ping loop with a new one in the caller's scope.
 */
package com.telnevio.smartv3.util.websocket

import com.android.mltcode.paycertificationapi.CoroutineDispatchers
import com.android.mltcode.paycertificationapi.WebSocketClient
import com.android.mltcode.paycertificationapi.WebSocketConfig
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import okhttp3.Request

class WebSocketConnectManager(
    private val config: WebSocketConfig = WebSocketConfig(),
    private val client: WebSocketClient
) {
    private var heartBeatJob: Job? = null
    private val reconnecting = AtomicBoolean(false)

    fun stopHeartBeat() {
        heartBeatJob?.cancel()
        heartBeatJob = null
    }

    // 重连
    suspend fun reconnect(request: Request) {

        if (reconnecting.get()) return
        if (!config.handleReconnected) return
        if (config.handleReconnectAttempts) {
            // The limit applies only when handleReconnectAttempts is set; with max 3, three
            // completed increments make 3 >= 3 and every later call returns, since this class
            // never resets the counter.
            if (config.reconnectAttempts >= config.maxReconnectAttempts) return
        }
        reconnecting.set(true)
        try {
            // 延迟重连
            delay(config.reconnectDelayMs)
            // 断开连接
            client.disconnect()
            // 尝试重连
            config.reconnectAttempts++
            client.connect(request)
        } finally {
            // Cleared in finally so a cancelled delay or a throwing connect cannot leave later
            // calls skipped for good.
            reconnecting.set(false)
        }
    }

    /**
     * 启动心跳
     **/
    fun startHeartBeat(scope: CoroutineScope) {

        // 先停止已有的心跳
        stopHeartBeat()

        if (!config.needHeartBeat) return

        heartBeatJob =
            scope.launch(CoroutineDispatchers.unconfinedDispatcher) {
                while (isActive) {
                    // Waiting before sending means the first ping goes out one heartBeatTime after
                    // start; send errors are printed and the loop continues until cancelled.
                    delay(config.heartBeatTime)
                    try {
                        client.send("{\"type\":\"ping\"}")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
    }
}
