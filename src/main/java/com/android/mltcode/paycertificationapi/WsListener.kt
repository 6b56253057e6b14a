package com.android.mltcode.paycertificationapi

import okhttp3.Response
import okio.ByteString

/**
 * What a WsManager's socket reports; onReconnect before each new attempt after a failure.
 */
interface WsListener {
    fun onOpen(response: Response)
    fun onMessage(text: String)
    fun onMessage(bytes: ByteString)
    fun onReconnect()
    fun onClosing(code: Int, reason: String)
    fun onClosed(code: Int, reason: String)
    fun onFailure(t: Throwable, response: Response?)
}
