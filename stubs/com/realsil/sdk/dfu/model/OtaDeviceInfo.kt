package com.realsil.sdk.dfu.model

/** Stand-in for Realtek's DFU library: the watch in update mode the adapter is connected to. */
class OtaDeviceInfo(val address: String) {
    override fun toString() = "OtaDeviceInfo(address=$address)"
}
