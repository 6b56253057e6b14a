package com.galnevex.businesssdk.player.playrecord

/** A play history entry as the platform takes it. */
data class PlayHistory(
    var album_id: Int = 0,
    var track_id: Int = 0,
    var break_second: Int = 0,
    var play_type: Int = 0,
    var play_begin_at: Long = 0,
    var play_end_at: Long = 0
)

/** A play record as the platform's statistics take it, with where the play was recommended from. */
data class BatchRecord(
    var track_id: Int = 0,
    var albumId: Int = 0,
    /** seconds played */
    var duration: Int = 0,
    var started_at: Long = 0,
    var played_secs: Int = 0,
    var play_type: Int = 0,
    var rec_src: String? = null,
    var rec_track: String? = null,
    var ubt_trace_id: String? = null,
    var module_name: String? = null
)
