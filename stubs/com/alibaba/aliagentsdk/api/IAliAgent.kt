package com.alibaba.aliagentsdk.api

import com.alibaba.aliagentsdk.callback.IConnectCallback
import com.alibaba.aliagentsdk.callback.IFgsStateCheckCallback

/** Part of the stand-in for the Alipay device SDK (see AliAgentSdk): the agent that activates the watch. */
interface IAliAgent {
    fun customBtImpl(transport: IJustDataTransportAliBt)
    fun setLpConnectedCallback(callback: IConnectCallback)
    fun checkFgsState(callback: IFgsStateCheckCallback)
    fun connectLp()
    fun disconnectLp()
}
