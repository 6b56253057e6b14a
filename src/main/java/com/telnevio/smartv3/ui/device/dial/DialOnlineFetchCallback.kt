/*
 * Handles the download of a watch face file for the online list. Progress updates are ignored. On
 * failure it removes the file, marks the fragment's sync as failed, updates the button and shows
 * an error toast. On success it records the download with the file's size and asks the fragment to
 * send the dial.
 */
package com.telnevio.smartv3.ui.device.dial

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

class DialOnlineFetchCallback(val info: WatchFaceInfo, val file: File, val button: ProgressButton, val fragment: DialOnlineFragment) : HttpProgressCallback<String>() {
    override fun handleProgress(progress: Int) {}

    override fun handleError(errorInfo: String) {
        // Deleting here means no incomplete file stays at that path.
        FileUtils.delete(file)
        fragment.mCurSyncStatus = SyncStatus.FAILED
        button.setTextRes(R.string.sync_failed)
        ToastUtils.showLong(ErrorMessageProvider.getErrorMessage(1))
    }

    override fun handleResponse(resString: String?) {
        AppLogger.log("syncDial -> dial try get from net")
        // The size is read from the downloaded file on disk.
        StatManager.recordDialDownload(info.binPath, FileUtils.getLength(file), 0, info.id)
        button.setTextRes(R.string.syncing)
        fragment.sendDial()
    }
}
