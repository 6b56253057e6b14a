/*
 * Fragment variant that caches the watch face list per mArg1 in device storage as Gson JSON.
 * initAdapterList shows the cached list right away, then fetches fresh data; a non-null result
 * overwrites the cache and is shown again. showList is the one place that decodes the cache and
 * switches between the list and the empty view.
 */
package com.telnevio.smartv3.ui.device.dialpay.fragment

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.android.mltcode.paycertificationapi.SpStore
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.telnevio.smartv3.biz.DeviceInfoChecker
import com.telnevio.smartv3.biz.WatchFaceManager
import com.telnevio.smartv3.model.WatchFaceCategoryV2

class PayOnlineMoveV2Fragment : PayOnlineMoveFragment() {
    override fun initAdapterList() {
        showList()
        WatchFaceManager.fetchWatchFaces(
            mArg1.toString(), mActivity as AppCompatActivity
        ) {
            if (it != null) {
                // The key joins mArg1 with the array class name, giving each mArg1 its own entry;
                // showList must build the identical key to read it back.
                SpStore.getDeviceSp().put(
                    "WATCHFACE_LIST_V2_$mArg1" + "_" + Array<WatchFaceCategoryV2>::class.java.name,
                    Gson().toJson(it),
                    false
                )
                showList()
            }
        }
    }

    private fun showList() {
        val json =
            SpStore.getDeviceSp().getString("WATCHFACE_LIST_V2_$mArg1" + "_" + Array<WatchFaceCategoryV2>::class.java.name)
        // A missing entry decodes to null, which the check below treats like an empty list.
        val list = Gson().fromJson(json, Array<WatchFaceCategoryV2>::class.java)
        LogUtils.d("list -> ${list?.size}")
        if (list != null && list.isNotEmpty()) {
            recyclerView.visibility = View.VISIBLE
            tvView.visibility = View.GONE
            mList.clear()
            mList.addAll(list.toList())
            mRecyclerAdapter.notifyDataSetChanged()
        } else {
            recyclerView.visibility = View.GONE
            tvView.visibility = View.VISIBLE
            // With nothing cached, tvView is shown instead of the list and a device info check is
            // triggered.
            DeviceInfoChecker.checkDeviceInfo()
        }
    }
}
