package com.alibaba.aliagentsdk.callback

/** Part of the stand-in for the Alipay device SDK (see AliAgentSdk): the IoT link's state. */
interface IConnectCallback {
    fun onIotConnected()
    fun onIotConnectFailure(msg: String, code: Int)
    fun onIotDisconnected()
}
