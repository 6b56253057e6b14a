package com.telnevio.smartv3.model

/**
 * An extra package (UI, language, brand, font, dial ...) of a firmware; type tells which kind,
 * e.g. -3 brand, -7 dial.
 */
data class ExtraPackageData(
    var type: Int = 0,
    var version: String = "",
    var firmwareVersion: String = "",
    var fileName: String = "",
    var fileSize: Long = 0,
    var fileUrl: String = "",
    var info: String = "",
) : JsonFieldContainer()
