/*
 * The query text and its matched albums; both may be null.
 */
package com.galnevex.businesssdk.network.bean.search

import com.galnevex.businesssdk.network.bean.album.Album

data class TextSearchResponse(
    val query: String? = null,
    val albums: List<Album>? = null
)
