/*
 * Follows a download for the main screen: progress values drive the progress popup, an error
 * closes it, and completion passes the popup to the activity for parsing.
 */
package com.telnevio.smartv3.ui.main

import com.android.mltcode.paycertificationapi.ProgressPopup
import com.telnevio.androidnetworklib.method.HttpProgressCallback

class DownloadDataCallback(
    private val popup: ProgressPopup,
    private val activity: BaseMainActivity
) : HttpProgressCallback<String>() {
    override fun handleError(error: String) {
        popup.dismiss()
    }

    override fun handleProgress(process: Int) {
        popup.progress = process
    }

    override fun handleResponse(str: String?) {
        // The response string is not used; only the popup is passed on.
        activity.parseData(popup)
    }
}
