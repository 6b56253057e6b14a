package com.telnevio.smartv3.db.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.telnevio.smartv3.db.entity.BloodOxygen;

import java.util.List;

@Dao
public interface BloodOxygenDao {
    /**
     * A row with the same time replaces the stored one, so a record read twice from the watch is
     * kept once.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @NonNull
    long[] insert(@NonNull List<BloodOxygen> list);

    @Update
    int update(@NonNull List<BloodOxygen> list);

    /**
     * Unsynced rows, oldest first, 150 per call; they come back until mIsSync is set.
     */
    @Query("SELECT * FROM BloodOxygen WHERE mIsSync = 0 AND mTime > 0 AND mValue > 0 ORDER BY mTime ASC LIMIT 150")
    @NonNull
    List<BloodOxygen> getListASC();

    /**
     * start is inclusive and end exclusive, oldest first.
     */
    @Query("SELECT * FROM BloodOxygen WHERE mTime >= :start AND mTime < :end AND mValue > 0 ORDER BY mTime ASC")
    @NonNull
    List<BloodOxygen> getBloodOxygen(long start, long end);

    @Query("SELECT * FROM BloodOxygen WHERE mTime > 0 AND mValue > 0 ORDER BY mTime DESC LIMIT 1")
    @Nullable
    BloodOxygen getLastBloodOxygen();

}
