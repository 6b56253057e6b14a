/*
 * Room data-access interface for RecordDeviceFile rows: batch insert, update and delete, lookup
 * and delete by mId, and lists filtered by file type, favorite flag or name, each sorted newest
 * first by mTime. The name search keeps only names ending in .aac in any letter case, then matches
 * the keyword case-insensitively against the name minus its last four characters, so "Memo.AAC" is
 * found by "mem".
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
public interface RecordDeviceFileDao {

    /**
     * Returns one row id per entity in input order; a row whose key already exists is replaced
     * rather than causing a failure.
     */
    @NonNull
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insert(@NonNull List<RecordDeviceFile> files);

    @Delete
    void delete(@NonNull List<RecordDeviceFile> files);

    @Update
    int update(@NonNull List<RecordDeviceFile> files);

    /**
     * Returns null when no row has this mId.
     */
    @Nullable
    @Query("SELECT * FROM RecordDeviceFile WHERE mId = :id")
    RecordDeviceFile getDeviceFileById(long id);

    // 获取特定类型的所有文件
    @NonNull
    @Query("SELECT * FROM RecordDeviceFile WHERE mFileType == :fileType ORDER BY mTime DESC")
    List<RecordDeviceFile> getListByType(int fileType);

    @Query("DELETE FROM RecordDeviceFile WHERE mId = :id")
    void deleteById(long id);

    // 删除所有记录
    @Query("DELETE FROM RecordDeviceFile")
    void deleteAll();

    /**
     * Only file types 0, 2 and 5 are listed.
     */
    @NonNull
    @Query("SELECT * FROM RecordDeviceFile WHERE mFileType == 0 OR mFileType == 2  OR mFileType == 5 ORDER BY mTime DESC")
    List<RecordDeviceFile> getListAll();

    @NonNull
    @Query("SELECT * FROM RecordDeviceFile WHERE mIsFavority == 1 ORDER BY mTime DESC")
    List<RecordDeviceFile> getFavoriteList();



    /**
     * Same filter as getListAll with type 4 added.
     */
    @NonNull
    @Query("SELECT * FROM RecordDeviceFile WHERE mFileType == 0 OR mFileType == 2  OR mFileType == 4 OR mFileType == 5 ORDER BY mTime DESC")
    List<RecordDeviceFile> getAlbumListAll();


    /**
     * 模糊查询
     * @param keyword 名称关键字（不含 .aac 后缀）
     */
    @Query("\n        SELECT * FROM RecordDeviceFile \n        WHERE LOWER(mName) LIKE '%.aac' \n        AND SUBSTR(mName, 1, LENGTH(mName) - 4) LIKE '%' || :keyword || '%' COLLATE NOCASE \n        ORDER BY mTime DESC\n        ")
    @NonNull
    List<RecordDeviceFile> searchByNameIgnoreCase(@NonNull String keyword);



}
