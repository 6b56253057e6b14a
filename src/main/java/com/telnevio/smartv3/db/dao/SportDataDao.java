package com.telnevio.smartv3.db.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.telnevio.smartv3.db.entity.SportData;

import java.util.List;

@Dao
public interface SportDataDao {
    /**
     * A row with the same time replaces the stored one, so a record read twice from the watch is
     * kept once.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @NonNull
    long[] insert(@NonNull List<SportData> list);

    /**
     * start is inclusive and end exclusive, oldest first.
     */
    @Query("SELECT * FROM SportData WHERE mTime >= :start AND mTime < :end ORDER BY mTime ASC")
    @NonNull
    List<SportData> getSportDataASC(long start, long end);

}
