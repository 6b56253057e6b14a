/*
 * Helpers around one serializer map built once by SerializerMapFactory. findSerializer looks a
 * class up in that map. primitiveDescriptor first runs checkUniqueSerialName against the map
 * before it builds a primitive descriptor. capitalize is a separate string helper.
 */
package com.android.mltcode.paycertificationapi

import kotlin.reflect.KClass

object SerialUtils {
    val serializersByClass = SerializerMapFactory.createSerializerMap()

    /**
     * Only a lowercase first char is titlecased, so "abc" becomes "Abc" and "Abc" is unchanged. An
     * empty string is returned as is.
     */
    fun capitalize(s: String) = if (s.isNotEmpty()) buildString {
        val c = s[0]
        append(if (c.isLowerCase()) CharCase.titlecase(c) else c.toString())
        append(s.substring(1))
    }
    else s

    inline fun <T : Any> findSerializer(kClass: KClass<T>): KSerializer<T>? {
       // Returns null when the class is absent or the stored value is not a KSerializer.
       return serializersByClass[kClass] as? KSerializer<T>
    }

    fun primitiveDescriptor(serialName: String, kind: PrimitiveKind): SerialDescriptor {
        checkUniqueSerialName(serialName)
        return PrimitiveSerialDescriptor(serialName, kind = kind)
    }

    fun checkUniqueSerialName(name: String) {
        // Throws on the first registered serializer whose descriptor has the same serial name.
        serializersByClass.values.forEach { serializer ->
            if (name == serializer.descriptor.serialName) {
                throw IllegalArgumentException(
                    """
                The name of serial descriptor should uniquely identify associated serializer.
                For serial name $name there already exists ${serializer::class.simpleName}.
                Please refer to SerialDescriptor documentation for additional information.
            """.trimIndent()
                )
            }
        }
    }
}
