/*
 * Reacts to MusicTransferManager transfer events by updating EBookManagerActivity's task panel,
 * loading indicator and file list. After each finished file, it restarts the transfer machinery if
 * no files are listed. Otherwise it refreshes the listing by paging or by browsing to the music
 * folder. It then removes any cached file.
 */
package com.telnevio.smartv3.ui.device

import android.view.View
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.TransferFile
import com.blankj.utilcode.util.ToastUtils
import com.jieli.jl_filebrowse.FileBrowseManager
import com.telnevio.smartv3.R

class EBookTransferCallback(private val activity: EBookManagerActivity) :
    MusicTransferManager.TransferCallback {
    override fun onTransferReady(index: Int) {
        super.onTransferReady(index)
        // The loading indicator stays visible until the manager reports the whole task ready, not
        // just this index.
        if (MusicTransferManager.isTaskReady()) {
            activity.dismissLoading()
        }
    }

    override fun onTransferCancel(index: Int) {
        activity.taskPanel.visibility = View.GONE
    }

    /**
     * index points into transferList(). The toast shows the title, then the code and
     * message.
     */
    override fun onTransferFailed(index: Int, code: Int, message: String) {
        // Swaps Cancel for Retry and zeroes the progress bar so the panel shows the failed state.
        activity.tvCancel.visibility = View.GONE
        activity.tvRetry.visibility = View.VISIBLE
        activity.tvProgressTip.setText(R.string.ebook_transfer_task_failed_tip)
        activity.pbProgress.progress = 0
        val transferFile: TransferFile = MusicTransferManager.transferList().get(index)
        ToastUtils.showLong(transferFile.title + '\n' + code + ':' + message)
    }

    override fun onFileTransferFinish(index: Int, success: Boolean) {
        if (success) {
            activity.taskPanel.visibility = View.GONE
            activity.getSDCardInfo()
        }
        AppLogger.d(activity.TAG + " onFileTransferFinish")
        // With an empty list, the observer is detached while the manager is reset and
        // re-initialised. It is then attached again before loading is shown and the transfer
        // restarted.
        if (activity.mFiles.size == 0) {
            FileBrowseManager.getInstance().removeFileObserver(activity.mFileObserver)
            MusicTransferManager.reset()
            MusicTransferManager.init(activity.application)
            FileBrowseManager.getInstance().addFileObserver(activity.mFileObserver)
            activity.showLoading(false)
            MusicTransferManager.startTransfer()
        } else {
            // onFileReceiverSize is the size of the last batch before filtering: a batch of 31
            // entries pages with loadMore, while 30 or fewer re-browses the music folder.
            if (activity.onFileReceiverSize > 30) {
                activity.loadMore(activity.mSDCardBean)
            } else {
                activity.browToDir(activity.mSDCardBean, "music")
            }
        }
        // The cached file is deleted whether or not the transfer succeeded.
        if (activity.cacheFile != null) {
            activity.cacheFile?.delete()
            activity.cacheFile = null
        }
    }

    override fun onTransferProgress(index: Int, progress: Int) {
        activity.refreshTaskPanel(index, progress)
    }

    override fun onTransferStart(index: Int) {
        // A start reuses the progress path with 0 so the panel resets for the new index.
        activity.refreshTaskPanel(index, 0)
    }
}
