package com.android.mltcode.paycertificationapi

/**
 * Because this is inline, a return inside block can leave the caller's function, and the monitor
 * is still released.
 */
inline fun <T> SynchronizedKt2(lock: Any, block: () -> T): T {
    return synchronized(lock, block)
}
