package com.telnevio.smartv3.db.dao;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import com.telnevio.smartv3.db.entity.TranslateEntity;

import java.util.List;

@Dao
public interface TranslateDao {
    /**
     * One row id per entity, in order; -1 for an entity whose requestId is stored already.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    @NonNull
    List<Long> insertAll(@NonNull List<TranslateEntity> entities);

    @Delete
    int delete(@NonNull TranslateEntity entity);
}
