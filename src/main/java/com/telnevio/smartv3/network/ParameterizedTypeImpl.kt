package com.telnevio.smartv3.network

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Describes a generic type built at runtime from a raw class and its type arguments, such as List
 * with String.
 */
class ParameterizedTypeImpl(private val raw: Class<*>, private val args: Array<Type>) :
    ParameterizedType {

    override fun getActualTypeArguments(): Array<Type> {
        // Hands back the same array it was given, so callers share it.
        return args
    }

    override fun getOwnerType(): Type? {
        // Null marks a top-level type with no enclosing owner.
        return null
    }

    override fun getRawType(): Type {
        return raw
    }
}
