/*
 * Room DAO over RecordDeviceInfo rows, queried by mMac, with REPLACE inserts, updates, deletes,
 * counts and an isActive flag. setActiveDevice clears the flag on every row and then sets it for
 * one MAC inside a single transaction. getActiveDevice orders by isActive descending and then mId
 * ascending, so it returns an active row when one exists and otherwise falls back to the row with
 * the lowest mId.
 */
package com.telnevio.smartv3.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.telnevio.smartv3.db.entity.RecordDeviceInfo

/** 设备信息数据访问对象 */
@Dao
interface DeviceInfoDao {

    /** 插入或更新设备 */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdate(device: RecordDeviceInfo): Long

    /** 批量插入或更新设备 */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdateList(devices: List<RecordDeviceInfo>): LongArray

    /** 更新设备信息 */
    @Update
    fun update(device: RecordDeviceInfo): Int

    /** 删除设备 */
    @Delete
    fun delete(device: RecordDeviceInfo): Int

    /** 根据 MAC 删除设备 */
    @Query("DELETE FROM RecordDeviceInfo WHERE mMac = :mac")
    fun deleteByMac(mac: String): Int

    /** 根据 MAC 获取设备 */
    @Query("SELECT * FROM RecordDeviceInfo WHERE mMac = :mac")
    fun getDeviceByMac(mac: String): RecordDeviceInfo?

    /** 获取所有设备列表 */
    @Query("SELECT * FROM RecordDeviceInfo")
    fun getAllDevices(): List<RecordDeviceInfo>

    /** 获取当前激活的设备或第一个添加的设备 */
    @Query("SELECT * FROM RecordDeviceInfo ORDER BY isActive DESC, mId ASC LIMIT 1")
    fun getActiveDevice(): RecordDeviceInfo?

    /** 获取设备总数 */
    @Query("SELECT COUNT(*) FROM RecordDeviceInfo")
    fun getDeviceCount(): Int

    /** 清除所有设备 */
    @Query("DELETE FROM RecordDeviceInfo")
    fun deleteAll(): Int

    /** 检查是否存在设备 */
    @Query("SELECT EXISTS(SELECT 1 FROM RecordDeviceInfo LIMIT 1)")
    fun hasDevices(): Boolean

    /** 将所有设备设为非激活状态 */
    @Query("UPDATE RecordDeviceInfo SET isActive = 0")
    fun clearActiveStatus(): Int

    /** 将指定设备设为激活状态 */
    @Query("UPDATE RecordDeviceInfo SET isActive = 1 WHERE mMac = :mac")
    fun setDeviceActive(mac: String): Int

    /** 设置激活设备（先将所有设备设为非激活，再设置指定设备为激活） */
    @Transaction
    fun setActiveDevice(mac: String) {
        // Clearing first leaves only rows matching mac active; reversing the two calls would wipe
        // the new flag as well.
        clearActiveStatus()
        // If no row has this mac, the transaction still commits with every device inactive, and
        // getActiveDevice then returns the lowest mId.
        setDeviceActive(mac)
    }
}
