package com.telnevio.smartv3.db.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.telnevio.smartv3.db.entity.Workout;

import java.util.List;

@Dao
public interface WorkoutDao {
    /**
     * A workout with the same start replaces the stored one. Returns the row ids in list order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @NonNull
    long[] insert(@NonNull List<Workout> list);

    @Update
    int update(@NonNull List<Workout> list);

    /**
     * Unsynced workouts, oldest first, 150 per call.
     */
    @Query("SELECT * FROM Workout WHERE mIsSync = 0 AND mStart > 0 ORDER BY mStart ASC LIMIT 150")
    @NonNull
    List<Workout> getListASC();

    /**
     * Workouts that started in [start, end), newest first.
     */
    @Query("SELECT * FROM Workout WHERE mStart >= :start AND mStart < :end ORDER BY mStart DESC")
    @NonNull
    List<Workout> getListDESC(long start, long end);

    @Query("SELECT * FROM Workout ORDER BY mStart DESC")
    @NonNull
    List<Workout> getList();

    @Query("SELECT * FROM Workout WHERE mMode = :mode ORDER BY mStart DESC")
    @NonNull
    List<Workout> getListByMode(int mode);

    @Query("SELECT * FROM Workout WHERE mId = :id")
    @Nullable
    Workout getById(int id);
}
