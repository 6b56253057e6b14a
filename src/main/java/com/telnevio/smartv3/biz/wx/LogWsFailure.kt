/*
 * Writes one log line for a websocket failure, recording whether NetworkUtils reports the network
 * as available at that moment.
 */
package com.telnevio.smartv3.biz.wx

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.CoroutineScope
import com.blankj.utilcode.util.NetworkUtils

internal fun CoroutineScope.logWsFailure() {
    AppLogger.log("WxManager WsStatusListener onFailure  NetworkUtils.isAvailable() = ${NetworkUtils.isAvailable()}")
}
