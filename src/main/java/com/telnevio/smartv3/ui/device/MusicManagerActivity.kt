package com.telnevio.smartv3.ui.device

import android.view.View
import com.android.mltcode.paycertificationapi.AppLogger
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R

class MusicManagerActivity : BaseTitleActivity() {
    private class ActivityTransferCallback(private val activity: MusicManagerActivity) : MusicTransferManager.TransferCallback {
        override fun onTaskComplete(index: Int) {
            super.onTaskComplete(index)
            // The loading popup is dismissed only while MusicTransferManager still reports a
            // transfer running.
            if (MusicTransferManager.isTransferring) {
                activity.dismissLoadPopup()
            }
            activity.getSDCardInfo()
        }

        override fun onProgress(index: Int, progress: Int) {
            activity.refreshTaskPanel(index, progress)
        }

        override fun onFileStart(index: Int) {
            activity.refreshTaskPanel(index, 0)
        }

        override fun onFileTransferFinish(index: Int, success: Boolean) {
            if (success) {
                activity.taskPanel.setVisibility(View.GONE)
                activity.onMusicFileTransferStop()
                activity.getSDCardInfo()
            }
            AppLogger.log(activity.TAG + " onFileTransferFinish")
            // The device file list is reloaded after every file, whether it succeeded or not.
            activity.getDeviceFileList()
        }

        override fun onFileTransferFailed(index: Int, errorCode: Int, msg: String) {
            // A failed file swaps Cancel for Retry and resets the bar, leaving the panel visible.
            activity.tvCancel.setVisibility(View.GONE)
            activity.tvRetry.setVisibility(View.VISIBLE)
            activity.tvProgressTip.setText(R.string.music_transfer_task_failed_tip)
            activity.pbProgress.setProgress(0)
            // The index must be valid within MusicTransferManager.taskList.
            ToastUtils.showLong(MusicTransferManager.taskList[index].titleText + "\n" + errorCode + ":" + msg)
        }

        override fun onTransferStopped(index: Int) {
            activity.taskPanel.setVisibility(View.GONE)
            activity.onMusicFileTransferStop()
        }
    }
}
