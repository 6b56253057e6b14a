/*
 * Holds a mutable string list, empty by default, as a JsonFieldContainer.
 */
package com.android.mltcode.paycertificationapi

import com.telnevio.smartv3.model.JsonFieldContainer

data class StringListContainer(
    val list: ArrayList<String> = arrayListOf()
) : JsonFieldContainer() {

    override fun toString(): String {
        // The printed label is fixed text, independent of this class's name.
        return "AlreadyGoMoreSetDeviceList(list=$list)"
    }
}
