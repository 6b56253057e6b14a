/*
 * Describes a set's serial layout by reusing the list-like descriptor and reporting the HashSet
 * serial name.
 */
package com.android.mltcode.paycertificationapi

internal class HashSetClassDesc(elementDesc: SerialDescriptor) : ListLikeDescriptor(elementDesc) {
    override val serialName: String
        get() = "kotlin.collections.HashSet"
}
