/*
 * Snapshot of app, device and user fields built for each event; Gson uses these property names as
 * the JSON keys.
 */
package com.galnevex.businesssdk.trace.uploader.formatter

internal data class GlobalData(
    val clientSendTime: String,
    val appId: Int,
    val deviceName: String,
    val uid: String,
    val appPackage: String,
    val channel: String,
    val version: String,
    val deviceId: String,
    val os: String,
    val deviceType: String,
    val ext: ExtData
)
