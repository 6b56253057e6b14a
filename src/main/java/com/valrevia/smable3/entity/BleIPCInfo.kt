/*
 * Parses a device info payload into its fields. decode walks the buffer item by item and sends
 * each known item type to the property it fills. Two item types are handed to nested readables.
 * Properties whose items the payload lacks keep their defaults.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable

data class BleIPCInfo(
    var mIPCICInfo: BleIPCICInfo = BleIPCICInfo(),
    var mIPCSupport: BleIPCSupport = BleIPCSupport(),
    var mWifiMac: String = "",
    var mIsvName: String = "",
    var mDeviceModel: String = "",
    var mDeviceSN: String = ""
) : BleReadable() {

    override fun decode() {
        super.decode()

        // Type-length-value items; a type of 0 ends the list
        var type = readUInt8()
        while (type > 0) {
            // Length is one unsigned byte, so one item carries at most 255 value bytes.
            val length = readUInt8()

            // Items of any other type are read and dropped, so the next type byte stays aligned.
            when (type) {
                TYPE_IPC_IC_INFO -> {
                    // The nested reader gets only this item's bytes as its own buffer, then
                    // decodes them itself.
                    mIPCICInfo = BleIPCICInfo::class.java.newInstance().apply {
                        mBytes = this@BleIPCInfo.readBytes(length)
                        decode()
                    }
                }
                TYPE_SUPPORT -> {
                    mIPCSupport = BleIPCSupport::class.java.newInstance().apply {
                        mBytes = this@BleIPCInfo.readBytes(length)
                        decode()
                    }
                }
                TYPE_WIFI_MAC -> {
                    // Each byte becomes two uppercase hex digits, so bytes 0x0A, 0xFF give
                    // "0A:FF".
                    mWifiMac = readBytes(length).joinToString(separator = ":") { "%02X".format(it) }
                }
                TYPE_ISV_NAME -> {
                    mIsvName = readString(length)
                }
                TYPE_DEVICE_MODEL ->{
                    mDeviceModel= readString(length)
                }
                TYPE_DEVICE_SN ->{
                    mDeviceSN= readString(length)
                }
                else -> readBytes(length)
            }

            type = readUInt8()
        }
    }

    companion object {
        const val TYPE_IPC_IC_INFO = 1
        const val TYPE_SUPPORT = 2
        const val TYPE_WIFI_MAC = 3
        const val TYPE_ISV_NAME = 4
        const val TYPE_DEVICE_MODEL = 5
        const val TYPE_DEVICE_SN = 6
    }
}
