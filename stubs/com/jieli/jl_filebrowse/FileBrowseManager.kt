// Stand-in for JieLi's file-browse library (jl_filebrowse, served by no registry). It browses the watch's
// file tree over the app's own link: a folder is read with the watch's folder search (MULTIPLE_FILES_CONTROLLER
// RESET, answered with the names in it); a name with an extension is taken for a file. The storage is online
// while the link is up; observers hear when that changes. Folders are read whole (no pages).
package com.jieli.jl_filebrowse

import com.jieli.jl_filebrowse.bean.FileStruct
import com.jieli.jl_filebrowse.bean.SDCardBean
import com.jieli.jl_filebrowse.interfaces.FileObserver
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleMapFileList
import com.valrevia.smable3.entity.SearchFileTransfer
import java.util.concurrent.CopyOnWriteArrayList

class FileBrowseManager private constructor() {
    private val observers = CopyOnWriteArrayList<FileObserver>()
    private val card = SDCardBean()
    private var current = FileStruct("/", false)
    private var reading: FileStruct? = null

    /** Entries asked for in one read (the watch answers whole folders). */
    var pageSize = 30

    /** The watch's storages that can be browsed now. */
    val onlineDev: List<SDCardBean>
        get() = if (BleConnector.isAvailable()) listOf(card.copy(isOnline = true)) else emptyList()

    private val link = object : BleHandleCallback {
        override fun onSessionStateChange(connected: Boolean) {
            reading = null
            current = FileStruct("/", false)
            val cards = listOf(card.copy(isOnline = connected))
            observers.forEach { it.onSdCardStatusChange(cards) }
        }

        override fun onReadMultiFileTransfer(bleMapFileList: BleMapFileList) {
            val folder = reading ?: return
            reading = null
            folder.childFileStructs = bleMapFileList.mList.map { FileStruct(it, it.contains('.'), folder) }.toMutableList()
            folder.loaded = true
            observers.forEach { it.onFileReceiver(folder.childFileStructs.toMutableList()) }
            observers.forEach { it.onFileReadStop(true) }
        }

        override fun onCommandSendTimeout(bleKey: BleKey, bleKeyFlag: BleKeyFlag) {
            if (bleKey != BleKey.MULTIPLE_FILES_CONTROLLER || reading == null) return
            reading = null
            observers.forEach { it.onFileReadFailed(1) }
        }
    }

    init {
        BleConnector.addHandleCallback(link)
    }

    fun addFileObserver(observer: FileObserver) {
        observers.addIfAbsent(observer)
    }

    fun removeFileObserver(observer: FileObserver) {
        observers.remove(observer)
    }

    /** The folder being browsed on [sdCard]. */
    fun getCurrentReadFile(sdCard: SDCardBean?): FileStruct = current

    /** Goes up to the parent folder, whose entries are read again when it is entered next. */
    fun backBrowse(sdCard: SDCardBean?, refresh: Boolean): Int {
        val parent = current.parent ?: return 1
        current.loaded = false
        current = parent
        return 0
    }

    /** Enters the folder [dir] of the current one and reads it: 0 when the read started. */
    fun appenBrowse(dir: FileStruct, sdCard: SDCardBean?): Int {
        if (dir.isFile || reading != null) return 1
        dir.parent = current
        dir.loaded = false
        current = dir
        return loadMore(sdCard)
    }

    /** Reads the current folder's entries: 0 when the read started. */
    fun loadMore(sdCard: SDCardBean?): Int {
        if (sdCard == null || !BleConnector.isAvailable()) return 2
        if (reading != null || current.loaded) return 1
        BleConnector.addHandleCallback(link)
        reading = current
        observers.forEach { it.onFileReadStart() }
        val search = SearchFileTransfer(mSearchType = "DIR", mFilePath = current.path)
        BleConnector.sendData(BleKey.MULTIPLE_FILES_CONTROLLER, BleKeyFlag.RESET, search.toByteArray())
        return 0
    }

    companion object {
        private val manager by lazy { FileBrowseManager() }

        @JvmStatic
        fun getInstance(): FileBrowseManager = manager
    }
}
