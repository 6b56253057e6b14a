package com.telnevio.smartv3.db.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.telnevio.smartv3.db.entity.Weight;

import java.util.List;

@Dao
public interface WeightDao {
    /**
     * A row with the same time replaces the stored one, so a record read twice from the watch is
     * kept once.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @NonNull
    long[] insert(@NonNull List<Weight> list);

    @Update
    int update(@NonNull List<Weight> list);

    /**
     * Unsynced rows, oldest first, 150 per call; they come back until mIsSync is set.
     */
    @Query("SELECT * FROM Weight WHERE mIsSync = 0 AND mTime > 0 AND mWeight > 0 ORDER BY mTime ASC LIMIT 150")
    @NonNull
    List<Weight> getListASC();

    /**
     * start is inclusive and end exclusive, oldest first.
     */
    @Query("SELECT * FROM Weight WHERE mTime >= :start AND mTime < :end AND mWeight > 0 ORDER BY mTime ASC")
    @NonNull
    List<Weight> getWeightsASC(long start, long end);

}
