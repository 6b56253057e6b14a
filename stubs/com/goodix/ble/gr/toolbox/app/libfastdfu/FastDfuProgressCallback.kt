package com.goodix.ble.gr.toolbox.app.libfastdfu

/** Stand-in for Goodix's fast DFU library (not served by any registry): progress of one update. */
interface FastDfuProgressCallback {
    fun onDfuStart()
    fun onDfuErase(percent: Int)
    fun onDfuProgress(percent: Int)
    fun onDfuComplete()
    fun onDfuError(error: Int, errorType: String?, e: Error?)
}
