/*
 * Maps MusicTransferManager callbacks onto EBookManagerActivity's task panel, progress bar and
 * browse state. Refresh and progress events redraw the panel, while errors switch it to retry mode
 * and toast the failing file. On finish, the transfer manager is restarted when mFiles is empty;
 * otherwise browsing of the card continues. The activity's mFiles, onFileReceiverSize and
 * cacheFile steer what happens after a task ends.
 */
package com.telnevio.smartv3.ui.device

import android.view.View
import com.android.mltcode.paycertificationapi.Logger2
import com.blankj.utilcode.util.ToastUtils
import com.jieli.jl_filebrowse.FileBrowseManager
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.device.MusicTransferManager.TransferCallback

class TransferTaskListener(private val activity: EBookManagerActivity) : TransferCallback {

    override fun onTaskRefresh(totalSize: Int) {
        // totalSize goes where onTaskProgress passes an index, with progress 0.
        activity.refreshTaskPanel(totalSize, 0)
    }

    override fun onTaskError(index: Int, errorCode: Int, message: String) {
        activity.tvCancel.visibility = View.GONE
        activity.tvRetry.visibility = View.VISIBLE
        activity.tvProgressTip.setText(R.string.ebook_transfer_task_failed_tip)
        activity.pbProgress.progress = 0
        // index must be within MusicTransferManager.taskList(), otherwise this lookup throws
        // before the toast appears.
        val file = MusicTransferManager.taskList()[index]
        ToastUtils.showLong("${file.name}\n$errorCode:$message")
    }

    override fun onTaskFinish(totalSize: Int, isCanceled: Boolean) {
        // Only the panel hiding and card refresh depend on cancellation; the rest runs on every
        // finish.
        if (isCanceled) {
            activity.taskPanel.visibility = View.GONE
            activity.getSDCardInfo()
        }
        Logger2.log("${activity.TAG} onFileTransferFinish")
        if (activity.mFiles.isEmpty()) {
            // The observer is removed before reset and added back before start, bracketing the
            // reinitialisation.
            FileBrowseManager.getInstance().removeFileObserver(activity.mFileObserver)
            val transferManager = MusicTransferManager
            transferManager.reset()
            transferManager.initialize(activity.application)
            FileBrowseManager.getInstance().addFileObserver(activity.mFileObserver)
            activity.showLoadPopup(false)
            transferManager.start()
        } else {
            // The check uses the last raw batch size: for example, 31 entries triggers loadMore,
            // while 30 browses to the music folder.
            if (activity.onFileReceiverSize > 30) {
                activity.loadMore(activity.mSDCardBean)
            } else {
                activity.browToDir(activity.mSDCardBean, "music")
            }
        }
        // The cache file is deleted and the field cleared after every finish, cancelled or not.
        if (activity.cacheFile != null) {
            activity.cacheFile?.delete()
            activity.cacheFile = null
        }
    }

    override fun onTaskCancel(totalSize: Int) {
        activity.taskPanel.visibility = View.GONE
    }

    override fun onTaskDismiss(open: Int) {
        // Run the interface's default handling first
        super.onTaskDismiss(open)
        // The load popup is dismissed only once the manager reports it is finished.
        if (MusicTransferManager.isFinished()) {
            activity.dismissLoadPopup()
        }
    }

    override fun onTaskProgress(index: Int, progress: Int) {
        activity.refreshTaskPanel(index, progress)
    }

}
