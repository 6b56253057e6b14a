package com.alibaba.aliagentsdk.api

import com.alibaba.aliagentsdk.callback.IBtDataUploadCallback
import com.alibaba.aliagentsdk.callback.ISend2BtCallback

/** Part of the stand-in for the Alipay device SDK (see AliAgentSdk): the app's link to the watch. */
interface IJustDataTransportAliBt {
    fun sendData(bytes: ByteArray, send2BtCallback: ISend2BtCallback?)
    fun setBtDataUploadCallback(iBtDataUploadCallback: IBtDataUploadCallback)
}
