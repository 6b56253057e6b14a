package com.telnevio.smartv3.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.android.mltcode.paycertificationapi.Nullable3;
import com.android.mltcode.paycertificationapi.NonNull2;
import com.telnevio.smartv3.db.entity.Schedule;

import java.util.List;

@Dao
public interface ScheduleDao {
    /**
     * Returns the row id of the new schedule.
     */
    @Insert
    long insert(@NonNull2 Schedule steps);

    /**
     * Returns how many of the given schedules matched an existing row.
     */
    @Update
    int update(@NonNull2 Schedule... schedule);

    @Delete
    int delete(@NonNull2 Schedule steps);

    /**
     * 根据id查询
     *
     * @param id id
     * @return schedule
     */
    @Query("SELECT * FROM schedule WHERE mId=:id")
    @Nullable3
    Schedule get(int id);

    /**
     * Returns every schedule in no guaranteed order.
     */
    @NonNull2
    @Query("SELECT * FROM schedule")
    List<Schedule> getAll();
}
