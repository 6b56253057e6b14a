/*
 * Mutable record of a device's BLE name, current and old MAC, UUID, key and serial number, each
 * empty by default.
 */
package com.android.mltcode.paycertificationapi

import com.telnevio.smartv3.model.JsonFieldContainer

data class TuyaKeyCheckAvailableData(
    var bleName: String = "",
    var mac: String = "",
    var uuid: String = "",
    var tuYaKey: String = "",
    var sn: String = "",
    var macOld: String = ""
) : JsonFieldContainer()
