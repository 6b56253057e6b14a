/*
 * Stores and reads AI records; deletion is the mIsDelete flag, which the type listing filters on,
 * not a removed row.
 */
package com.telnevio.smartv3.db.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.telnevio.smartv3.db.entity.AIRecords;

import java.util.List;

@Dao
public interface AIRecordsDao {
    @Insert
    long insert(@NonNull AIRecords record);

    /**
     * Matches by primary key and returns how many rows changed, 0 when none matched.
     */
    @Update
    int update(@NonNull AIRecords record);

    @Update
    int update(@NonNull List<AIRecords> records);

    /**
     * The records of one type that are not deleted, newest first.
     */
    @Query("SELECT * FROM AIRecords WHERE mType = :type AND mIsDelete = 0 ORDER BY mTime DESC")
    @NonNull
    List<AIRecords> getListDESC(int type);

    /**
     * Null when no row has this id; records flagged as deleted are still returned.
     */
    @Query("SELECT * FROM AIRecords WHERE mId = :id")
    @Nullable
    AIRecords getAIRecord(long id);
}
