package com.android.mltcode.paycertificationapi

import kotlin.reflect.KClass

internal class ClassCacheImpl<T>(
    val factory: (KClass<*>) -> x30<T>
) : ClassCache<T> {
    private val cache = ClassScopedCache<ValueHolder3<T>>()

    /**
     * Reports whether a value is stored; get builds one when it is missing.
     */
    override fun contains(key: KClass<*>): Boolean = cache.hasValue(key.java)

    override fun get(key: KClass<Any>): x30<T>? {
        // Entries are keyed by the Java class behind the KClass.
        val entry = cache.get(key.java)
        // reuse the stored holder, otherwise build one from the factory and store it
        val holder = entry.reference.get() ?: entry.getOrSet { ValueHolder3(factory(key)) }
        return holder.value
    }

}
