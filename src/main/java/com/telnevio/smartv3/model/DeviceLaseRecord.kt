/*
 * Holds a device's BLE name, flag, BLE version and MAC as strings, all defaulting to empty.
 */
package com.telnevio.smartv3.model

data class DeviceLaseRecord(var bleName: String = "",
                            var flag: String = "",
                            var bleVersion: String = "",
                            var mac: String = "")
