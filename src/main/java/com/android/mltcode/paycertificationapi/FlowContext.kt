/*
 * Runs a suspend function under another coroutine context's thread-context elements without
 * dispatching, and chooses how a flow collector is wrapped for a context. Collectors that are
 * pass-through or no-op are returned as they are. All others go into UndispatchedContextCollector.
 */
package com.android.mltcode.paycertificationapi

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.internal.UndispatchedContextCollector
import kotlinx.coroutines.internal.ThreadContextKt

// Runs function with the thread context of context installed, without dispatching.
public suspend fun <T, V> invokeInContext(context: CoroutineContext, value: V, contextElements: Any = ThreadContextKt.threadContextElements(context), function: suspend (V) -> T): T =
    suspendCoroutineUninterceptedOrReturn { continuation ->
        val oldValue = ThreadContextKt.updateThreadContext(context, contextElements)
        try {
            // Returns either the function's result or the suspension marker. The wrapping
            // continuation receives the target context.
            function.startCoroutineUninterceptedOrReturn(value, ContextContinuation(continuation, context))
        } finally {
            // The finally restores the caller's thread context whether the function returns,
            // suspends or throws.
            ThreadContextKt.restoreThreadContext(context, oldValue)
        }
    }

public fun <T> wrapCollectorUndispatched(collector: FlowCollector<T>, context: CoroutineContext): FlowCollector<T> = when {
    collector is PassThroughCollector<*> || collector is NoOpCollector -> collector // Fast path - no wrapping
    else -> UndispatchedContextCollector(collector, context)
}

public fun <T> Flow<T>.asChannelFlow(): ChannelFlow<T> =
    this as? ChannelFlow<T> ?: FlowCollectOperator(this)

public fun <T> FlowCollector<T>.wrapCollector(context: CoroutineContext): FlowCollector<T> {
    return wrapCollectorUndispatched(this, context)
}
