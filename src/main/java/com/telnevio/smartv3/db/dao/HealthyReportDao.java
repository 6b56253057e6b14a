/*
 * Declares Room access to healthyReport rows: oldest-first reads capped at 150, lookup by id,
 * single or list inserts, and a list update.
 */
package com.telnevio.smartv3.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import androidx.annotation.NonNull;
import com.telnevio.smartv3.db.entity.HealthyReport;

import java.util.List;

@Dao
public interface HealthyReportDao {

    /**
     * No conflict strategy is set, so Room's default aborts on a key clash, unlike the list insert
     * below, which replaces the row.
     */
    @Insert
    long insert(@NonNull HealthyReport healthyReport);


    @Query("SELECT * FROM healthyReport WHERE  mTime > 0  ORDER BY mTime ASC LIMIT 150")
    @NonNull
    List<HealthyReport> getListASC();


    @Query("SELECT * FROM healthyReport WHERE  mId = :id")
    @NonNull
    HealthyReport getHealthyReport(long id);


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @NonNull
    long[] insert(@NonNull List<HealthyReport> list);

    @Update
    int update(@NonNull List<HealthyReport> list);

}
