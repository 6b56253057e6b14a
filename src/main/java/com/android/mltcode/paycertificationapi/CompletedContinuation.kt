package com.android.mltcode.paycertificationapi

import kotlinx.coroutines.I0Io

/**
 * State of a continuation that has been completed, with optional cancellation handlers and cause.
 */
internal data class CompletedContinuation(
    @JvmField val result: Any?,
    @JvmField val cancelHandler: AbstractBase? = null,
    @JvmField val onCancellation: ((cause: Throwable) -> Unit)? = null,
    @JvmField val idempotentResume: Any? = null,
    @JvmField val cancelCause: Throwable? = null
) {
    /** Returns `true` if a cancel cause is set. */
    val hasCancelCause: Boolean get() = cancelCause != null

    /**
     * Invokes the cancel handler and the cancellation callback, if present, with [e].
     */
    fun invokeHandlers(io: I0Io<*>, e: Throwable) {
        // The cancel handler runs before onCancellation; each is skipped when null, and both
        // receive the same cause.
        cancelHandler?.let { io.oOoXoXO(it, e) }
        onCancellation?.let { io.x0xO0oo(it, e) }
    }
}
