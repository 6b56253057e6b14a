/*
 * Shows the watch faces for the device identified by mArg1. The list is cached as JSON under a key
 * built from mArg1 and the array class name. initAdapterList first shows the cached list, then
 * fetches from the network, filters and saves the result under the same key, and shows the list
 * again.
 */
package com.telnevio.smartv3.ui.device.dial

import androidx.appcompat.app.AppCompatActivity
import com.android.mltcode.paycertificationapi.SpStore
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.telnevio.smartv3.biz.DeviceInfoChecker
import com.telnevio.smartv3.biz.WatchFaceManager
import com.telnevio.smartv3.model.WatchFaceCategoryV2
import com.telnevio.smartv3.model.WatchFaceInfo
import android.view.View

class DialOnlineV2Fragment : DialOnlineFragment() {
    private fun showList() {
        // With mArg1 = 5 the key is "WATCHFACE_LIST_5_" followed by the JVM array class name of
        // WatchFaceInfo.
        val infos = Gson().fromJson(
            SpStore.deviceSp.getString("WATCHFACE_LIST_$mArg1" + "_" + Array<WatchFaceInfo>::class.java.name),
            Array<WatchFaceInfo>::class.java
        )
        LogUtils.d("list -> ${infos?.size}")
        if (infos != null && infos.isNotEmpty()) {
            recyclerView.visibility = View.VISIBLE
            tvView.visibility = View.GONE
            mList.clear()
            mList.addAll(infos.toList())
            mRecyclerAdapter.notifyDataSetChanged()
        } else {
            recyclerView.visibility = View.GONE
            tvView.visibility = View.VISIBLE
            DeviceInfoChecker.checkDeviceInfo()
        }
    }

    override fun initAdapterList() {
        showList()
        WatchFaceManager.fetchWatchFaces("$mArg1", mActivity as AppCompatActivity) { list: Array<WatchFaceCategoryV2>? ->
            if (list != null) {
                val newList = mutableListOf<WatchFaceInfo>()
                for (it in list) {
                    // Entries whose memberAttr is "1" are left out.
                    if (it.memberAttr != "1") {
                        newList.add(WatchFaceInfo(it.id, it.previewUrl, it.binUrl))
                    }
                }
                // Reverses the order, so fetched [A, B, C] with B excluded is saved as [C, A].
                newList.reverse()
                SpStore.deviceSp.put("WATCHFACE_LIST_$mArg1" + "_" + Array<WatchFaceInfo>::class.java.name, Gson().toJson(newList.toTypedArray()), false)
                showList()
            }
        }
    }
}
