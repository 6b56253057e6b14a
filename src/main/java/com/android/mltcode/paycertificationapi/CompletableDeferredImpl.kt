/*
 * Holds one result as a coroutine job: complete and completeExceptionally hand it to
 * makeCompleting, while await, getCompleted and onAwait read it back through unchecked casts to T.
 */
package com.android.mltcode.paycertificationapi

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.selects.SelectClause1

class CompletableDeferredImpl<T>(parent: Job?) : JobSupport(true), CompletableDeferred<T> {
    /**
     * Links this job to the parent before any result can be set.
     */
    init { initParentJob(parent) }

    override val onAwait: SelectClause1<T> get() = onAwaitInternal as SelectClause1<T>

    override fun getCompleted(): T = getCompletedInternal() as T // Deferred.getCompleted

    override suspend fun await(): T = awaitInternal() as T // Deferred.await

    override fun complete(value: T): Boolean = makeCompleting(value)

    // Cancellation completes the job right away, there is no body to wait for
    override val onCancelComplete: Boolean get() = true

    /**
     * Wrapping the exception marks the job as failed rather than holding a value.
     */
    override fun completeExceptionally(exception: Throwable): Boolean =
        makeCompleting(CompletedExceptionally(exception))
}
