/*
 * Holds a value behind a soft reference and, under a lock, rebuilds it with the given factory once
 * it is missing or has been collected.
 */
package com.android.mltcode.paycertificationapi

import java.lang.ref.SoftReference
import kotlin.jvm.JvmField

class ClassCacheHolder<T> {
    @JvmField @Volatile var cached: SoftReference<T?> = SoftReference(null)
    @Synchronized fun getOrCreate(factory: () -> T): T =
        cached.get() ?: factory().also { cached = SoftReference(it) }
}
