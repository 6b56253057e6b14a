package com.android.mltcode.paycertificationapi

import androidx.fragment.app.FragmentActivity

/**
 * A check that something needs a signed-in user, with the dialog that says so; [priority] orders
 * it among other checks.
 */
abstract class ILoginChecker(val priority: Int) {

    abstract suspend fun needsLogin(): Boolean

    abstract suspend fun showLoginDialog(activity: FragmentActivity)
}
