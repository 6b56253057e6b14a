package com.telnevio.smartv3.model

/**
 * The server's payment state of the device, with the pay address the watch is told.
 */
data class DeviceState(
    var state: Int = 0,
    var payAddress: String = "",
) : JsonFieldContainer()
