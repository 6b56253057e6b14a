package com.realsil.sdk.dfu.model

/**
 * Stand-in for Realtek's DFU library (not served by any registry): what to update and how.
 * Only filePath (the image) and address are read by the stand-in adapter.
 */
class DfuConfig {
    var address: String? = null
    var filePath: String? = null
    var fileLocation = 0
    var otaWorkMode = 0
    var automaticActiveEnabled = true
    var versionCheckEnabled = true
}
