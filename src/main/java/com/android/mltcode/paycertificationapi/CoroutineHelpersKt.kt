package com.android.mltcode.paycertificationapi

import kotlinx.coroutines.CancellableContinuationImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

suspend inline fun <T> suspendCancellable(crossinline block: (CancellableContinuation<T>) -> Unit): T =
    suspendCoroutineUninterceptedOrReturn { cont ->
        // resume mode 1: cancellable
        val cancellable = CancellableContinuationImpl(cont.intercepted(), 1)
        // Cancellation handling is set up before block can resume or register callbacks.
        cancellable.initCancellability()
        block(cancellable)
        // Returns the value if block resumed synchronously, otherwise the suspension marker.
        cancellable.getResult()
    }

/**
 * Reuses the cancellable continuation claimed from a [DispatchedContinuation] when it can be reset,
 * otherwise creates a new one (mode 1 for other continuations, reusable mode 2 for dispatched ones).
 */
@PublishedApi
internal fun <T> getOrCreateCancellableContinuation(delegate: Continuation<T>): CancellableContinuationImpl<T> {
    if (delegate !is DispatchedContinuation<T>) {
        return CancellableContinuationImpl(delegate, 1)
    }
    // A claimed continuation that cannot be reset is dropped and a fresh reusable one is created.
    return delegate.claimReusableCancellableContinuation()?.takeIf { it.resetStateReusable() }
        ?: CancellableContinuationImpl(delegate, 2)
}

/**
 * Suspends coroutine similar to [suspendCancellable], but reuses a claimed cancellable continuation
 * when possible. If [block] throws, the claimed continuation is released and the exception rethrown.
 */
@PublishedApi
internal suspend inline fun <T> suspendCancellableCatching(
    crossinline block: (CancellableContinuationImpl<T>) -> Unit
): T = suspendCoroutineUninterceptedOrReturn { cont ->
    getOrCreateCancellableContinuation(cont.intercepted()).run {
        try {
            block(this)
        } catch (x: Throwable) {
            // Releases the claim so a throwing block does not leave it attached to the dispatched
            // continuation.
            releaseClaimedReusableContinuation()
            throw x
        }
        getResult()
    }
}

/**
 * Disposes the specified [handle] when this continuation is cancelled.
 */
@InternalApi
internal fun CancellableContinuation<*>.removeOnCancel(handle: Disposable2) {
    // The handle is disposed only on cancellation; a normal resume leaves it alone.
    invokeOnCancellation(RemoveOnCancel(handle))
}
