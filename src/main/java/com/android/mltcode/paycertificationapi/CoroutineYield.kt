/*
 * Suspends the calling coroutine so other work on its dispatcher can run. The file-level
 * suppression gives it access to internal kotlinx.coroutines types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.android.mltcode.paycertificationapi

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.YieldContext

suspend fun yieldCoroutine(): Unit = suspendCoroutineUninterceptedOrReturn sc@{ cot ->
    val cxt = cot.context
    CoroutineCheckUtil.checkCompletion(cxt)
    @Suppress("UNCHECKED_CAST")
    val dcp = cot.intercepted() as? DispatchedContinuation<Unit> ?: return@sc Unit
    if (dcp.dispatcher.isDispatchNeeded(cxt)) {
        dcp.dispatchYield(cxt, Unit)
        return@sc COROUTINE_SUSPENDED
    }
    // The marker context lets dispatchYield report an unconfined dispatcher. Only in that case
    // does yieldUndispatched decide whether to suspend or return at once.
    val ext = YieldContext()
    dcp.dispatchYield(cxt + ext, Unit)
    if (ext.dispatcherWasUnconfined) {
        if (DispatchedContinuationUtils.yieldUndispatched(dcp)) {
            COROUTINE_SUSPENDED
        } else Unit
    } else {
        COROUTINE_SUSPENDED
    }
}
