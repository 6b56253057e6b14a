/*
 * Room access to WorkoutIndex rows: insert one, or find one by its time and mode.
 */
package com.telnevio.smartv3.db.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.telnevio.smartv3.db.entity.WorkoutIndex;

@Dao
public interface WorkoutIndexDao {
    /**
     * A clash on the unique time-and-mode pair replaces the old row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(@NonNull WorkoutIndex index);

    @Query("SELECT * FROM WorkoutIndex WHERE mTime = :time AND mMode = :mode LIMIT 1")
    @Nullable
    WorkoutIndex getWorkoutIndex(long time, int mode);
}
