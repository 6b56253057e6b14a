/*
 * Handles the download of a watch face bin file for the online dial fragment. On error it deletes
 * the file, sets the fragment's sync status to FAILED, shows the failure text on the button and
 * shows a toast. On success it records the download, sets the button to syncing and asks the
 * fragment to send the dial.
 */
package com.telnevio.smartv3.ui.device.dial

import com.android.mltcode.paycertificationapi.ErrorMessages
import com.android.mltcode.paycertificationapi.Logger2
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
  private val file: File?,
  private val button: ProgressButton,
  private val fragment: DialOnlineFragment
) : HttpProgressCallback<String>() {
  override fun handleError(error: String) {
    // 删除下载失败的bin文件
    FileUtils.delete(file)
    fragment.mCurSyncStatus = SyncStatus.FAILED
    button.setTextResource(R.string.sync_failed)
    ToastUtils.showLong(ErrorMessages.get(1))
  }

  override fun handleResponse(t: String?) {
    Logger2.log("syncDial -> dial try get from net")
    // Records the size of the downloaded file together with the bin path and the dial id.
    StatManager.recordDialDownload(info.binPath, FileUtils.getLength(file), 0, info.id)
    button.setTextResource(R.string.syncing)
    fragment.sendDial()
  }

  /**
   * Progress is ignored, so the button text changes only when the download ends.
   */
  override fun handleProgress(progress: Int) {
  }
}
