/*
 * Helpers that build serializer modules. build creates a SerializersModuleBuilder, runs the
 * caller's block on it, then builds the module, and fromSerializer and serializersModuleOf route
 * through it.
 */
package com.android.mltcode.paycertificationapi

import kotlinx.serialization.modules.SerializersModuleBuilder
import kotlinx.serialization.modules.X0o0xo
import kotlin.reflect.KClass

public inline fun <reified T : Any> SerializersModuleBuilder.contextual(
    serializer: KSerializer<T>,
) {
    // The class key comes from the reified type argument.
    contextual(T::class, serializer)
}

public fun build(
    builderAction: SerializersModuleBuilder.() -> Unit
): SerializersModule {
    return SerializersModuleBuilder().apply(builderAction).build()
}

public fun <T : Any> fromSerializer(
    kClass: KClass<T>, serializer: KSerializer<T>
): SerializersModule = build { contextual(kClass, serializer) }

public inline fun <Base : Any> SerializersModuleBuilder.polymorphic(
    baseClass: KClass<Base>,
    baseSerializer: KSerializer<Base>? = null,
    builderAction: PolymorphicModuleBuilder<in Base>.() -> Unit = {}
) {
    val builder = PolymorphicModuleBuilder(baseClass, baseSerializer)
    builder.builderAction()
    // The block's registrations are made first, then buildTo hands them to this outer builder.
    builder.buildTo(this)
}

public inline fun <reified T : Any> serializersModuleOf(
    serializer: KSerializer<T>
): SerializersModule = fromSerializer(T::class, serializer)

public fun emptySerializersModule(): SerializersModule = X0o0xo.oIX0oI()
