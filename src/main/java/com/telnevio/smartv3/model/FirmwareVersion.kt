package com.telnevio.smartv3.model

/**
 * A firmware or extra package the server offers for download.
 */
data class FirmwareVersion(
    var fileName: String = "",
    var fileSize: Long = 0,
    var fileUrl: String = "",
    var version: String = "",
    var info: String = "",
) : JsonFieldContainer()
