/*
 * Keeps schedules tied to device recording files and reads them by status, by file or by reminder
 * day; statuses 0, 1 and 2 each have their own listing.
 */
package com.telnevio.smartv3.db.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.telnevio.smartv3.db.entity.RecordSchedule;

import java.util.List;

@Dao
public interface RecordScheduleDao {
    /**
     * A row that conflicts on a key replaces the stored one; returns the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(@NonNull RecordSchedule schedule);

    @Delete
    int delete(@NonNull RecordSchedule schedule);

    @Update
    int update(@NonNull RecordSchedule schedule);

    /**
     * Removes the schedules of a recording file except those in keepStatus.
     */
    @Query("DELETE FROM RecordSchedule WHERE mDeviceFileId = :deviceFileId AND mStatus != :keepStatus")
    int deleteUnoperatedByDeviceFileId(long deviceFileId, int keepStatus);

    @Query("SELECT * FROM RecordSchedule ORDER BY mRemindTime ASC")
    @NonNull
    List<RecordSchedule> getAllSchedules();

    /**
     * Schedules with reminders on come first, since 1 sorts before 0 in DESC, then those with the
     * earliest last reminder.
     */
    @Query("SELECT * FROM RecordSchedule WHERE mStatus = 0 ORDER BY mIsRemindEnabled DESC, mLastRemindTime ASC")
    @NonNull
    List<RecordSchedule> getPlannedSchedules();

    /**
     * mLastRemindTime is in milliseconds, so it is divided by 1000 for unixepoch; both date()
     * calls work in UTC, so "today" is the UTC day.
     */
    @Query("SELECT * FROM RecordSchedule WHERE mStatus = 0 AND mIsRemindEnabled = 1 AND date(mLastRemindTime / 1000, 'unixepoch') = date('now') ORDER BY mLastRemindTime ASC")
    @NonNull
    List<RecordSchedule> getTodaySchedules();

    @Query("SELECT * FROM RecordSchedule WHERE mStatus = 1 ORDER BY mLastRemindTime ASC")
    @NonNull
    List<RecordSchedule> getExpiredSchedules();

    @Query("SELECT * FROM RecordSchedule WHERE mStatus = 2 ORDER BY mLastRemindTime ASC")
    @NonNull
    List<RecordSchedule> getCompletedSchedules();

    /**
     * Sorted by mRemindTime, unlike the fixed-status lists, which sort by mLastRemindTime.
     */
    @Query("SELECT * FROM RecordSchedule WHERE mStatus = :status ORDER BY mRemindTime ASC")
    @NonNull
    List<RecordSchedule> getSchedulesByStatus(int status);

    @Query("SELECT * FROM RecordSchedule WHERE mId = :id")
    @Nullable
    RecordSchedule getScheduleById(long id);

    /**
     * There is no ORDER BY, so the rows come in whatever order SQLite returns.
     */
    @Query("SELECT * FROM RecordSchedule WHERE mDeviceFileId = :deviceFileId")
    @NonNull
    List<RecordSchedule> getSchedulesByDeviceFileId(long deviceFileId);
}
