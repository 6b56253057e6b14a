/*
 * Nested classes handle replies to an auth-key network request and BLE scan events for a
 * device-setup screen. GoMoreAuthKeyListener turns a parsed reply or a network error into calls on
 * a ResponseHandler. GoMoreAuthKeyCallback passes the reply through NetWorkUtils checks and
 * dismisses the loading popup. RssiDeviceFilter and ScanResultListener read and write state held
 * by the activity: the signal threshold, the name filter, the failure counts, and the found-device
 * list and its views. When a scan ends in auto mode, the listener either searches again or starts
 * setup on the devices it found.
 */
package com.telnevio.smartv3.ui.me

import android.app.Activity
import android.os.Handler
import android.text.TextUtils
import android.view.View
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.BleDeviceFilter
import com.android.mltcode.paycertificationapi.BleScanListener
import com.android.mltcode.paycertificationapi.DeviceNameMatcher
import com.android.mltcode.paycertificationapi.DeviceSetRecord
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.android.mltcode.paycertificationapi.SpStore
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.brinomex.baseble.scanner.BleDevice
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.R
import com.telnevio.smartv3.network.NetWorkUtils

class DeveloperGoMoreSetStartActivity {
    class GoMoreAuthKeyListener(private val callback: ResponseHandler<Response<JsonObject>>) : ParsedRequestListener<Response<JsonObject>> {
        override fun onResponse(response: Response<JsonObject>) {
            callback.handleResponse(response)
        }

        override fun onError(error: ANError?) {
            LogUtils.d("errorCode:${error?.errorCode}, errorBody:${error?.errorBody}, ${error?.errorDetail}")
            val response = error?.getErrorAsObject(Response::class.java)
            // The code comes from the error body when it parses as a Response, otherwise from the
            // network error code; if error itself is null, the code is null and the string "null"
            // is passed on.
            val code = if (response != null) response.code else error?.errorCode
            callback.handleError(code.toString())
        }
    }

    /**
     * Wraps an outer handler, so NetWorkUtils decides whether the reply counts as success before
     * the outer handler sees it.
     */
    class GoMoreAuthKeyCallback(private val activity: Activity, private val callback: ResponseHandler<Response<JsonObject>>, private val popup: LoadPopup?) : ResponseHandler<Response<JsonObject>> {
        override fun handleResponse(responseData: Response<JsonObject>?) {
            var data = responseData

            LogUtils.d("responseData${data}")
            if (data == null) {
                // A null reply is replaced by a Response with code -1000, so responseWhenCheck
                // always receives an object.
                data = Response()
                data.code = -1000
            }
            NetWorkUtils.responseWhenCheck(activity, data, callback)
            popup?.dismiss()
        }

        override fun handleError(errorMsg: String) {
            NetWorkUtils.errorData(errorMsg, callback, popup)
        }
    }

    class RssiDeviceFilter(val activity: DeveloperGoMoreSetStartActivity) : BleDeviceFilter {
        override fun matches(scanResult: BleDevice): Boolean {
          // The threshold is negated and the comparison is strict: with rssi 70, a device at -65
          // passes, but devices at -70 and -75 are rejected.
          return  scanResult.mRssi > -activity.rssi
        }
    }

    class ScanResultListener(private val activity: DeveloperGoMoreSetStartActivity) : BleScanListener {
        class RssiComparator : Comparator<BleDevice> {
            /**
             * Negating both values sorts by descending signal, so -40 comes before -60; a null
             * argument throws.
             */
            override fun compare(o1: BleDevice?, o2: BleDevice?): Int = compareValues(-o1!!.mRssi, -o2!!.mRssi)
        }

        override fun onScanFinished() {
        }

        override fun onDeviceFound(scanResult: BleDevice) {
            // Repeated reports of a device already in the list are ignored, based on BleDevice
            // equality.
            if (activity.mList.contains(scanResult)) return
            scanResult.apply {
                // An empty filterName accepts every device; otherwise the prefix matched from the
                // device name must equal it.
                if (TextUtils.isEmpty(activity.filterName) || DeviceNameMatcher.matchKnownPrefix(mName) == activity.filterName) {

                    val address = scanResult.mBluetoothDevice.address
                    // A missing entry counts as 0 failures; devices with 8 or more recorded
                    // failures are skipped.
                    if ((activity.mConnectedFailMap[address] ?: 0) >= 8) {
                        AppLogger.log("${activity.TAG} $address When the connection times out, skip first")
                        return
                    }
                    // Devices already set successfully are stored as JSON under the record class name
                    val defaultRecord = DeviceSetRecord()
                    // When parsing yields null, the empty default record is used, so no address
                    // counts as already set.
                    val savedRecord = Gson().fromJson(SpStore.userSp.getString(DeviceSetRecord::class.java.name), DeviceSetRecord::class.java)
                    if (!(savedRecord ?: defaultRecord).list.contains(address)) {

                        activity.mList.add(scanResult)
                        // The list is sorted again after each add to keep the strongest device
                        // first, then the count text and the adapter are refreshed.
                        if (activity.mList.size > 1) activity.mList.sortWith(RssiComparator())
                        activity.tvSearchNumber.text = activity.getString(R.string.device_found, activity.mList.size)
                        activity.mListAdapter.notifyDataSetChanged()
                    }else{
                        AppLogger.log("${activity.TAG} $address The operation was successful")

                    }
                }
            }

        }

        override fun onScanStateChanged(scanning: Boolean) {
            if (scanning) {
                activity.btStartSet.visibility = View.GONE
            } else {
                if (activity.isAutoSet) {
                    activity.btStartSet.visibility = View.GONE
                    if (activity.mList.isEmpty()) {
                        AppLogger.log("${activity.TAG} The search is empty, try again later")
                        // In auto mode an empty result makes it search again after 2000 ms; this
                        // repeats until a scan finds a device.
                        Handler().postDelayed({ startSearchFromEditText(activity) }, 2000)
                    } else {
                        // Setup starts with the old-name field, the same field the retry search
                        // uses.
                        activity.startSet(activity.etOldBleName)
                    }
                } else {
                    // In manual mode the button is shown only after the scan ends, so the user
                    // starts setup.
                    activity.btStartSet.visibility = View.VISIBLE
                }
            }
        }

        companion object {
            fun startSearchFromEditText(activity: DeveloperGoMoreSetStartActivity) {
                activity.startSearch(activity.etOldBleName)
            }

        }
    }

}
