package com.telnevio.smartv3.db.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.telnevio.smartv3.db.entity.Temperature;

import java.util.List;

@Dao
public interface TemperatureDao {
    /**
     * A row with the same time replaces the stored one, so a record read twice from the watch is
     * kept once.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @NonNull
    long[] insert(@NonNull List<Temperature> list);

    @Update
    int update(@NonNull List<Temperature> list);

    /**
     * Unsynced rows, oldest first, 150 per call; they come back until mIsSync is set.
     */
    @Query("SELECT * FROM Temperature WHERE mIsSync = 0 AND mTime > 0 AND mTemperature > 0 ORDER BY mTime ASC LIMIT 150")
    @NonNull
    List<Temperature> getListASC();

    /**
     * Readings of [start, end), oldest first (the temperature pages).
     */
    @Query("SELECT * FROM Temperature WHERE mTime >= :start AND mTime < :end AND mTemperature > 0 ORDER BY mTime ASC")
    @NonNull
    List<Temperature> getTemperatures(long start, long end);

    /**
     * The newest reading as a list of at most one row.
     */
    @Query("SELECT * FROM Temperature WHERE mTime > 0 AND mTemperature > 0 ORDER BY mTime DESC LIMIT 1")
    @NonNull
    List<Temperature> getLastData();
}
