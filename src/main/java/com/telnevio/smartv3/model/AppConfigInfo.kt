package com.telnevio.smartv3.model

/**
 * The app's configuration on the server (flags "1"/"0"): kept in the default preferences under
 * this class name and read by DeviceStatus.getAppConfigInfo().
 */
data class AppConfigInfo(
    var supAdsc_: String? = null,
    var supCreate: String? = null,
    var supMember: String? = null,
    var aiPrompt: String? = null,
) : JsonFieldContainer()
