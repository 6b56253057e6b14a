/*
 * Handles the AGPS file download and then pushes the file to the connected device over BLE. On
 * error it dismisses the popup and clears the syncing flag through AGPSInitializer. On success it
 * resets the popup to a syncing message at 0% and picks the send path from BleCache.mAGpsType.
 */
package com.telnevio.smartv3.initializer

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.DialFileHelper
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.telnevio.androidnetworklib.method.HttpProgressCallback
import com.telnevio.smartv3.R
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector

/**
 * AGPSSyncCallback: AGPS 同步回调
 */
internal class AGPSSyncCallback : HttpProgressCallback<String>() {
    override fun handleError(errorMsg: String) {
        AppLogger.log("AGPS syncAGPS -> handleError $errorMsg")
        AGPSInitializer.getPopupWindow()?.dismiss()
        AGPSInitializer.setSyncingFor(false)
    }

    /**
     * Empty, so download progress is not shown in the popup.
     */
    override fun handleProgress(progress: Int) {
    }

    /**
     * The file sent is read from SdkBootstrap.agpsFile, not from the download string.
     */
    override fun handleResponse(download: String?) {
        AppLogger.log("AGPS syncAGPS -> send AGPS file")
        AGPSInitializer.getPopupWindow()?.apply {
            setMessageResId(R.string.syncing)
            setProgress(0)
        }
        // Type 7 goes through the EPO2 sender; every other type is streamed under the key from
        // getSyncBleKeyFor().
        if (BleCache.mAGpsType == 7){
            AGPSInitializer.sendEpo2FileViaInstance(DialFileHelper.getFile(SdkBootstrap.agpsFile))
        }else{
            BleConnector.sendStream(AGPSInitializer.getSyncBleKeyFor(), DialFileHelper.getFile(SdkBootstrap.agpsFile))
        }
    }
}
