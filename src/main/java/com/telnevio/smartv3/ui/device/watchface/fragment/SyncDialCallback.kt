/*
 * Finishes a dial download. On error it deletes the bin and preview files, marks the sync as
 * FAILED and shows a message. On success it records the download, makes sure a preview file
 * exists, then calls the fragment's sendDial.
 */
package com.telnevio.smartv3.ui.device.watchface.fragment

import com.android.mltcode.paycertificationapi.AppResources
import com.android.mltcode.paycertificationapi.Logger2
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.androidnetworklib.method.HttpProgressCallback
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.StatManager
import com.telnevio.smartv3.model.SyncStatus
import com.telnevio.smartv3.model.WatchFaceCategoryV2
import com.telnevio.smartv3.view.ProgressButton
import java.io.File

class SyncDialCallback(private val category: WatchFaceCategoryV2,
                              private val binFile: File,
                              private val position: Int,
                              private val previewFile: File,
                              private val button: ProgressButton,
                              private val fragment: OnlineWatchFaceFragment) : HttpProgressCallback<String>() {
    override fun handleError(error: String) {
        // After a failed download, neither the bin nor its preview stays on disk.
        FileUtils.delete(binFile)
        FileUtils.delete(previewFile)
        fragment.mCurSyncStatus = SyncStatus.FAILED
        button.setTextResource(R.string.sync_failed)
        ToastUtils.showLong(AppResources.getString(1))
    }

    /**
     * Download progress is ignored, so the button changes only at the end.
     */
    override fun handleProgress(progress: Int) {
    }

    override fun handleResponse(response: String?) {
        Logger2.info("syncDial -> dial try get from net")
        StatManager.recordDownload(category.binUrl, FileUtils.getLength(binFile), position, category.id)
        // The preview is written only when absent. Its content is the previewUrl string, and false
        // means overwrite, not append.
        if (!FileUtils.isFileExists(previewFile)) {
            FileUtils.createOrExistsFile(previewFile)
            FileIOUtils.writeFileFromString(previewFile, category.previewUrl, false)
        }
        button.setTextResource(R.string.syncing)
        fragment.sendDial()
    }
}
