// Stand-in for JieLi's file-browse library (jl_filebrowse, served by no registry): what an observer of the
// browsing hears.
package com.jieli.jl_filebrowse.interfaces

import com.jieli.jl_filebrowse.bean.FileStruct
import com.jieli.jl_filebrowse.bean.SDCardBean

interface FileObserver {
    /** The watch's storages changed (linked or not). */
    fun onSdCardStatusChange(list: List<SDCardBean>)

    /** Entries of the folder being read. */
    fun onFileReceiver(fileStructs: MutableList<FileStruct>)

    fun onFileReadFailed(i: Int)

    /** The watch started or stopped playing from its files. */
    fun OnFlayCallback(b: Boolean)

    fun onFileReadStart()

    /** Reading stopped; [b]: the folder is read to its end. */
    fun onFileReadStop(b: Boolean)
}

/** An observer that hears nothing unless it says so. */
open class SimpleFileObserver : FileObserver {
    override fun onSdCardStatusChange(onLineCards: List<SDCardBean>) {}
    override fun onFileReceiver(fileStructs: MutableList<FileStruct>) {}
    override fun onFileReadFailed(errorCode: Int) {}
    override fun OnFlayCallback(b: Boolean) {}
    override fun onFileReadStart() {}
    override fun onFileReadStop(stopped: Boolean) {}
}
