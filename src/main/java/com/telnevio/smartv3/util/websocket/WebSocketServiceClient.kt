/*
 * Wraps an OkHttp WebSocket behind WebSocketClient, publishing connection status as a StateFlow
 * and incoming text and binary frames as shared flows. connect tears down any held socket, marks
 * Connecting and opens a new socket whose listener moves the state on and forwards frames. One
 * socket is held at a time; close and failure callbacks from a socket other than the held one are
 * ignored unless none is held. Sends with no socket are dropped silently.
 */
package com.telnevio.smartv3.util.websocket

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.CoroutineDispatchers
import com.android.mltcode.paycertificationapi.WebSocketClient
import com.android.mltcode.paycertificationapi.WebSocketConstants
import com.telnevio.androidnetworklib.BaseUrlOverride
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

class WebSocketServiceClient  : WebSocketClient {

    private var socket: WebSocket? = null
    private val okHttpClient = OkHttpClient.Builder().addInterceptor(BaseUrlOverride()).build()

    private var scope =
        CoroutineScope(CoroutineDispatchers.unconfinedDispatcher)

    private val state = MutableStateFlow<ConnectionState>(ConnectionState.Disconnected)
    override val connectionState = state.asStateFlow()

    /**
     * Holds up to 64 frames beyond what collectors have taken; once full, emit suspends, and with
     * no collectors a frame is simply discarded.
     */
    private val mutableTextMessages = MutableSharedFlow<String>(extraBufferCapacity = 64)
    override val textMessages = mutableTextMessages.asSharedFlow()

    private val mutableBytesMessages = MutableSharedFlow<ByteString>(extraBufferCapacity = 64)
    override val bytesMessages = mutableBytesMessages.asSharedFlow()


    override fun send(text: String) {
        // Before connect or after disconnect socket is null, so the frame is dropped without an
        // error.
        socket?.send(text)
    }

    override fun send(bytes: ByteArray) {
        socket?.send(ByteString.of(*bytes))
    }

    override fun disconnect() {
        socket?.close(WebSocketConstants.CloseCode.NORMAL_CLOSURE, "Client disconnect")
        socket = null
        // Set even when nothing was open, so disconnect always ends in Disconnected; socket is
        // nulled first, so the later onClosed for it also passes the null check.
        state.value = ConnectionState.Disconnected
    }

    override fun connect(request: Request) {
        disconnect()
        state.value = ConnectionState.Connecting
        try {
            // newWebSocket returns at once and the handshake runs in the background, so state
            // stays Connecting until onOpen or onFailure runs.
            socket = okHttpClient.newWebSocket(request, createListener())
        } catch (e: Exception) {
            e.printStackTrace()
            state.value = ConnectionState.Error(e)
        }
    }

     fun createListener(): WebSocketListener {
        return object : WebSocketListener() {

            override fun onMessage(webSocket: WebSocket, text: String) {
                // Emitting in a launched coroutine keeps this callback from waiting on collectors;
                // starting it undispatched keeps the messages in arrival order.
                scope.launch(CoroutineDispatchers.ioDispatcher, CoroutineStart.UNDISPATCHED) {
                    mutableTextMessages.emit(text)
                }
            }

            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                scope.launch(CoroutineDispatchers.ioDispatcher, CoroutineStart.UNDISPATCHED) {
                    mutableBytesMessages.emit(bytes)
                }
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                // Identity comparison keeps a late close from a socket that connect already
                // replaced from overwriting the new socket's state.
                if (socket == null || webSocket === socket) state.value = ConnectionState.Disconnected
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                if (socket == null || webSocket === socket) state.value = ConnectionState.Error(t)
            }

            override fun onOpen(webSocket: WebSocket, response: Response) {
                AppLogger.log("onOpen:$response")
                state.value = ConnectionState.Connected
            }
        }
    }
}
