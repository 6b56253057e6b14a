/*
 * Handles the result of the dial download request for one item. On success it reports a sync
 * start, shows the syncing label and hands off to the fragment's sendDial. On error it deletes the
 * file, marks the fragment's sync as failed and shows a failure label and toast.
 */
package com.telnevio.smartv3.ui.device.dialpay.fragment

import com.android.mltcode.paycertificationapi.Logger2
import com.android.mltcode.paycertificationapi.SyncErrors
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.androidnetworklib.method.HttpProgressCallback
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.StatManager
import com.telnevio.smartv3.model.SyncStatus
import com.telnevio.smartv3.model.WatchFaceCategoryV2
import com.telnevio.smartv3.view.ProgressButtonV2
import java.io.File

class SyncDialCallback(
    private val item: WatchFaceCategoryV2,
    private val file: File,
    private val progressButton: ProgressButtonV2,
    private val fragment: PayOnlineMoveFragment,
) : HttpProgressCallback<String>() {
    override fun handleResponse(response: String) {
        Logger2.info("syncDial -> dial try get from net")
        // Reports the bin URL, the file's length read at this moment, 0 and the item id before
        // sendDial runs.
        StatManager.reportSyncStart(item.binUrl, FileUtils.getLength(file), 0, item.id)
        progressButton.setResourceText(R.string.syncing)
        fragment.sendDial()
    }

    override fun handleError(error: String) {
        // Removes the file so it does not stay on disk after the request fails.
        FileUtils.delete(file)
        fragment.mCurSyncStatus = SyncStatus.FAILED
        progressButton.setResourceText(R.string.sync_failed)
        ToastUtils.showLong(SyncErrors.messageFor(1))
    }

    /**
     * Progress updates are ignored, so the button shows no download progress.
     */
    override fun handleProgress(progress: Int) {}
}
