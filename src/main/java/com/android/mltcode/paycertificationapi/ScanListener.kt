package com.android.mltcode.paycertificationapi

/** A scan listener in the form with onScanStart; the end of a scan needs no answer. */
interface ScanListener : BleScanListener {
    fun onScanStart()

    override fun onScanFinished() {}
}
