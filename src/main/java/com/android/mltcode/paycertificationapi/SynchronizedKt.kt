/*
 * Runs a block under a lock and returns its result.
 */
package com.android.mltcode.paycertificationapi

internal inline fun <T> runSynchronized(lock: Any, block: () -> T) = synchronized(lock) {
   block()
}
