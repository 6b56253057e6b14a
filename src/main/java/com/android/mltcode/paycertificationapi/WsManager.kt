/*
 * Wraps one OkHttp WebSocket behind a small send and close API and a plain listener. The builder's
 * settings are fixed when the manager is built, and the OkHttpClient is copied with its own ping
 * and compression settings. Callers set the listener and then call connect. socketListener updates
 * isOpen and forwards each event; on a failure it posts a retry on the main thread that calls
 * connect again. close stops both the socket and any retry still waiting.
 */
package com.android.mltcode.paycertificationapi

import android.content.Context
import android.os.Handler
import android.os.Looper
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import java.util.concurrent.TimeUnit

/**
 * One WebSocket on OkHttp, built with [Builder]: it connects to the URL with the headers given,
 * reports to its [WsListener] and, with reconnect on, tries again after a failure (1 s, doubling
 * up to 30 s) until closed.
 */
class WsManager private constructor(builder: Builder) {
    /**
     * Derived from the given client through newBuilder. A ping interval of 0 turns pings off, and
     * a compression threshold of Long.MAX_VALUE means no message is large enough to be compressed.
     */
    private val client: OkHttpClient
    private val url = builder.url
    private val headers = builder.headers
    private val reconnect = builder.reconnect
    private val handler = Handler(Looper.getMainLooper())
    private var listener: WsListener? = null
    private var webSocket: WebSocket? = null
    /**
     * Set by close and cleared by connect. It is checked when a failure schedules a retry and
     * again when that retry runs, so a close in between stops the reconnect.
     */
    private var closedByUser = false
    /**
     * Retry wait in milliseconds. It is reset to 1000 on open and doubled after each scheduled
     * retry: 1000, 2000, 4000, 8000, 16000, then 30000 (32000 capped) for every later retry.
     */
    private var retryDelay = 1000L

    /**
     * Written from OkHttp's socket callbacks and read by the senders.
     */
    @Volatile
    var isOpen = false
        private set

    /** Same as [isOpen], the name some callers use. */
    val isWsConnected get() = isOpen
    val isConnected get() = isOpen

    init {
        val base = builder.client ?: OkHttpClient()
        client = base.newBuilder()
            .pingInterval(if (builder.pingEnabled) 30L else 0L, TimeUnit.SECONDS)
            .apply { if (!builder.compression) minWebSocketMessageToCompress(Long.MAX_VALUE) }
            .build()
    }

    fun setListener(listener: WsListener?) {
        this.listener = listener
    }

    fun connect() {
        closedByUser = false
        val request = Request.Builder().url(url).apply {
            headers.forEach { (name, value) -> header(name, value) }
        }.build()
        // The new socket replaces the reference. The identity checks in the callbacks below let
        // only this socket clear isOpen.
        webSocket = client.newWebSocket(request, socketListener)
    }

    /**
     * Returns false when there is no socket or it is not open; otherwise it returns OkHttp's own
     * result for queueing the message.
     */
    fun sendText(text: String): Boolean = webSocket?.takeIf { isOpen }?.send(text) ?: false

    fun sendBytes(bytes: ByteString): Boolean = webSocket?.takeIf { isOpen }?.send(bytes) ?: false

    fun close() {
        // Flagged before anything else, and pending retries are then dropped, so no reconnect
        // follows this close.
        closedByUser = true
        handler.removeCallbacksAndMessages(null)
        isOpen = false
        webSocket?.close(WebSocketConstants.CloseCode.NORMAL_CLOSURE, "close")
        webSocket = null
    }

    private val socketListener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            isOpen = true
            retryDelay = 1000L
            listener?.onOpen(response)
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            listener?.onMessage(text)
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            listener?.onMessage(bytes)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            // A replaced socket that closes late leaves the current socket's state alone. Closing
            // back with the peer's code completes the close handshake.
            if (webSocket === this@WsManager.webSocket) isOpen = false
            listener?.onClosing(code, reason)
            webSocket.close(code, reason)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            if (webSocket === this@WsManager.webSocket) isOpen = false
            listener?.onClosed(code, reason)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            if (webSocket === this@WsManager.webSocket) isOpen = false
            listener?.onFailure(t, response)
            // Retries only when enabled and not closed by the user; the delay used is the one
            // before doubling.
            if (reconnect && !closedByUser) {
                handler.postDelayed({
                    if (!closedByUser) {
                        listener?.onReconnect()
                        connect()
                    }
                }, retryDelay)
                retryDelay = (retryDelay * 2).coerceAtMost(30_000L)
            }
        }
    }

    /**
     * Defaults: an empty URL, with reconnect, pings and compression all on.
     */
    class Builder(val context: Context) {
        internal var client: OkHttpClient? = null
        internal var url: String = ""
        internal var headers: Map<String, String> = emptyMap()
        internal var reconnect = true
        internal var pingEnabled = true
        internal var compression = true

        fun setClient(client: OkHttpClient) = apply { this.client = client }
        fun setUrl(url: String) = apply { this.url = url }
        fun setHeaders(headers: Map<String, String>) = apply { this.headers = headers }
        fun setReconnect(reconnect: Boolean) = apply { this.reconnect = reconnect }
        fun setPingEnabled(enabled: Boolean) = apply { pingEnabled = enabled }
        fun setCompression(enabled: Boolean) = apply { compression = enabled }
        fun build() = WsManager(this)
    }
}
