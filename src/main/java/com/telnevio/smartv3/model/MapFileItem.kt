/*
 * Holds one map entry's local and URL paths, name, size, file count, distance, time and sync
 * flags, all with defaults.
 */
package com.telnevio.smartv3.model

/**
 * Paths, names and both flags are var, so they can change after construction; the other properties
 * cannot.
 */
data class MapFileItem(
    val id: Int = 0,
    var imgPath: String = "",
    var filePath: String = "",
    var urlImgPath: String = "",
    var urlFilePath: String = "",
    var name: String = "",
    val fileAllSize: String = "",
    val fileNumber: Int = 0,
    var isSync: Boolean = false,
    val distance: Double = 0.0,
    val time: Long = 0L,
    var lastName: String = "",
    var isRouteUpdate: Boolean = false
)
