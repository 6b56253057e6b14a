/*
 * Room DAO for Schedule rows: insert, update, delete, lookup by mId and a full read.
 */
package com.telnevio.smartv3.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import com.telnevio.smartv3.db.entity.Schedule;

import java.util.List;

@Dao
public interface ScheduleDao {
    /**
     * Returns the new row id.
     */
    @Insert
    long insert(@NonNull Schedule steps);

    /**
     * Returns the number of rows updated, matched by primary key.
     */
    @Update
    int update(@NonNull Schedule... schedule);

    @Delete
    int delete(@NonNull Schedule steps);

    /**
     * 根据id查询
     *
     * @param id id
     * @return schedule
     */
    @Query("SELECT * FROM schedule WHERE mId=:id")
    @Nullable
    Schedule get(int id);

    /**
     * Empty list when the table is empty.
     */
    @NonNull
    @Query("SELECT * FROM schedule")
    List<Schedule> getAll();
}
