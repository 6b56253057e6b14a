/*
 * Shared, process-wide trace values for the current play, with a last* copy of each one kept
 * through a reset.
 */
package com.galnevex.businesssdk.player.util

object PlayRecTraceUtils {
    var recSrc: String = ""
    var recTrack: String = ""
    var ubtTraceId: String = ""
    var moduleName: String = ""
    var albumId: String = ""

    var lastRecSrc: String = ""
    var lastRecTrack: String = ""
    var lastUbtTraceId: String = ""
    var lastModuleName: String = ""
    var lastAlbumId: String = ""

    /**
     * Calling this twice in a row leaves every last* value empty.
     */
    fun clearAndSetLastValue() {
        lastRecSrc = recSrc
        lastRecTrack = recTrack
        lastUbtTraceId = ubtTraceId
        lastModuleName = moduleName
        lastAlbumId = albumId

        //清空
        recSrc = ""
        recTrack = ""
        ubtTraceId = ""
        moduleName = ""
        albumId = ""
    }
}
