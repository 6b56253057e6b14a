/*
 * Callback for a watch face download. On error it deletes the file, marks the fragment's sync
 * status FAILED, relabels the button and shows error message 1. On success it reports the download
 * with the saved file size, relabels the button as syncing and hands off to the fragment's
 * sendDial. Progress updates are ignored.
 */
package com.telnevio.smartv3.ui.device.dialpay.fragment

import com.android.mltcode.paycertificationapi.ErrorMessageProvider
import com.android.mltcode.paycertificationapi.AppLogger
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.androidnetworklib.method.HttpProgressCallback
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.StatManager
import com.telnevio.smartv3.model.SyncStatus
import com.telnevio.smartv3.model.WatchFaceCategoryV2
import com.telnevio.smartv3.view.ProgressButtonV2
import java.io.File

    internal class PayOnlineMoveFragmentSyncDialCallback constructor(
        val item: WatchFaceCategoryV2,
        val file: File,
        val progressButton: ProgressButtonV2,
        private val fragment: PayOnlineMoveFragment
    ) : HttpProgressCallback<String>() {
        override fun handleError(error: String) {
            // Removes whatever was written, so a failed download leaves no partial file at this
            // path.
            FileUtils.delete(file)
            fragment.mCurSyncStatus = SyncStatus.FAILED
            progressButton.setTextResource(R.string.sync_failed)
            ToastUtils.showLong(
                ErrorMessageProvider.getMessage(1)
            )
        }

        override fun handleProgress(progress: Int) {}
        override fun handleResponse(t: String?) {
            AppLogger.log("syncDial -> dial try get from net")
            // The size comes from the file on disk, so the report carries the bytes actually
            // saved.
            StatManager.reportDialDownload(item.binUrl, FileUtils.getLength(file), 0, item.id)
            progressButton.setTextResource(R.string.syncing)
            fragment.sendDial()
        }
    }
