package com.telnevio.smartv3.db.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.telnevio.smartv3.db.entity.BloodGlucose;

import java.util.List;

@Dao
public interface BloodGlucoseDao {
    /**
     * A row with the same time replaces the stored one, so a record read twice from the watch is
     * kept once.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @NonNull
    long[] insert(@NonNull List<BloodGlucose> list);

    /** The newest reading (the Status tab's card). */
    @Query("SELECT * FROM BloodGlucose WHERE mTime > 0 AND mValue > 0 ORDER BY mTime DESC LIMIT 1")
    @Nullable
    BloodGlucose getLastBloodGlucose();

}
