/*
 * Room data-access interface for the play_record table, covering reads, inserts, updates by track
 * id and deletes.
 */
package com.galnevex.businesssdk.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import com.galnevex.businesssdk.db.entity.PlayRecordInfo;

import java.util.List;

@Dao
public interface PlayRecordDao {
    @Query("select * from play_record")
    @Nullable
    List<PlayRecordInfo> queryAllPlayRecordInfo();

    /**
     * Returns up to limit rows with upload_state 0 in ascending _id order, so the oldest inserts
     * come first.
     */
    @Query("select * from play_record where upload_state = 0 order by _id limit :limit")
    @Nullable
    List<PlayRecordInfo> queryPlayRecordInfoListRange(int limit);

    @Query("select * from play_record where track_id = :trackId")
    @Nullable
    PlayRecordInfo queryPlayRecordByTrackId(@Nullable String trackId);

    @Query("DELETE FROM play_record WHERE track_id = :trackId")
    void deletePlayRecordByTrackId(@NonNull String trackId);

    /**
     * Removes every row with _id at or below id, whatever its upload_state; passing 57, the last
     * _id of a batch from the range query, clears that batch and all earlier rows.
     */
    @Query("delete from play_record where _id <= :id")
    void deletePlayRecordInfoRange(long id);

    @Query("update play_record set play_seconds = :playSeconds, play_time_total = :playTimeTotal where track_id = :trackId")
    void updatePlayRecordInfoByTrackId(@Nullable String trackId, long playSeconds, long playTimeTotal);

    @Insert
    void insertPlayRecord(@NonNull PlayRecordInfo record);
}
