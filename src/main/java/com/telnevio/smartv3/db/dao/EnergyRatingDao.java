/*
 * Declares Room access to EnergyRating rows: batched reads of unsynced rows, reads over a time
 * window, and list insert and update.
 */
package com.telnevio.smartv3.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import androidx.annotation.NonNull;
import com.telnevio.smartv3.db.entity.EnergyRating;

import java.util.List;

@Dao
public interface EnergyRatingDao {
    /**
     * Returns at most 150 unsynced rows, oldest first; the same rows come back again until their
     * mIsSync changes.
     */
    @Query("SELECT * FROM EnergyRating WHERE  mIsSync = 0  AND mTime > 0 AND mScore > 0 ORDER BY mTime ASC LIMIT 150")
    @NonNull
    List<EnergyRating> getListASC();

    @Query("SELECT * FROM EnergyRating WHERE mTime >= :start AND mTime < :end AND mScore > 0 ORDER BY mTime ASC LIMIT 150")
    @NonNull
    List<EnergyRating> getEnergyRating(long start, long end);


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @NonNull
    long[] insert(@NonNull List<EnergyRating> list);

    @Update
    int update(@NonNull List<EnergyRating> list);
}
