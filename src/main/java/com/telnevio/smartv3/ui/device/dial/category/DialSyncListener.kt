/*
 * Forwards the value chosen through an IntCallback to the fragment's syncDial, together with the
 * position, category index, button and face it was built for.
 */
package com.telnevio.smartv3.ui.device.dial.category

import com.android.mltcode.paycertificationapi.IntCallback
import com.telnevio.smartv3.model.WatchFaceCategory
import com.telnevio.smartv3.model.WatchFaceInfo
import com.telnevio.smartv3.view.ProgressButton

class DialSyncListener(
    private val fragment: DialCategoryFragment,
    private val position: Int,
    private val categoryIndex: Int,
    private val button: ProgressButton,
    private val info: WatchFaceInfo,
    private val category: WatchFaceCategory) : IntCallback {
    override fun onValue(value: Int) {
        // Only the category's type is passed on, not the category itself.
        fragment.syncDial(position, categoryIndex, value, button, info, category.type)
    }
}
