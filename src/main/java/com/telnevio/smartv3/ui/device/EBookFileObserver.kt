/*
 * Receives file-browser events for EBookManagerActivity and writes the results straight into its
 * fields. A card change resets the list and restarts reading, and each received batch is filtered
 * and appended to mFiles. A read stop either requests the next page or shows the list.
 */
package com.telnevio.smartv3.ui.device

import com.android.mltcode.paycertificationapi.AppLogger
import com.jieli.jl_filebrowse.FileBrowseManager
import com.jieli.jl_filebrowse.bean.FileStruct
import com.jieli.jl_filebrowse.bean.SDCardBean
import com.jieli.jl_filebrowse.interfaces.FileObserver

class EBookFileObserver(private val activity: EBookManagerActivity) : FileObserver {
    override fun onSdCardStatusChange(list: List<SDCardBean>) {
        AppLogger.d(activity.TAG + " -> onSdCardStatusChange " + list)
        // Picks the first online card, or null when none is online, and clears the old listing
        // before reading again.
        activity.mSDCardBean = list.firstOrNull { it.isOnline }
        activity.mFiles.clear()
        activity.getCurrentInfo(activity.mSDCardBean)
    }

    override fun onFileReceiver(fileStructs: MutableList<FileStruct>) {
        AppLogger.d(activity.TAG + " -> onFileReceiver size:" + fileStructs.size + ", " + fileStructs)
        // The unfiltered batch size is kept because EBookTransferCallback uses it to decide
        // whether to load more; any name containing .tmp or .mp3 anywhere, in any case, is left
        // out.
        activity.onFileReceiverSize = fileStructs.size
        activity.mFiles.addAll(fileStructs.filter { !it.name.contains(".tmp", true)
                && !it.name.contains(".mp3", true) }) //不显示MP3文件
    }

    override fun onFileReadFailed(i: Int) {
        AppLogger.d(activity.TAG + " -> onFileReadFailed " + i)
    }

    override fun OnFlayCallback(b: Boolean) {
        AppLogger.d(activity.TAG + " -> OnFlayCallback " + b)
    }

    override fun onFileReadStart() {
        AppLogger.d(activity.TAG + " -> onFileReadStart")
    }

    override fun onFileReadStop(b: Boolean) {
        val fileStruct =
            FileBrowseManager.getInstance().getCurrentReadFile(activity.mSDCardBean)
        AppLogger.d(activity.TAG + " -> onFileReadStop " + b + " " + fileStruct.name)
        // false means reading stopped before the end, so the next page is requested; true shows
        // the list only when the current folder is named music, ignoring case.
        if (!b) {
            activity.loadMore(activity.mSDCardBean)
        } else if ("music".equals(fileStruct.name, true)) {
            activity.showList()
        }
    }
}
