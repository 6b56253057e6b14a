/*
 * Holds a device's UI pack and language pack version strings, both defaulting to empty.
 */
package com.telnevio.smartv3.model

data class DeviceExtra(var uiPackVersion: String = "",
                       var languagePackVersion: String = "") : JsonField()
