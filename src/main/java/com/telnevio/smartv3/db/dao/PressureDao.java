package com.telnevio.smartv3.db.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.telnevio.smartv3.db.entity.Pressure;

import java.util.List;

@Dao
public interface PressureDao {
    /**
     * A row with the same time replaces the stored one, so a record read twice from the watch is
     * kept once.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @NonNull
    long[] insert(@NonNull List<Pressure> list);

    @Update
    int update(@NonNull List<Pressure> list);

    /**
     * Unsynced rows, oldest first, 150 per call; they come back until mIsSync is set.
     */
    @Query("SELECT * FROM Pressure WHERE mIsSync = 0 AND mTime > 0 AND mValue > 0 ORDER BY mTime ASC LIMIT 150")
    @NonNull
    List<Pressure> getListASC();

    /**
     * start is inclusive and end exclusive, oldest first.
     */
    @Query("SELECT * FROM Pressure WHERE mTime >= :start AND mTime < :end AND mValue > 0 ORDER BY mTime ASC")
    @NonNull
    List<Pressure> getPressures(long start, long end);

    /**
     * The newest reading as a list of at most one row.
     */
    @Query("SELECT * FROM Pressure WHERE mTime > 0 AND mValue > 0 ORDER BY mTime DESC LIMIT 1")
    @NonNull
    List<Pressure> getLastData();
}
