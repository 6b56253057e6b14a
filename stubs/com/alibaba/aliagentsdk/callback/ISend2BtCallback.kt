package com.alibaba.aliagentsdk.callback

/** Part of the stand-in for the Alipay device SDK (see AliAgentSdk): whether data went to the watch. */
interface ISend2BtCallback {
    fun onSendSuccess()
    fun onSendFailed(msg: String, code: Int)
}
