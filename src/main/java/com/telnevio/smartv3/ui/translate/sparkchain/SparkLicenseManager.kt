package com.telnevio.smartv3.ui.translate.sparkchain

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.ResultCallback
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.util.getStringRes
import com.valrevia.smable3.component.BleCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The watch's licence for the on-phone SparkChain features (AI notes, interpretation): the app's
 * server tells whether the bound watch holds one (/sparkchain/license). Recording and
 * recognition run from a granted check until stop(); a refusal is shown.
 */
class SparkLicenseManager(private val scope: CoroutineScope) {
    private val tag = "SparkLicenseManager"

    private val mutableLicense = MutableStateFlow(false)
    val licenseState: StateFlow<Boolean> = mutableLicense.asStateFlow()
    val licenseFlow: Flow<Boolean> = licenseState

    private val recording = MutableStateFlow(false)

    /** True from a granted check until stop(). */
    fun recordingState(): Flow<Boolean> = recording.asStateFlow()

    fun checkDeviceLicense() {
        NetWorkUtils.post(LICENSE_URL, mapOf("mac" to BleCache.mBleAddress), object : ResultCallback<Boolean> {
            override fun handleResponse(licensed: Boolean?) {
                AppLogger.log("$tag license of ${BleCache.mBleAddress}: $licensed")
                mutableLicense.value = licensed == true
                recording.value = licensed == true
                if (licensed != true) showError()
            }

            override fun handleError(error: String) {
                AppLogger.log("$tag license check failed: $error")
                mutableLicense.value = false
                recording.value = false
                showError()
            }
        })
    }

    fun stop() {
        recording.value = false
    }

    fun showError() {
        ToastUtils.showLong(getStringRes(R.string.request_error))
    }

    companion object {
        const val LICENSE_URL = "/sparkchain/license"
    }
}
