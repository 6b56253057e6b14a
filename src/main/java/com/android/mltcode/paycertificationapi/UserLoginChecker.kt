/*
 * Reports that login is needed when AndroidVersionConfig.isLoggedIn is false. It shows a no-login
 * dialog and suspends the caller until that dialog is dismissed.
 */
package com.android.mltcode.paycertificationapi

import androidx.fragment.app.FragmentActivity
import com.telnevio.smartv3.dialog.UserNoLoginDialogFragment
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 登录检查器实现，基于 UserNoLoginDialogFragment 弹窗
 */
class UserLoginChecker : ILoginChecker(4) {

    override suspend fun needsLogin(): Boolean {
        return !AndroidVersionConfig.isLoggedIn()
    }

    override suspend fun showLoginDialog(activity: FragmentActivity) {
        suspendCancellableCoroutine<Unit> { cont ->
            val dialog = UserNoLoginDialogFragment()
            // Resuming from the dismiss callback makes showLoginDialog return only after the user
            // closes the dialog.
            dialog.onDismissAction = { cont.resume(Unit) }
            dialog.show(activity.supportFragmentManager, "userNoLogin")
        }
    }
}
