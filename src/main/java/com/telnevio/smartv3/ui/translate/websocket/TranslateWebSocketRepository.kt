/*
 * Wraps a WebSocket client so callers can connect, disconnect and read parsed messages. A
 * coroutine in the given scope watches the client's connection state: it starts the heartbeat on
 * connect, and on error it stops the heartbeat and reconnects with the last request passed to
 * connect. close cancels that shared scope.
 */
package com.telnevio.smartv3.ui.translate.websocket

import com.android.mltcode.paycertificationapi.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import com.android.mltcode.paycertificationapi.WebSocketClient
import com.android.mltcode.paycertificationapi.WebSocketMessageParser
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.shareIn
import com.telnevio.smartv3.util.websocket.ConnectionState
import com.telnevio.smartv3.util.websocket.WebSocketConnectManager
import com.telnevio.smartv3.util.websocket.data.WebSocketMessage
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.mapNotNull
import okhttp3.Request

class TranslateWebSocketRepository(
    private val scope: CoroutineScope,
    val client: WebSocketClient,
    private val connectManager: WebSocketConnectManager?,
) {

    /**
     * Set only by connect. The error handler checks isInitialized because an error can arrive
     * before any connect, and then no reconnect is tried.
     */
    private lateinit var lastRequest: Request


    val connectionState: StateFlow<ConnectionState>
        get() = client.connectionState

    /**
     * Text the parser maps to null is dropped. With replay 0, a late subscriber sees only later
     * messages, and the upstream runs only while someone collects.
     */
    val messages: Flow<WebSocketMessage> = client.textMessages
        .mapNotNull { text -> WebSocketMessageParser.parseMessage(text) }
        .shareIn(scope, started = SharingStarted.WhileSubscribed(), replay = 0)

    init {
        // Drives heartbeat and reconnection from the client's connection state
        scope.launch(CoroutineDispatchers.unconfinedDispatcher) {
            client.connectionState.collect { state ->
                when (state) {
                    is ConnectionState.Error -> {
                        connectManager?.stopHeartBeat()
                        if (::lastRequest.isInitialized) {
                            connectManager?.reconnect(lastRequest)
                        }
                    }
                    is ConnectionState.Connected -> connectManager?.startHeartBeat(scope)
                    else -> {}
                }
            }
        }
    }

    fun connect(request: Request) {
        lastRequest = request
        client.connect(request)
    }

    fun disconnect() = client.disconnect()

    fun close() {
        disconnect()
        // Cancelling the scope also ends the state watcher and the shared message flow, so this
        // instance no longer reacts to a later connection.
        scope.cancel()
    }
}
