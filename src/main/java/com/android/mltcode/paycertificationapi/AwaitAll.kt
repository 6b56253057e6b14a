package com.android.mltcode.paycertificationapi

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Waits for every deferred and returns their results in input order. The first failure resumes the
 * caller with that exception.
 */
class AwaitAll<T>(private val deferreds: Array<out Deferred<T>>) {
    // Updated through notCompletedCountUpdater
    @Volatile
    private var notCompletedCount: Int = deferreds.size

    suspend fun awaitAll(): List<T> = suspendCancellableCoroutine { cont ->
        // To properly await lets us use atomic counter.
        // Every time one of the jobs successfully await'ed we decrement it.
        // Once it reaches zero -- it means that all jobs had successfully produced result:
        // and we can resume. If any of them had failed -- then it doesn't reach zero
        // and our waiter will get cancelled.
        val children = Array(deferreds.size) { i ->
            deferreds[i].run {
                start() // To properly await lets us start all deferreds first
                // The handle is only assigned after registration, so the disposer must not be set
                // before every node exists.
                AwaitAllNode(cont).also { it.handle = invokeOnCompletion(it) }
            }
        }
        // Register the cancellation handler last
        val disposer = DisposeHandlersOnCancel(children)
        // A node that fails before this line sees a null disposer and skips disposing. The
        // isCompleted check below then disposes all handlers.
        for (child in children) child.disposer = disposer
        // now if this continuation is cancelled itself, it will dispose all children
        if (cont.isCompleted) disposer.disposeAll() else cont.invokeOnCancellation(disposer)
    }

    inner class AwaitAllNode(private val continuation: CancellableContinuation<List<T>>) : JobNodeHandle() {
        lateinit var handle: Disposable

        // Updated through disposerUpdater
        @Volatile
        private var _disposer: Any? = null
        var disposer: DisposeHandlersOnCancel?
            @Suppress("UNCHECKED_CAST")
            get() = disposerUpdater.get(this) as DisposeHandlersOnCancel?
            set(value) { disposerUpdater.set(this, value) }

        override fun onCancel(cause: Throwable?) {
            if (cause != null) {
                // Only the first failure gets a token, so the caller is resumed and the handlers
                // disposed at most once.
                val token = continuation.tryResumeWithException(cause)
                if (token != null) {
                    continuation.completeResume(token)
                    disposer?.disposeAll()
                }
            } else if (notCompletedCountUpdater.decrementAndGet(this@AwaitAll) == 0) {
                val list = ArrayList<T>(deferreds.size).apply {
                    for (deferred in deferreds) add(deferred.getCompleted())
                }
                continuation.resumeWith(Result.success(list))
            }
        }
    }

    inner class DisposeHandlersOnCancel(private val nodes: Array<AwaitAllNode>) : AbstractBase() {
        fun disposeAll() = nodes.forEach { it.handle.dispose() }
        override fun onCancel(cause: Throwable?) = disposeAll()
        override fun toString(): String = "DisposeHandlersOnCancel[$nodes]"
    }

    /**
     * The field-name strings must match the fields exactly. A rename breaks only at runtime.
     */
    private companion object {
        val notCompletedCountUpdater: AtomicIntegerFieldUpdater<AwaitAll<*>> =
            AtomicIntegerFieldUpdater.newUpdater(AwaitAll::class.java, "notCompletedCount")
        val disposerUpdater: AtomicReferenceFieldUpdater<AwaitAll<*>.AwaitAllNode, Any> =
            AtomicReferenceFieldUpdater.newUpdater(AwaitAll.AwaitAllNode::class.java, Any::class.java, "_disposer")
    }
}
