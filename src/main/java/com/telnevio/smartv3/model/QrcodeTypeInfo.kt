package com.telnevio.smartv3.model

import java.io.Serializable

/**
 * A QR code the user keeps for the watch: qrcodeType is the list it belongs to (1 payment codes,
 * 2 social apps), qrcodeStreamType the app it is for (the stream's type when sent), icon a
 * drawable, dateTime when it was made (ms; also names its image file).
 */
data class QrcodeTypeInfo(
    var qrcodeType: Int = 0,
    var qrcodeStreamType: Int = 0,
    var icon: Int = 0,
    var name: String = "",
    var dateTime: Long = System.currentTimeMillis()
) : Serializable
