package com.telnevio.smartv3.db.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.telnevio.smartv3.db.entity.BloodPressure;

import java.util.List;

@Dao
public interface BloodPressureDao {
    /**
     * A row with the same time replaces the stored one, so a record read twice from the watch is
     * kept once.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @NonNull
    long[] insert(@NonNull List<BloodPressure> list);

    @Update
    int update(@NonNull List<BloodPressure> list);

    /**
     * Unsynced rows, oldest first, 150 per call; they come back until mIsSync is set.
     */
    @Query("SELECT * FROM BloodPressure WHERE mIsSync = 0 AND mTime > 0 AND mSystolic > 0 ORDER BY mTime ASC LIMIT 150")
    @NonNull
    List<BloodPressure> getListASC();

    /**
     * start is inclusive and end exclusive, oldest first.
     */
    @Query("SELECT * FROM BloodPressure WHERE mTime >= :start AND mTime < :end AND mSystolic > 0 ORDER BY mTime ASC")
    @NonNull
    List<BloodPressure> getBloodPressures(long start, long end);

    @Query("SELECT * FROM BloodPressure WHERE mTime > 0 AND mSystolic > 0 ORDER BY mTime DESC LIMIT 1")
    @Nullable
    BloodPressure getLastBloodPressure();

}
