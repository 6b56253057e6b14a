package com.telnevio.smartv3.network

/**
 * Who asks and from which watch, sent as JSON with the translation and order requests: the user's
 * identity, the watch's name, firmware flag and version, the device type, the app's version, the
 * watch's MAC address without colons and a state.
 */
data class BleInfo(
    val uid: String = "",
    val name: String = "",
    val flag: String = "",
    val type: String = "",
    val firmwareVersion: String = "",
    val version: String = "",
    val mac: String = "",
    val state: Int = 0
)
