/*
 * Holds a BLE device's name, MAC address and a mark type code, with one predefined type.
 */
package com.telnevio.smartv3.model

data class BleOpRecord(var bleName: String = "",
                       var mac: String = "",
                       var markType: String = "",): JsonFieldContainer(){
    companion object {
        const val TYPE_AIR_PRESSURE = "1" // 气压测量手表
    }
}
