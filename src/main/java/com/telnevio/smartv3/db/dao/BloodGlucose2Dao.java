package com.telnevio.smartv3.db.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.telnevio.smartv3.db.entity.BloodGlucose2;

import java.util.List;

@Dao
public interface BloodGlucose2Dao {
    /**
     * A row with the same time replaces the stored one, so a record read twice from the watch is
     * kept once.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @NonNull
    long[] insert(@NonNull List<BloodGlucose2> list);

    /**
     * start is inclusive and end exclusive, oldest first.
     */
    @Query("SELECT * FROM BloodGlucose2 WHERE mTime >= :start AND mTime < :end AND mUpperBound > 0 ORDER BY mTime ASC")
    @NonNull
    List<BloodGlucose2> getList(long start, long end);

}
