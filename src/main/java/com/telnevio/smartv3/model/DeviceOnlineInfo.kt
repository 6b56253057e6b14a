/*
 * Pairs a BLE name with a supportAutoBinding integer, which default to empty and zero.
 */
package com.telnevio.smartv3.model

data class DeviceOnlineInfo(var bleName: String = "",
                            var supportAutoBinding: Int = 0) : JsonFieldContainer()
