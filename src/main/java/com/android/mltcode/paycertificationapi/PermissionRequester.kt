package com.android.mltcode.paycertificationapi

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PermissionUtils
import com.brinomex.androidbase.extension.PermissionStatus
import com.telnevio.smartv3.R
import com.telnevio.smartv3.util.getString

/**
 * Asks for runtime permissions and hands the outcome on as a PermissionStatus; with an
 * explanation, the user first reads why the app needs them (cancel counts as DENIED).
 */
object PermissionRequester {

    @JvmStatic
    fun request(permission: PermissionUtils, onRequestResult: (PermissionStatus) -> Unit) {
        permission.requestPermission(onRequestResult)
    }

    @JvmStatic
    fun requestWithExplanation(
        permission: PermissionUtils,
        title: String,
        message: String,
        onRequestResult: (PermissionStatus) -> Unit,
    ) {
        val activity = ActivityUtils.getTopActivity()
        if (activity == null || activity.isFinishing) {
            request(permission, onRequestResult)
            return
        }
        MessagePopup(activity).apply {
            setTitle(title)
            setMessage(message)
            setNegativeButton(R.string.cancel) {
                onRequestResult(PermissionStatus.DENIED)
                true
            }
            setPositiveButton(R.string.confirm) {
                request(permission, onRequestResult)
                true
            }
            showAtBottom(activity.window.decorView)
        }
    }

    /** The same as requestWithExplanation. */
    @JvmStatic
    fun request(permission: PermissionUtils, title: String, message: String, onRequestResult: (PermissionStatus) -> Unit) =
        requestWithExplanation(permission, title, message, onRequestResult)

    /**
     * Runs onGranted immediately when every permission is already held; otherwise it prompts
     * first, after the microphone explanation, and calls onGranted whatever the status holds.
     */
    fun requestPermissions(permissions: Array<String>, onGranted: () -> Unit) {
        // Each call gets a fresh copy, so the caller's array is not passed on.
        if (PermissionUtils.isGranted(*permissions.copyOf())) {
            onGranted()
        } else {
            requestWithExplanation(
                PermissionUtils.permission(*permissions.copyOf()),
                getString(R.string.microphone_explain_title),
                getString(R.string.microphone_explain_content),
            ) { onGranted() }
        }
    }
}
