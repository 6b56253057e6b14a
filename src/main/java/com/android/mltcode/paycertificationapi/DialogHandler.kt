package com.android.mltcode.paycertificationapi

import androidx.fragment.app.FragmentActivity

/**
 * One dialog of DialogHandlerChain: shown when [canShow] says so (its own [shouldShow]), in the
 * order of [priority] (lower first).
 */
abstract class DialogHandler(val priority: Int) {

    suspend fun canShow(): Boolean = shouldShow()

    protected abstract suspend fun shouldShow(): Boolean

    abstract suspend fun show(activity: FragmentActivity)
}
