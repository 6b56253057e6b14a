/*
 * Mutable device record with id, name, MAC, UUID, key and info fields, all defaulted, on a JSON
 * field container base.
 */
package com.android.mltcode.paycertificationapi

import com.telnevio.smartv3.model.JsonFieldContainer

data class TuyaData(
    var id: Int = 0,
    var bleName: String = "",
    var mac: String = "",
    var uuid: String = "",
    var tuYaKey: String = "",
    var info: String = ""
) : JsonFieldContainer()
