package com.brinomex.baseble.connector

import android.os.Handler
import com.android.mltcode.paycertificationapi.MessageBase
import com.valrevia.smable3.component.BleMessengerCallback

/**
 * Runs GATT operations one at a time, as Android requires: the next one starts only after the
 * link reports the current one done (dequeue), or after it timed out MAX_RETRIES times. Every
 * step runs on [mHandler]'s thread, so a callback that arrives inside an operation never starts
 * the next one re-entrantly.
 */
class BleMessenger(
    private val mHandler: Handler,
    private val mCallback: BleMessengerCallback,
    private val mExecutor: (MessageBase) -> Boolean,
) {
    private val mMessages = ArrayDeque<MessageBase>()

    @Volatile
    var mCurrent: MessageBase? = null
        private set

    private val mNext = Runnable { next() }

    private val mTimeout = Runnable { onTimeout() }

    val isIdle: Boolean
        @Synchronized get() = mCurrent == null && mMessages.isEmpty()

    @Synchronized
    fun enqueue(message: MessageBase) {
        mMessages.addLast(message)
        if (mCurrent == null) mHandler.post(mNext)
    }

    /** The current operation finished: go on with the next one. */
    @Synchronized
    fun dequeue() {
        mHandler.removeCallbacks(mTimeout)
        mCurrent = null
        mHandler.post(mNext)
    }

    private fun next() {
        val message = synchronized(this) {
            if (mCurrent != null) return
            mMessages.removeFirstOrNull()?.also { mCurrent = it } ?: return
        }
        execute(message)
    }

    private fun execute(message: MessageBase) {
        if (mExecutor(message)) {
            synchronized(this) {
                // a synchronous completion may already have moved on
                if (mCurrent === message) mHandler.postDelayed(mTimeout, TIMEOUT_MS)
            }
        } else {
            // the link refused the operation (no GATT, service missing): drop it
            dequeue()
        }
    }

    private fun onTimeout() {
        val message = mCurrent ?: return
        message.mRetries++
        if (message.mRetries < MAX_RETRIES) {
            mCallback.onRetry()
            execute(message)
        } else {
            mCallback.onTimeout(message)
            dequeue()
        }
    }

    /** Drops every waiting operation, for a new link. */
    @Synchronized
    fun reset() {
        mHandler.removeCallbacks(mNext)
        mHandler.removeCallbacks(mTimeout)
        mMessages.clear()
        mCurrent = null
    }

    fun release() = reset()

    companion object {
        const val TIMEOUT_MS = 5_000L
        const val MAX_RETRIES = 3
    }
}
