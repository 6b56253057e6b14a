/*
 * Runs an action at once if the permissions are already held; otherwise it asks through
 * PermissionRequester, using the microphone explanation texts.
 */
package com.android.mltcode.paycertificationapi

import com.blankj.utilcode.util.PermissionUtils
import com.brinomex.androidbase.extension.PermissionStatus
import com.telnevio.smartv3.R
import com.telnevio.smartv3.util.getStringRes

object PermissionHelper {

    fun requestPermissions(permissions: Array<String>, onGranted: () -> Unit) {
        if (PermissionUtils.isGranted(*permissions)) {

            onGranted()

        } else {
            // onGranted runs only for a GRANTED result; any other status skips it.
            PermissionRequester.request(PermissionUtils.permission(*permissions),
                getStringRes(R.string.microphone_explain_title),
                getStringRes(R.string.microphone_explain_content)) { if (it == PermissionStatus.GRANTED) onGranted() }
        }
    }

}
