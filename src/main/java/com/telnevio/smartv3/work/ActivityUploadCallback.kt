/*
 * Handles the result of uploading one batch of records. On error it logs and empties the batch. On
 * success it writes the batch back through the source and refills it from the source's current
 * list.
 */
package com.telnevio.smartv3.work

import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.UploadDataSource
import com.blankj.utilcode.util.LogUtils

class ActivityUploadCallback<T>(private val source: UploadDataSource<T>, private val list: List<T>): ResultCallback<Any?> {
    override fun handleError(error: String) {
        LogUtils.d("activity $error")
        (list as ArrayList<T>).clear()
    }

    override fun handleResponse(response: Any?) {
        // Both paths cast the batch to ArrayList, so the caller must pass a mutable ArrayList.
        source.update(list as ArrayList<T>)
        list.clear()
        list.addAll(source.getList())
    }
}
