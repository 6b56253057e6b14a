package com.galnevex.businesssdk.player.exception

/** A page came back empty: the play list has no more pages in that direction. */
class PlaylistLoadMoreEndException : RuntimeException("no more pages")
