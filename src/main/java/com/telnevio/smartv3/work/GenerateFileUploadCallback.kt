/*
 * Keeps a caller's list in step with an upload source: an error logs and empties the list, while
 * success hands it to the source and refills it from the source's list.
 */
package com.telnevio.smartv3.work

import com.android.mltcode.paycertificationapi.ResponseHandler
import com.android.mltcode.paycertificationapi.UploadDataSource
import com.blankj.utilcode.util.LogUtils

/**
 * The list must be an ArrayList at runtime, since both handlers cast it to one.
 */
class GenerateFileUploadCallback<T>(
    private val source: UploadDataSource<T>,
    private val list: List<T>
): ResponseHandler<Any?> {
    override fun handleError(error: String) {
        LogUtils.d("generateFile $error")
        (list as ArrayList<T>).clear()
    }

    override fun handleResponse(response: Any?) {
        source.update(list as ArrayList<T>)
        list.clear()
        list.addAll(source.getList())
    }
}
