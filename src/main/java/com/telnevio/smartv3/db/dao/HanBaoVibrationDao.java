/*
 * Declares Room writes for HanBaoVibration lists: insert replaces any row whose key already exists
 * and returns the row ids, and update returns the number of rows changed.
 */
package com.telnevio.smartv3.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import androidx.annotation.NonNull;
import com.telnevio.smartv3.db.entity.HanBaoVibration;

import java.util.List;

@Dao
public interface HanBaoVibrationDao {


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @NonNull
    long[] insert(@NonNull List<HanBaoVibration> list);

    @Update
    int update(@NonNull List<HanBaoVibration> list);

}
