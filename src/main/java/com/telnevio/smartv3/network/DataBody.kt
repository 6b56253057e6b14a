/*
 * Mutable record of device, app and call details; no field has a default, so every one must be
 * passed.
 */
package com.telnevio.smartv3.network

data class DataBody(
    var bleName: String,
    var firmwareFlag: String,
    var projectId: Int,
    var platform: Int,
    var appVersion: String,
    var callType : Int,
    var callTime : String,
    var macAddress : String,
    var model : String,
    var remark: String
)
