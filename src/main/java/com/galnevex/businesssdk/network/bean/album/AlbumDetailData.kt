/*
 * Pairs an album with its bought state; isRefresh defaults to false.
 */
package com.galnevex.businesssdk.network.bean.album

data class AlbumDetailData (
    val album: Album,
    val isBoughtAlbum: Boolean,
    val isRefresh:Boolean =false
)
