package com.telnevio.smartv3.model

/**
 * A file of the watch's app store as the server lists it (an app, a game or a resource file):
 * appPack is where its package is downloaded, appPackVersion its version ("a.b.c.d"), appSize its
 * size in kB, appGroupId its group ("app_group:2" = games).
 */
data class AppFileDetail(
    var appPackName: String = "",
    var appName: String = "",
    var appSize: Double = 0.0,
    var appGroupId: String = "",
    var appPreImg: String? = null,
    var appPack: String? = null,
    var appNewFlag: Boolean = false,
    var appPackVersion: String? = null,
)

/** A group of the store's files (appx) with its id. */
data class AppFileGroup(
    var appGroupId: String = "",
    var appx: List<AppFileDetail>? = null,
)
