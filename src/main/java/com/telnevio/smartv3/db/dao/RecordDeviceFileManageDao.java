/*
 * Room data-access interface for RecordDeviceManage rows: batch writes, lookup and delete by mId,
 * lists by exact mFileName or of all rows, and a name search. The search lowercases both the name
 * and the keyword and strips every '.aac' from the name before a substring LIKE, so "Talk.aac"
 * matches "TALK". The filtered lists sort newest first by mTime.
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
import com.telnevio.smartv3.db.entity.RecordDeviceManage;

import java.util.List;

@Dao
public interface RecordDeviceFileManageDao {

    @NonNull
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insert(@NonNull List<RecordDeviceManage> files);

    @Delete
    void delete(@NonNull List<RecordDeviceManage> files);

    /**
     * Returns how many rows were updated, matched by primary key; entities without a matching row
     * are ignored.
     */
    @Update
    int update(@NonNull List<RecordDeviceManage> files);

    @Nullable
    @Query("SELECT * FROM RecordDeviceManage WHERE mId = :id")
    RecordDeviceManage getDeviceFileById(long id);

    // 获取指定文件名的所有记录
    @NonNull
    @Query("SELECT * FROM RecordDeviceManage WHERE mFileName == :fileName ORDER BY mTime DESC")
    List<RecordDeviceManage> getListByType(@NonNull String fileName);

    @Query("DELETE FROM RecordDeviceManage WHERE mId = :id")
    void deleteById(long id);

    // 删除所有记录
    @Query("DELETE FROM RecordDeviceManage")
    void deleteAll();


    /**
     * Has no ORDER BY, so rows come back in whatever order SQLite returns them.
     */
    @NonNull
    @Query("SELECT * FROM RecordDeviceManage ")
    List<RecordDeviceManage> getListAll();


    /**
     * 模糊查询
     * @param keyword 名称关键字（不区分大小写，忽略 .aac 后缀）
     */
    @Query("SELECT * FROM RecordDeviceManage WHERE REPLACE(LOWER(mName), '.aac', '') LIKE '%' || LOWER(:keyword) || '%' ORDER BY mTime DESC")
    @NonNull
    List<RecordDeviceManage> searchByNameIgnoreCase(@NonNull String keyword);


}
