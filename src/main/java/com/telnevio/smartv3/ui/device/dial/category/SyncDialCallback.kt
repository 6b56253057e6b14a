/*
 * Handles the download of a dial file for the category fragment. On success it records a download
 * stat with the saved file's length, marks the button as syncing and hands off to the fragment's
 * sendDial. On failure it deletes both the file and the temporary file, sets the fragment's status
 * to FAILED, and shows the failure on the button and in a toast.
 */
package com.telnevio.smartv3.ui.device.dial.category

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.ErrorMessageProvider
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.androidnetworklib.method.HttpProgressCallback
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.StatManager
import com.telnevio.smartv3.model.SyncStatus
import com.telnevio.smartv3.model.WatchFaceInfo
import com.telnevio.smartv3.view.ProgressButton
import java.io.File

class SyncDialCallback(
    private val info: WatchFaceInfo,
    private val file: File,
    private val position: Int,
    private val button: ProgressButton,
    private val fragment: DialCategoryFragment,
    private val tempFile: File
) : HttpProgressCallback<String>() {
    override fun handleProgress(progress: Int) {
    }

    override fun handleResponse(response: String?) {
        AppLogger.log("syncDial -> dial try get from net")
        // The length is read from the file on disk at the moment the response arrives.
        StatManager.reportDialDownload(info.binPath, FileUtils.getLength(file), position, info.id)
        button.setTextResource(R.string.syncing)
        fragment.sendDial()
    }

    override fun handleError(error: String) {
        FileUtils.delete(file)
        FileUtils.delete(tempFile)
        fragment.mCurSyncStatus = SyncStatus.FAILED
        button.setTextResource(R.string.sync_failed)

        ToastUtils.showLong(ErrorMessageProvider.getMessage(1))
    }
}
