/*
 * Relays FileBrowseManager events into EBookManagerActivity. A card status change selects the
 * online card and restarts listing, and each received batch is filtered into mFiles. A read-stop
 * event decides whether to page further or show the list. onSdCardStatusChange clears mFiles
 * before requesting new info, so the shared list only gathers entries read after the latest card
 * change.
 */
package com.telnevio.smartv3.ui.device

import com.android.mltcode.paycertificationapi.Logger2
import com.jieli.jl_filebrowse.FileBrowseManager
import com.jieli.jl_filebrowse.bean.FileStruct
import com.jieli.jl_filebrowse.bean.SDCardBean
import com.jieli.jl_filebrowse.interfaces.FileObserver

class FileEventHandler(private val activity: EBookManagerActivity) : FileObserver {

    override fun OnFlayCallback(enable: Boolean) {
        Logger2.log("${activity.TAG} -> OnFlayCallback $enable")
    }

    override fun onFileReadFailed(errorCode: Int) {
        Logger2.log("${activity.TAG} -> onFileReadFailed $errorCode")
    }

    override fun onFileReadStart() {
        Logger2.log("${activity.TAG} -> onFileReadStart")
    }

    override fun onFileReadStop(stop: Boolean) {
        val fileStruct = FileBrowseManager.getInstance().getCurrentReadFile(activity.mSDCardBean)
        Logger2.log("${activity.TAG} -> onFileReadStop $stop ${fileStruct.name}")
        // When stop is false, the next page is requested for the same card. When it is true, the
        // list is shown only if the folder being read is named music (case-insensitive); otherwise
        // nothing more happens.
        if (!stop) {
            activity.loadMore(activity.mSDCardBean)
        } else {
            if (fileStruct.name.equals("music", ignoreCase = true)) {
                activity.showList()
            }
        }
    }

    override fun onFileReceiver(fileStructs: MutableList<FileStruct>) {
        Logger2.log("${activity.TAG} -> onFileReceiver size:${fileStructs.size}, $fileStructs")
        // The count is taken before filtering, so dropped .tmp and .mp3 entries still count toward
        // the more-than-30 paging check in TransferTaskListener.
        activity.onFileReceiverSize = fileStructs.size
        // Skip temporary and mp3 files
        fileStructs.filterNot {
            it.name.endsWith(".tmp", ignoreCase = true) || it.name.endsWith(".mp3", ignoreCase = true)
        }.let { activity.mFiles.addAll(it) }
    }

    override fun onSdCardStatusChange(list: MutableList<SDCardBean>) {
        Logger2.log("${activity.TAG} -> onSdCardStatusChange $list")
        // find yields the first online card, or null if none is online; that value is passed on
        // unchanged.
        activity.mSDCardBean = list.find { it.isOnline }
        activity.mFiles.clear()
        activity.getCurrentInfo(activity.mSDCardBean)
    }

}
