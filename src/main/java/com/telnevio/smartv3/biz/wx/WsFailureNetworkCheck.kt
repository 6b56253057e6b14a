/*
 * Only logs whether the network is available when the websocket fails.
 */
package com.telnevio.smartv3.biz.wx

import com.android.mltcode.paycertificationapi.Logger2
import com.blankj.utilcode.util.NetworkUtils

internal fun wsFailureNetworkCheck() {
    Logger2.log("WxManager WsStatusListener onFailure  NetworkUtils.isAvailable() = " + NetworkUtils.isAvailable())
}
