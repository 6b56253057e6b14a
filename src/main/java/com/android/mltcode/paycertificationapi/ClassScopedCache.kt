/*
 * Keeps one SoftLazy entry per class through ClassValue, which calls computeValue on the first
 * lookup of each class and reuses that entry afterward.
 */
package com.android.mltcode.paycertificationapi

/**
 * Cache holding one lazily created value per Java class.
 */
@ThreadSafe
internal class ClassScopedCache<T : Any> : ClassValue<SoftLazy<T>>() {
    fun hasValue(key: Class<*>): Boolean {
        return get(key).cached.get() != null
    }

    /**
     * Returns a value that is already cached without going through the entry's own creation path;
     * otherwise it hands the factory to the entry.
     */
    fun getOrCreate(key: Class<*>, factory: Function0<T>): T {
        val entry = get(key)
        val curr = entry.cached.get()
        if (curr != null) return curr
        return entry.getOrCreate(factory);
    }

    override fun computeValue(type: Class<*>): SoftLazy<T> {
        return SoftLazy()
    }
}
