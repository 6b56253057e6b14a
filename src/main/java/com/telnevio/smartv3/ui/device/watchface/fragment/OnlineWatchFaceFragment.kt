/*
 * Relays sync progress to the fragment. SyncProgressListener keeps the category and dial indices,
 * the button and the category, and on each progress report passes them, with the progress, to the
 * fragment's syncDial.
 */
package com.telnevio.smartv3.ui.device.watchface.fragment

import com.android.mltcode.paycertificationapi.ProgressListener
import com.telnevio.smartv3.model.OnlineWatchFaceV2
import com.telnevio.smartv3.model.WatchFaceCategoryV2
import com.telnevio.smartv3.view.ProgressButton

class OnlineWatchFaceFragment {
    class SyncProgressListener(private val fragment: OnlineWatchFaceFragment,
                               private val categoryIndex: Int,
                               private val dialIndex: Int,
                               private val button: ProgressButton,
                               private val category: WatchFaceCategoryV2,
                               private val dial: OnlineWatchFaceV2) : ProgressListener {
        override fun onProgress(progress: Int) {
            // The dial itself is not passed on; only its typeId, turned into an Int by toInt.
            fragment.syncDial(categoryIndex, dialIndex, progress, button, category, dial.typeId.toInt())
        }

    }
}
