package com.android.mltcode.paycertificationapi

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

/**
 * [kotlin.coroutines.Continuation] passed through [probeCoroutineCreated] used for debugging
 */
public fun <T> Continuation<T>.probeCreated(): Continuation<T> {
    // Callers must continue with the returned continuation, not the receiver.
    return probeCoroutineCreated(this)
}
