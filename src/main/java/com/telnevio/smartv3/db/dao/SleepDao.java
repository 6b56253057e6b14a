package com.telnevio.smartv3.db.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.telnevio.smartv3.db.entity.Sleep;

import java.util.List;

@Dao
public interface SleepDao {
    /**
     * A row with the same time replaces the stored one, so a record read twice from the watch is
     * kept once.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @NonNull
    long[] insert(@NonNull List<Sleep> list);

    @Update
    int update(@NonNull List<Sleep> list);

    /**
     * Unsynced rows, oldest first, 150 per call; they come back until mIsSync is set.
     */
    @Query("SELECT * FROM Sleep WHERE mIsSync = 0 AND mTime > 0 ORDER BY mTime ASC LIMIT 150")
    @NonNull
    List<Sleep> getListASC();

    /**
     * start is inclusive and end exclusive, oldest first.
     */
    @Query("SELECT * FROM Sleep WHERE mTime >= :start AND mTime < :end ORDER BY mTime ASC")
    @NonNull
    List<Sleep> getSleeps(long start, long end);

    /**
     * Deletes the rows whose local time lies between the two, both included, so a segment read
     * again replaces its rows.
     */
    @Query("DELETE FROM Sleep WHERE mLocalTime >= :startLocalTime AND mLocalTime <= :endLocalTime")
    int deleteSleeps(@NonNull String startLocalTime, @NonNull String endLocalTime);
}
