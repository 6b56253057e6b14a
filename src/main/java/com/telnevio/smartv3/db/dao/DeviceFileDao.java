/*
 * Declares Room queries on the DeviceFile table that return RecordDeviceFile rows. Lists come
 * newest first by mTime and are filtered by the favorite flag or by mFileType; the album list
 * takes types 1 and 2 together.
 */
package com.telnevio.smartv3.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.telnevio.smartv3.db.entity.RecordDeviceFile;

import java.util.List;

@Dao
public interface DeviceFileDao {
    @Query("SELECT * FROM DeviceFile WHERE mIsFavority == 1 ORDER BY mTime DESC")
    @NonNull
    List<RecordDeviceFile> getFavoriteList();

    @Query("SELECT * FROM DeviceFile WHERE mFileType == 1 OR mFileType == 2 ORDER BY mTime DESC")
    @NonNull
    List<RecordDeviceFile> getAlbumListAll();

    @Query("SELECT * FROM DeviceFile WHERE mFileType == :fileType ORDER BY mTime DESC")
    @NonNull
    List<RecordDeviceFile> getListByType(int fileType);

    /**
     * Returns null when no row has that mId.
     */
    @Query("SELECT * FROM DeviceFile WHERE mId = :id")
    @Nullable
    RecordDeviceFile getDeviceFileById(long id);


    /**
     * Replaces any row with a clashing key. The array holds one row id per input file, in list
     * order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @NonNull
    long[] insert(@NonNull List<RecordDeviceFile> deviceFiles);

    @Update
    int update(@NonNull List<RecordDeviceFile> deviceFiles);

    /**
     * Room deletes each row whose primary key matches an entity in the list.
     */
    @Delete
    void delete(@NonNull List<RecordDeviceFile> deviceFiles);

    @Query("DELETE FROM DeviceFile")
    void deleteAll();

    @Query("DELETE FROM DeviceFile WHERE mId = :id")
    void deleteById(long id);
}
