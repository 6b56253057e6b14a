/*
 * Room data-access interface for trace_events, whose events are read oldest first and retried
 * until a retry limit.
 */
package com.galnevex.businesssdk.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import androidx.annotation.NonNull;
import com.galnevex.businesssdk.db.entity.TraceEntity;

import java.util.List;

@Dao
public interface TraceDao {


    /**
     * A row with a clashing key is replaced, and the new row id is returned.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(@NonNull TraceEntity event);

    @Query("SELECT * FROM trace_events ORDER BY timestamp ASC LIMIT :limit")
    @NonNull
    List<TraceEntity> getPendingEvents(int limit);

    @Query("DELETE FROM trace_events WHERE id IN (:ids)")
    void deleteEvents(@NonNull List<Long> ids);

    @Query("UPDATE trace_events SET retryCount = retryCount + 1 WHERE id IN (:ids)")
    void incrementRetryCount(@NonNull List<Long> ids);

    /**
     * With maxRetries 3, an event whose retryCount was raised three times by incrementRetryCount
     * reaches 3 and is deleted.
     */
    @Query("DELETE FROM trace_events WHERE retryCount >= :maxRetries")
    void deleteFailedEvents(int maxRetries);

    @Query("SELECT COUNT(*) FROM trace_events")
    int getCount();

}
