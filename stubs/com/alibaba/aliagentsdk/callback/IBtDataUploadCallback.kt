package com.alibaba.aliagentsdk.callback

/** Part of the stand-in for the Alipay device SDK (see AliAgentSdk): the watch's data for the agent. */
interface IBtDataUploadCallback {
    fun onDataUpload(bytes: ByteArray)
}
