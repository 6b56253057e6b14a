package com.android.mltcode.paycertificationapi

import com.telnevio.smartv3.util.websocket.ConnectionState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import okhttp3.Request
import okio.ByteString

/** A websocket connection: its state, the text and binary frames received, and sending. */
interface WebSocketClient {
    val connectionState: StateFlow<ConnectionState>
    val textMessages: SharedFlow<String>
    val bytesMessages: SharedFlow<ByteString>

    fun send(text: String)
    fun send(bytes: ByteArray)
    fun connect(request: Request)
    fun disconnect()
}
