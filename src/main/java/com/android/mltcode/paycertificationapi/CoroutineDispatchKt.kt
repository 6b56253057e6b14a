@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.android.mltcode.paycertificationapi

import kotlin.coroutines.Continuation

import kotlinx.coroutines.DispatchedTask
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.updateUndispatchedCompletion

@PublishedApi
internal const val MODE_UNINITIALIZED = -1

@PublishedApi
internal const val MODE_ATOMIC = 0

@PublishedApi
internal const val MODE_CANCELLABLE = 1

@PublishedApi
internal const val MODE_DIRECT = 2

@PublishedApi
internal const val MODE_UNDISPATCHED = 4

/**
 * Both CANCELLABLE and DIRECT count as cancellable, so dispatch treats them as equivalent when
 * comparing modes.
 */
internal fun Int.isCancellableMode() = this == MODE_CANCELLABLE || this == MODE_DIRECT

internal fun Int.isDirectMode() = this == MODE_DIRECT

internal inline fun DispatchedTask<*>.runUnconfinedEventLoop(
    eventLoop: EventLoop,
    block: () -> Unit
) {
    // The use count is raised before the block runs and lowered in finally, so it stays balanced
    // even when the block throws.
    eventLoop.incrementUseCount(true)
    try {
        block()
        // Drain every queued unconfined event, including those queued by the block, before
        // releasing the loop.
        while (true) {
            if (!eventLoop.processUnconfinedEvent()) break // done
        }
    } catch (e: Throwable) {
        // Should not happen normally; the task reports it itself.
        handleFatalException(e, null)
    } finally {
        eventLoop.decrementUseCount(true)
    }
}

/**
 * Resumes [this] continuation with a failed result.
 */
internal fun Continuation<*>.resumeWithThrowable(exception: Throwable) {
    resumeWith(Result.failure(exception))
}

/**
 * Dispatches this task according to [mode], or resumes its delegate in place
 * when no dispatch is possible or needed.
 */
internal fun <T> DispatchedTask<T>.dispatch(mode: Int) {
    val delegate = this.delegate
    val undispatched = mode == MODE_UNDISPATCHED
    // Use the dispatcher directly only when the requested mode and this task's resume mode agree
    // on cancellability; any other case resumes in place.
    if (!undispatched && delegate is DispatchedContinuation<*> && mode.isCancellableMode() == this.resumeMode.isCancellableMode()) {
// dispatch directly using this instance's Runnable implementation
        val dispatcher = delegate.dispatcher
        val context = delegate.context
        if (dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, this)
        } else {
            executeUnconfined()
        }
    } else {
        resumeUnconfined(delegate, undispatched)
    }
}

/**
 * Resumes [delegate] with this task's result. When [undispatched], the wrapped continuation
 * is resumed in place inside its own thread context.
 */
internal fun <T> DispatchedTask<T>.resumeUnconfined(delegate: Continuation<T>, undispatched: Boolean) {
    val state = takeState()
    val exception = getExceptionalResult(state)
    val result = if (exception != null) Result.failure(exception) else Result.success(getSuccessfulResult<T>(state))
    if (undispatched) {
        // When undispatched is true, the delegate must be a DispatchedContinuation, or this cast
        // throws.
        val dispatched = delegate as DispatchedContinuation<T>
        val continuation = dispatched.continuation
        val countOrElement = dispatched.countOrElement
        val context = continuation.context
        val oldValue = updateThreadContext(context, countOrElement)
        // The undispatched completion is updated only when the thread context actually changed.
        val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS) {
            continuation.updateUndispatchedCompletion(context, oldValue)
        } else {
            null
        }
        try {
            dispatched.continuation.resumeWith(result)
        } finally {
            // Restore the previous context unless an undispatched completion exists and declines
            // to clear it.
            if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                restoreThreadContext(context, oldValue)
            }
        }
    }
    else delegate.resumeWith(result)
}

/**
 * 直接在当前线程中执行
 */
internal fun <T> DispatchedTask<T>.executeUnconfined() {
    val eventLoop = EventLoopHolder.eventLoop
    // An unconfined loop is already running on this thread: queue the task on it
    if (eventLoop.isUnconfinedLoopActive) {
        eventLoop.dispatchUnconfined(this)
    } else {
        eventLoop.incrementUseCount(true)
        try {
            resumeUnconfined(delegate, true)
            while (true) {
                if (!eventLoop.processUnconfinedEvent()) break
            }
        } catch (e: Throwable) {
            // Should not happen normally; the task reports it itself.
            handleFatalException(e, null)
        } finally {
            eventLoop.decrementUseCount(true)
        }
    }
}

@PublishedApi
internal inline fun noOp() {}
