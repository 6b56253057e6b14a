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
    // a second image (JieLi dual-bank firmware), the notes shown before upgrading, and the
    // server's flag: 1 a required upgrade, 2 the watch must be bound again after it, 3 no prompt
    var fileName2: String = "",
    var fileUrl2: String = "",
    var version2: String = "",
    var updateDesc: String = "",
    var flag: Int = 0,
) : JsonFieldContainer()
