// Stand-in for JieLi's file-browse library (jl_filebrowse, served by no registry): a storage of the watch
// and an entry of its file tree.
package com.jieli.jl_filebrowse.bean

/** A storage of the watch (its card); [isOnline] while the watch is linked. */
data class SDCardBean(val index: Int = 0, val name: String = "sdcard", var isOnline: Boolean = false)

/** A file or folder of the watch; a folder holds the entries read so far. */
class FileStruct(val name: String, val isFile: Boolean, var parent: FileStruct? = null) {
    val path: String
        get() = parent?.let { p -> p.path.trimEnd('/') + "/" + name } ?: "/"

    var childFileStructs: MutableList<FileStruct> = mutableListOf()
        internal set
    internal var loaded = false

    /** The folder's entries are all read ([refresh]: they are to be read again). */
    fun isLoadFinished(refresh: Boolean): Boolean = loaded && !refresh

    override fun toString() = "FileStruct($path${if (isFile) "" else "/"})"
}
