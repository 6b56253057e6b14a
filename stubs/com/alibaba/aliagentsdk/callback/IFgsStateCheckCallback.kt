package com.alibaba.aliagentsdk.callback

/** Part of the stand-in for the Alipay device SDK (see AliAgentSdk): the check before linking. */
interface IFgsStateCheckCallback {
    fun onFgsCheckSuccess()
    fun onFgsCheckError(msg: String, code: Int)
}
