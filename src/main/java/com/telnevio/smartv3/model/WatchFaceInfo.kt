package com.telnevio.smartv3.model

import java.io.Serializable

/**
 * One watch face of the online store as the list keeps it: its id, its preview picture and the
 * file sent to the watch.
 */
data class WatchFaceInfo(
    var id: Int = 0,
    var previewPath: String = "",
    var binPath: String = "",
) : JsonFieldContainer(), Serializable
