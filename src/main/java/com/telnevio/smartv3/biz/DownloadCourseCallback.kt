/*
 * Turns download events into plain integers for an optional consumer: a percentage while running,
 * -1 on error and 101 on completion.
 */
package com.telnevio.smartv3.biz

import kotlin.jvm.functions.Function1
import com.telnevio.androidnetworklib.method.HttpProgressCallback
import kotlin.jvm.internal.Ref

class DownloadCourseCallback(private val progress: Ref.IntRef, private val consumer: Function1<Int, Unit>?) : HttpProgressCallback<String>() {
    override fun handleError(error: String) {
        // The error text is dropped, and -1 alone marks failure.
        consumer?.invoke(-1)
    }

    override fun handleProgress(percent: Int) {
        // The shared IntRef holds the last reported percent, so repeats are dropped; for example,
        // 5, 5, 6 reach the consumer as 5, 6.
        if (progress.element != percent){
            progress.element = percent
            consumer?.invoke(percent)
        }
    }

    // 101 signals that the download has finished
    override fun handleResponse(responseData: String?) {
        consumer?.invoke(101)
    }

}
