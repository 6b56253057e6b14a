/*
 * Saves respiratory rate readings and reads only those with values from 0 to 220, both ends
 * included.
 */
package com.telnevio.smartv3.db.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.telnevio.smartv3.db.entity.RespiratoryRate;

import java.util.List;

@Dao
public interface RespiratoryRateDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @NonNull
    long[] insert(@NonNull List<RespiratoryRate> data);

    @Update
    int update(@NonNull List<RespiratoryRate> data);

    /**
     * Unlike getListASC, this query does not leave out rows whose mTime is 0 or below.
     */
    @Query("SELECT * FROM RespiratoryRate WHERE mValue >= 0 AND mValue<= 220 ORDER BY mTime DESC LIMIT 1")
    @Nullable
    RespiratoryRate getLastRespiratoryRate();

    /**
     * There is no ORDER BY, so the rows come in no set order; start is inclusive and end
     * exclusive.
     */
    @Query("SELECT * FROM RespiratoryRate WHERE mTime >= :startTime AND mTime < :endTime AND mValue >= 0 AND mValue<= 220")
    @NonNull
    List<RespiratoryRate> getRespiratoryRates(long startTime, long endTime);

    /**
     * Unsynced rows, oldest first, at most 150 per call.
     */
    @Query("SELECT * FROM RespiratoryRate WHERE  mIsSync = 0  AND mTime > 0 AND mValue >= 0 AND mValue<= 220 ORDER BY mTime ASC LIMIT 150")
    @NonNull
    List<RespiratoryRate> getListASC();
}
