/*
 * Holds a list of BatchAlbumInfo, defaulting to an empty list.
 */
package com.galnevex.businesssdk.network.bean.album

data class BatchAlbumResponse(
    val albums: List<BatchAlbumInfo> = emptyList()
)
