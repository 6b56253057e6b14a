package com.android.mltcode.paycertificationapi

import kotlin.reflect.KClass

/**
 * Returns the descriptor of the contextual serializer that this module holds for the class
 * captured by [descriptor], or null if there is none.
 */
@ExperimentalSerializationApi
public fun SerializersModule.resolveDescriptor(descriptor: SerialDescriptor): SerialDescriptor? =
    descriptor.getContextClass()?.let { kClass -> getContextual(kClass)?.descriptor }


/**
 * Does nothing; only touches the descriptor.
 */
@ExperimentalSerializationApi
internal fun touchDescriptor(descriptor: SerialDescriptor) {
}

internal fun SerialDescriptor.wrapWithContext(context: KClass<*>): SerialDescriptor =
    ContextualDescriptor(this, context)

/**
 * Unwraps WrappedDescriptor layers recursively until a ContextualDescriptor supplies its class.
 * Any other descriptor yields null.
 */
internal fun SerialDescriptor.getContextClass(): KClass<*>? = when (this) {
    is ContextualDescriptor -> this.kClass
    is WrappedDescriptor -> this.original.getContextClass()
    else -> null
}
@ExperimentalSerializationApi
public fun SerializersModule.getPolymorphicDescriptors(
    descriptor: SerialDescriptor
): List<SerialDescriptor> {
    // A descriptor without a context class has no polymorphic subclasses here.
    val base =  descriptor.getContextClass() ?: return emptyList()
    // A base class with no registered subclasses also gives an empty list.
    val dispatchByDiscriminator = (this as kotlinx.serialization.modules.II0xO0).II0xO0[base] ?: emptyMap()
    return dispatchByDiscriminator.values.map {
        it.descriptor
    }
}
