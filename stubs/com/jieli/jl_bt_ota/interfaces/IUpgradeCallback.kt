package com.jieli.jl_bt_ota.interfaces

import com.jieli.jl_bt_ota.model.base.BaseError

/**
 * Stand-in for JieLi's OTA library (jl_bt_ota): the progress of one update. onProgress type 0 is
 * the check of the file, 1 the transfer; progress is a percentage.
 */
interface IUpgradeCallback {
    fun onStartOTA()
    fun onNeedReconnect(address: String, isScanDeviceBeforeReconnect: Boolean)
    fun onProgress(type: Int, progress: Float)
    fun onStopOTA()
    fun onCancelOTA()
    fun onError(error: BaseError)
}
