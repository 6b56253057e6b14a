/*
 * Extends PrimitiveArrayBase with the given element descriptor and reports the serial name
 * kotlin.Array.
 */
package com.android.mltcode.paycertificationapi

class ArraySerialDescriptor(elementDesc: SerialDescriptor) : PrimitiveArrayBase(elementDesc) {

    override val serialName: String
        get() = "kotlin.Array"
}
