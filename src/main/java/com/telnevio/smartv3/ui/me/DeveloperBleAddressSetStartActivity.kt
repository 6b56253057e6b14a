package com.telnevio.smartv3.ui.me

import android.app.Activity
import android.os.Handler
import android.view.View
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.BleScanListener
import com.android.mltcode.paycertificationapi.DeviceFilter
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.MacOtaToolsResult
import com.android.mltcode.paycertificationapi.ResultCallback
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.brinomex.baseble.scanner.BleDevice
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.R
import com.telnevio.smartv3.network.NetWorkUtils

class DeveloperBleAddressSetStartActivity {

    class MacOtaToolsFindHandler(
        private val activity: Activity?,
        private val callback: ResultCallback<Response<MacOtaToolsResult>>?,
        private val window: LoadPopup?
    ) : ResultCallback<Response<MacOtaToolsResult>> {
        override fun handleError(error: String) {
            NetWorkUtils.errorData(error, callback, window)
        }

        override fun handleResponse(responseData: Response<MacOtaToolsResult>?) {
            LogUtils.d("responseData$responseData")
            val clone: Response<MacOtaToolsResult> = responseData ?: Response()
            if (responseData == null)
                // A null response becomes an empty Response with code -1000, so responseWhenCheck
                // always gets a non-null value.
                clone.setCode(- 1000)
            NetWorkUtils.responseWhenCheck(activity, clone, callback)
            // The popup is dismissed only after the response has been passed on.
            window?.dismiss()
        }
    }

    class MacOtaToolsFindListener(private val callback: ResultCallback<Response<MacOtaToolsResult>>) :
        ParsedRequestListener<Response<MacOtaToolsResult>> {
        override fun onResponse(response: Response<MacOtaToolsResult>) {
            callback.handleResponse(response);
        }

        override fun onError(error: ANError?) {
            LogUtils.d("errorCode:${error?.errorCode}, errorBody:${error?.errorBody}, ${error?.errorDetail}")
            val errorResponseBody: Response<*>? =
                error?.getErrorAsObject(Response::class.java)
            val code =
                if (error != null && errorResponseBody != null) errorResponseBody.code else error?.errorCode
            callback.handleError(code.toString())
        }
    }

    /**
     * Scan callback.
     */
    class BleScanCallback(private val activity: DeveloperBleAddressSetStartActivity) :
        BleScanListener {

        override fun onDeviceFound(device: BleDevice) {
            // Devices already listed are skipped, by BleDevice equality, so a repeated report
            // neither duplicates an entry nor re-sorts.
            if (activity.mList.contains(device)) return
            activity.mList.add(device)
            if (activity.mList.size > 1) {
                activity.mList.sortWith(RssiComparator())
            }
            activity.tvSearchNumber.text =
                activity.getString(R.string.device_found, activity.mList.size)
            activity.mListAdapter.notifyDataSetChanged()
        }

        override fun onScanFinished() {}
        override fun onScanStateChanged(scanning: Boolean) {
            if (scanning) {
                activity.btStartSet.visibility = View.GONE
            } else {

                if (activity.isAutoSet) {
                    activity.btStartSet.visibility = View.GONE
                    if (activity.mList.isEmpty()) {
                        // In auto mode an empty result schedules a rescan 2000 ms later. This
                        // repeats every time a scan ends with no devices.
                        Handler().postDelayed({
                            searchOldBleName(activity)
                        }, 2000)
                    } else {
                        // Auto mode starts setting as soon as a scan ends with at least one
                        // device, without showing the button.
                        activity.startSet(activity.etOldBleName)
                    }
                } else {
                    activity.btStartSet.visibility = View.VISIBLE
                }
            }
        }

        /** Orders devices by signal strength, strongest first. */
        class RssiComparator : Comparator<BleDevice?> {
            override fun compare(d1: BleDevice?, d2: BleDevice?): Int {
                // Negating both RSSI values sorts strongest first: -40 and -70 become 40 and 70,
                // so -40 comes first. A null device throws.
                return (-d1!!.mRssi).compareTo(-d2!!.mRssi)
            }
        }

        companion object {
            fun searchOldBleName(activity: DeveloperBleAddressSetStartActivity) {
                val oldBleName = activity.etOldBleName
                activity.startSearch(oldBleName)
            }
        }
    }

    /**
     * Accepts devices above the signal threshold; when a target name is set, the name must
     * also match and the device must have failed to connect fewer than 8 times.
     */
    class ScanFilter(private val activity: DeveloperBleAddressSetStartActivity) : DeviceFilter {
        override fun matches(device: BleDevice): Boolean {
            val bleNameStr =
                SpStore.developerSp.getString("DEVELOPER_UPDATE_BLE_NAME", "")
            if (bleNameStr.isEmpty()) {
                // The signal must be strictly above the threshold, which defaults to -60. A device
                // at exactly -60 is rejected.
                return device.mRssi > SpStore.developerSp.getInt("DEVELOPER_SIGNAL_VALUE", -60)
            } else if (device.mRssi > SpStore.developerSp.getInt(
                    "DEVELOPER_SIGNAL_VALUE",
                    -60
                ) && DeviceStatus.matchKnownPrefix(device.mName) == SpStore.developerSp.getString(
                    "DEVELOPER_UPDATE_BLE_NAME", ""
                ) && (activity.mConnectedFailMap[activity.deviceAddress] ?: 0) < 8
            ) {
                return true
            }

            return false
        }

    }
}
