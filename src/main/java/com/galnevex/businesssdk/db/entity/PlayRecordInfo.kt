package com.galnevex.businesssdk.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** One played track: when it started, how far it got and how long it played; upload_state 1 once uploaded. */
@Entity(tableName = "play_record")
class PlayRecordInfo {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var id: Long = 0

    @ColumnInfo(name = "track_id")
    var trackId: String? = null

    @ColumnInfo(name = "album_id")
    var albumId: String? = null

    @ColumnInfo(name = "start_at")
    var startAt: Long = 0

    /** 1 when started by a play action */
    @ColumnInfo(name = "play_type")
    var playType: Int = 0

    var title: String? = null

    /** seconds */
    var duration: Int = 0

    @ColumnInfo(name = "file_size")
    var fileSize: Int = 0

    var artist: String? = null

    @ColumnInfo(name = "track_url")
    var trackUrl: String? = null

    @ColumnInfo(name = "cover_url")
    var coverUrl: String? = null

    @ColumnInfo(name = "album_title")
    var albumTitle: String? = null

    @ColumnInfo(name = "upload_state")
    var uploadState: Int = 0

    /** the position reached, seconds */
    @ColumnInfo(name = "play_seconds")
    var playSeconds: Long = 0

    /** seconds played in all */
    @ColumnInfo(name = "play_time_total")
    var playTimeTotal: Long = 0
}
