package com.telnevio.smartv3.db.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.telnevio.smartv3.db.entity.AlipayBindInfo;

import java.util.List;

@Dao
public interface AlipayBindInfoDao {
    /**
     * A row with the same time replaces the stored one, so a record read twice from the watch is
     * kept once.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @NonNull
    long[] insert(@NonNull List<AlipayBindInfo> list);

    @Update
    int update(@NonNull List<AlipayBindInfo> list);

    /**
     * Unsynced rows, oldest first, 150 per call; they come back until mIsSync is set.
     */
    @Query("SELECT * FROM AlipayBindInfo WHERE mIsSync = 0 AND mTime > 0 ORDER BY mTime ASC LIMIT 150")
    @NonNull
    List<AlipayBindInfo> getListASC();

}
