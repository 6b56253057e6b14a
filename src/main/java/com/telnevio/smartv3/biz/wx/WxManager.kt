package com.telnevio.smartv3.biz.wx

import com.android.mltcode.paycertificationapi.WsManager

/**
 * The WeChat bridge: the watch's WeChat messages relayed through the bridge's web service. While
 * its websocket ([wsManager]) is connected, WeChat messages reach the watch through it, so the
 * notification listener does not forward WeChat's phone notifications.
 */
object WxManager {

    /** The websocket of the bridge's message service, while one is open. */
    var wsManager: WsManager? = null

    private var sequence = 0

    fun isWsConnected(): Boolean = wsManager?.isWsConnected == true

    /** 0 to 999 in turn: added to a time in seconds × 1000, it tells messages of one second apart. */
    @Synchronized
    fun nextSequence(): Int = sequence.also { sequence = (sequence + 1) % 1000 }
}
