// Stand-in for Google's Tasks API (play-services-tasks, not served by the registries here): the result
// of work run off the main thread, handed to its listeners on the main thread.
package com.google.android.gms.tasks

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

fun interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}

fun interface OnFailureListener {
    fun onFailure(e: Exception)
}

/**
 * Here the only way to build a task is through call, while the real Task is abstract and is made
 * through TaskCompletionSource or Tasks.call, and has no call of its own.
 */
class Task<T> private constructor() {
    private var done = false
    private var result: T? = null
    private var error: Exception? = null
    private val successListeners = mutableListOf<OnSuccessListener<in T>>()
    private val failureListeners = mutableListOf<OnFailureListener>()

    fun addOnSuccessListener(listener: OnSuccessListener<in T>): Task<T> = apply {
        successListeners += listener
        if (done) deliver()
    }

    fun addOnFailureListener(listener: OnFailureListener): Task<T> = apply {
        failureListeners += listener
        if (done) deliver()
    }

    private fun complete(value: T?, e: Exception?) {
        result = value
        error = e
        done = true
        deliver()
    }

    @Suppress("UNCHECKED_CAST")
    private fun deliver() {
        val success = successListeners.toList().also { successListeners.clear() }
        val failure = failureListeners.toList().also { failureListeners.clear() }
        MAIN.post {
            val e = error
            if (e == null) success.forEach { it.onSuccess(result as T) } else failure.forEach { it.onFailure(e) }
        }
    }

    companion object {
        private val MAIN = Handler(Looper.getMainLooper())
        private val POOL = Executors.newCachedThreadPool()

        /** A task whose result [work] gives on a worker thread. */
        @JvmStatic
        fun <T> call(work: () -> T): Task<T> = Task<T>().also { task ->
            POOL.execute {
                try {
                    val value = work()
                    MAIN.post { task.complete(value, null) }
                } catch (e: Exception) {
                    MAIN.post { task.complete(null, e) }
                }
            }
        }
    }
}
