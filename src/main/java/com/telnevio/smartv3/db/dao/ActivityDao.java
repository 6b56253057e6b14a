package com.telnevio.smartv3.db.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.telnevio.smartv3.db.entity.Activity;

import java.util.List;

@Dao
public interface ActivityDao {
    /**
     * A row with the same time replaces the stored one, so a record read twice from the watch is
     * kept once.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @NonNull
    long[] insert(@NonNull List<Activity> list);

    @Update
    int update(@NonNull List<Activity> list);

    /**
     * Unsynced rows, oldest first, 150 per call; they come back until mIsSync is set.
     */
    @Query("SELECT * FROM Activity WHERE mIsSync = 0 AND mTime > 0 ORDER BY mTime ASC LIMIT 150")
    @NonNull
    List<Activity> getListASC();

    /**
     * start is inclusive and end exclusive, oldest first.
     */
    @Query("SELECT * FROM Activity WHERE mTime >= :start AND mTime < :end ORDER BY mTime ASC")
    @NonNull
    List<Activity> getListASC(long start, long end);

    /**
     * The row stored just before the given one, or null for the first row.
     */
    @Query("SELECT * FROM Activity WHERE mId < :id ORDER BY mId DESC LIMIT 1")
    @Nullable
    Activity getPreviousItemByID(int id);
}
