/*
 * Callbacks for a file server transfer, each with an empty default so implementers override only
 * what they need.
 */
package com.android.mltcode.paycertificationapi

import com.telnevio.smartv3.biz.OkHttpFileServer

interface FileServerListener {
    fun onStart(server: OkHttpFileServer) {}
    fun onComplete() {}
    fun onError(error: String) {}
    fun onCancel() {}
    fun onTimeout() {}
    fun onProgress(soFarKBytes: Long, totalKBytes: Long) {}
}
