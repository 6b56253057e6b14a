/*
 * Mutable record of a bind result code, timestamp, and device and app identity strings.
 */
package com.telnevio.smartv3.model

class UploadAlipayBindInfoData {
    var result = 0
    var time: Long = 0
    var bleName = ""
    var firmwareFlag = ""
    var macAddress = ""
    var firmwareVersion = ""
    var appVersion = ""
}
