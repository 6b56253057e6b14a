/*
 * Holds one BLE name, empty by default; @Keep protects it from shrinking.
 */
package com.telnevio.smartv3.ui.device.model

import androidx.annotation.Keep

@Keep
data class ThirdPartyDeviceFilterData(val bleName: String = "")
