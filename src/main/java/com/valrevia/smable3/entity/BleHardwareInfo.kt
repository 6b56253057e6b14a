/*
 * Parses entries into mDeviceTypeList until a zero leading byte ends the list, one
 * BleHardwareDevice per nonzero leading byte.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable

data class BleHardwareInfo(
    var mDeviceTypeList: MutableList<BleHardwareDevice> = mutableListOf()
) : BleReadable() {

    override fun decode() {
        super.decode()
        try {
            var type = readUInt8()
            if (type > 0) {
                do {
                    // The leading byte also sizes the payload: with 5, two single bytes are read,
                    // then 3 more.
                    mDeviceTypeList.add(BleHardwareDevice(type, readUInt8(), readUInt8(), readBytes(type - 2)))
                    type = readUInt8()
                } while (type > 0)
            }
        } catch (e: Exception) {
            // A failed read stops parsing but keeps entries already added.
            e.printStackTrace()
        }
    }
}
