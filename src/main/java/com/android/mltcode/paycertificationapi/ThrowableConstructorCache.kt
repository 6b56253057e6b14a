/*
 * Maps each Throwable class to a function built by createConstructor. The function is computed
 * once per class through ClassValue and reused on later getTransformer calls.
 */
package com.android.mltcode.paycertificationapi

import kotlin.jvm.functions.Function1
import kotlinx.coroutines.internal.createConstructor
import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement

@IgnoreJRERequirement
internal object ThrowableConstructorCache : ExceptionTransformer() {
    private val constructorCache: ClassValue<Function1<Throwable, Throwable>> =
        object : ClassValue<Function1<Throwable, Throwable>>() {
            override fun computeValue(type: Class<*>?): Function1<Throwable, Throwable> {
                // The cast is unchecked. getTransformer only looks up Throwable subclasses, so the
                // raw Class<*> passed here is always one of them.
                @Suppress("UNCHECKED_CAST")
                return createConstructor(type as Class<out Throwable>)
            }
        }

    /**
     * The first lookup for a class triggers computeValue. Later lookups return the stored
     * function.
     */
    override fun getTransformer(type: Class<out Throwable>): Function1<Throwable, Throwable> =
        constructorCache[type]
}
