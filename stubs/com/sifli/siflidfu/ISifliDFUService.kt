package com.sifli.siflidfu

import android.content.Context

/** The SiFli DFU service's calls (stand-in, see SifliDFUService). */
interface ISifliDFUService {
    /** Puts [images] on the watch [address] (NOR flash with external images); [resume] and [mode] as the SDK takes them. */
    fun startActionDFUNorExt(context: Context, address: String, images: ArrayList<DFUImagePath>, resume: Int, mode: Int)
}
