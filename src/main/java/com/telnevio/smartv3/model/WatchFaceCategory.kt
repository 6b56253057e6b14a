package com.telnevio.smartv3.model

import java.io.Serializable

/** A category of the online store (its type) with its watch faces. */
data class WatchFaceCategory(
    var type: Int = 0,
    var list: Array<WatchFaceInfo>? = null,
) : JsonFieldContainer(), Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WatchFaceCategory) return false
        return type == other.type &&
            (list?.contentEquals(other.list) ?: (other.list == null))
    }

    override fun hashCode(): Int {
        var result = type
        result = 31 * result + (list?.contentHashCode() ?: 0)
        return result
    }
}
