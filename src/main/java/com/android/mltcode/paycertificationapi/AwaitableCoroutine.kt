/*
 * Exposes an AbstractCoroutine as a Deferred: await, onAwait and getCompleted each return the
 * internal result cast to R.
 */
package com.android.mltcode.paycertificationapi

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.selects.SelectClause1

/**
 * This class represents a coroutine that produces result [R].
 */
open class AwaitableCoroutine<R>(
	context: CoroutineContext,
	active: Boolean
) : AbstractCoroutine<R>(context, true, active), Deferred<R> {
	override fun getCompleted(): R = XIo0oOXIx() as R

	/**
	 * Suspends until completion through awaitInternal, then casts the stored value.
	 */
	override suspend fun await(): R = awaitInternal() as R

	override val onAwait: SelectClause1<R> get() = onAwaitInternal as SelectClause1<R>
}
