/*
 * Wraps a delegate continuation in a scoped coroutine whose final state is handed back to that
 * delegate. When the coroutine completes, afterCompletion resumes the intercepted delegate in a
 * cancellable way, so the delegate's dispatcher picks the thread. afterResume resumes the delegate
 * directly, in place. recoverResult turns the state into the Result the delegate receives.
 */
package com.android.mltcode.paycertificationapi

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.jvm.JvmField
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.InternalCoroutinesApi

@OptIn(InternalCoroutinesApi::class)
open class ResumableCoroutine<T>(
    context: CoroutineContext,
    @JvmField val delegate: Continuation<T>
) : AbstractCoroutine<T>(context, true, true), CoroutineStackFrame {

    /**
     * Links the coroutine's stack frame to the delegate's own frame, when the delegate has one, so
     * frame chains continue through the caller.
     */
    final override val callerFrame: CoroutineStackFrame? get() = delegate as? CoroutineStackFrame

    final override fun getStackTraceElement(): StackTraceElement? = null

    final override val isScopedCoroutine: Boolean get() = true

    override fun afterCompletion(state: Any?) {
        // Resume the intercepted delegate in a cancellable way
        resumeCancellableWith(delegate.intercepted(), recoverResult(state, delegate))
    }

    override fun afterResume(state: Any?) {
        delegate.resumeWith(recoverResult(state, delegate))
    }
}
