package com.telnevio.smartv3.model

import java.io.Serializable

/** A category of the server's store (v2): its type id, name and picture (typeCssClass). */
data class OnlineWatchFaceV2(
    var typeId: String = "",
    var typeName: String = "",
    var typeCssClass: String = "",
) : JsonFieldContainer(), Serializable
