package com.android.mltcode.paycertificationapi

import kotlin.coroutines.CoroutineContext

/**
 * Context key for a thread-local element; two keys are equal when they wrap the same [ThreadLocal].
 */
@PublishedApi
internal data class ThreadLocalKey(private val threadLocal: ThreadLocal<*>) : CoroutineContext.Key<ThreadLocalElement<*>>
