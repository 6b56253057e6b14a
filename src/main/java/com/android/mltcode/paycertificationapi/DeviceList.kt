/*
 * Holds a string list as a JsonFieldContainer; toString prints it under the label
 * AlreadyFileSystemSetDeviceList.
 */
package com.android.mltcode.paycertificationapi

import com.telnevio.smartv3.model.JsonFieldContainer

data class DeviceList(
    val list: ArrayList<String> = arrayListOf()
) : JsonFieldContainer() {
    override fun toString(): String {
        return "AlreadyFileSystemSetDeviceList(list=$list)"
    }
}
