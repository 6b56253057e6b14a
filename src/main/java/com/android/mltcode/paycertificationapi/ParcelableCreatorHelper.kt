/*
 * Reads a Parcelable class's static CREATOR field by reflection, throwing IllegalArgumentException
 * when it isn't a Parcelable.Creator.
 */
package com.android.mltcode.paycertificationapi

import android.os.Parcelable

inline fun <reified T : Parcelable> getParcelableCreator(): Parcelable.Creator<T> {
    val field = T::class.java.getDeclaredField("CREATOR")
    return field.get(null) as? Parcelable.Creator<T>
        ?: throw IllegalArgumentException("Could not access CREATOR field in class ${T::class.simpleName}")
}
