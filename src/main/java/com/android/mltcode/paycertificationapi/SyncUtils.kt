/*
 * Runs a block while holding a given object's monitor and returns its result.
 */
package com.android.mltcode.paycertificationapi

open class SyncUtils : SyncBase() {

    companion object {
        @JvmStatic
        inline fun <R> runSynchronized(lock: Any, block: () -> R): R {
            return synchronized(lock) {
                block()
            }
        }
    }

}
