/*
 * Serializable watch-face listing record whose equals and hashCode compare the category array by
 * its contents, because data classes compare array properties by reference.
 */
package com.telnevio.smartv3.model

import java.io.Serializable

data class OnlineWatchFace(
    val total: Int,
    val time: String,
    val categorys: Array<WatchFaceCategory>?
) :
    JsonFieldContainer(), Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnlineWatchFace) return false

        if (total != other.total) return false
        if (time != other.time) return false
        // contentEquals treats two null arrays as equal, matching the 0 hash used for null below,
        // so equal objects hash alike.
        if (!(categorys contentEquals other.categorys)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = total.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + (categorys?.contentHashCode() ?: 0)
        return result
    }
}
