/*
 * Sends the module's messages to Android's log, under the module's own tag unless one is given.
 * Verbose, debug and info calls are dropped unless setModeDevelopers(true) was called, while
 * warnings and errors are always written.
 */
package com.galnevex.businesssdk.utils

import android.util.Log

/**
 * The module's log: errors and warnings always go out, the rest only in developer mode
 * (the SDK's debug setting).
 */
object Logger {
    private const val DEFAULT_TAG = "BusinessSDK"

    /**
     * Volatile, so a change made on one thread is seen by logging calls on every other thread
     * without locking.
     */
    @Volatile
    private var developerMode = false

    @JvmStatic
    fun setModeDevelopers(enabled: Boolean) {
        developerMode = enabled
    }

    /**
     * Only d, e, w and i have a tag-less form; v always needs a tag.
     */
    @JvmStatic fun d(msg: String) = d(DEFAULT_TAG, msg)
    @JvmStatic fun e(msg: String) = e(DEFAULT_TAG, msg)
    @JvmStatic fun w(msg: String) = w(DEFAULT_TAG, msg)
    @JvmStatic fun i(msg: String) = i(DEFAULT_TAG, msg)

    @JvmStatic @JvmOverloads
    fun v(tag: String, msg: String, tr: Throwable? = null) {
        if (developerMode) Log.v(tag, msg, tr)
    }

    @JvmStatic @JvmOverloads
    fun d(tag: String, msg: String, tr: Throwable? = null) {
        if (developerMode) Log.d(tag, msg, tr)
    }

    @JvmStatic @JvmOverloads
    fun i(tag: String, msg: String, tr: Throwable? = null) {
        if (developerMode) Log.i(tag, msg, tr)
    }

    @JvmStatic @JvmOverloads
    fun w(tag: String, msg: String, tr: Throwable? = null) {
        Log.w(tag, msg, tr)
    }

    @JvmStatic @JvmOverloads
    fun e(tag: String, msg: String, tr: Throwable? = null) {
        Log.e(tag, msg, tr)
    }
}
