/*
 * Describes an array of a primitive from the element's descriptor, with its serial name built by
 * adding "Array" to the element's name, so "Int" becomes "IntArray".
 */
package com.android.mltcode.paycertificationapi

internal class PrimitiveArrayDescriptor(primitive: SerialDescriptor) : PrimitiveArrayBase(primitive) {
    private val arraySerialName = primitive.serialName + "Array"

    override val serialName: String
        get() = arraySerialName
}
