package com.telnevio.smartv3.model

/**
 * The newest extra packages of each kind for the connected firmware; null where none is offered.
 */
data class ExtraPackVersions(
    var uiPackVersion: FirmwareVersion? = null,
    var languagePackVersion: FirmwareVersion? = null,
    var brandPackVersion: FirmwareVersion? = null,
    var fontPackVersion: FirmwareVersion? = null,
    var dialPackVersion: FirmwareVersion? = null,
    var gpsFirmwareVersion: FirmwareVersion? = null,
    var networkFirmwareVersion: FirmwareVersion? = null,
) : JsonFieldContainer()
