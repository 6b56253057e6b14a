/*
 * Saves daily battery readings and reads back the latest valid one for a day range.
 */
package com.telnevio.smartv3.db.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.telnevio.smartv3.db.entity.DailyPower;

import java.util.List;

@Dao
public interface DailyPowerDao {
    /**
     * The latest battery value of the day between 0 and 100; start inclusive, end exclusive.
     */
    @Query("SELECT * FROM DailyPower WHERE mTime >= :curDayTimeStart AND mTime < :curDayTimeEnd AND mValue >= 0 AND mValue<= 100 ORDER BY mTime DESC LIMIT 1")
    @Nullable
    DailyPower getDailyPower(long curDayTimeStart, long curDayTimeEnd);

    /**
     * A row that conflicts on a key replaces the stored one; the row ids come back in list order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @NonNull
    long[] insert(@NonNull List<DailyPower> list);

    /**
     * Returns how many rows, matched by primary key, were changed.
     */
    @Update
    int update(@NonNull List<DailyPower> list);
}
