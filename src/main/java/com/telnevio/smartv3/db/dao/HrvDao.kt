/*
 * Room DAO for Hrv rows; each query skips non-positive mValue and returns a time range, the latest
 * row by mId, or up to 150 oldest unsynced rows. getTestHrv serves cached assets data instead.
 */
package com.telnevio.smartv3.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.blankj.utilcode.util.ResourceUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telnevio.smartv3.db.entity.Hrv

@Dao
interface HrvDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<Hrv>): LongArray

    @Update
    fun update(list: List<Hrv>): Int

    /**
     * Includes start and excludes end, so adjacent ranges never return the same row.
     */
    @Query(
        "SELECT * FROM Hrv WHERE mTime >= :start AND mTime < :end " +
            "AND mValue > 0 "
    )
    fun getHrv(start: Long, end: Long): List<Hrv>

    @Query("SELECT * FROM Hrv WHERE mTime > 0 AND mValue > 0  ORDER BY mId DESC LIMIT 1")
    fun getLastData(): List<Hrv>

    // 获取未同步的 HRV 列表(mTime 顺序)
    @Query("SELECT * FROM Hrv WHERE  mIsSync = 0  AND mTime > 0 AND mValue > 0  ORDER BY mTime ASC LIMIT 150")
    fun getListASC(): List<Hrv>

    // 从 assets 读取测试数据，从 startTime 起每条间隔一小时
    fun getTestHrv(startTime: Long, endTime: Long): List<Hrv> {
        // Loads only while the cache is empty, so later calls keep the timestamps built from the
        // first call's startTime.
        if (TestData.testHRVs.isEmpty()) {
            try {
                val testDatas = Gson().fromJson<List<Hrv>>(
                    ResourceUtils.readAssets2String("hrv"),
                    object : TypeToken<List<Hrv>>() {}.type
                )

                var time = startTime
                testDatas.forEach {
                    it.mTime = time
                    // Each entry is one hour (3,600,000 ms) after the previous: startTime 0 gives
                    // 0, 3600000, 7200000.
                    time += 3600000L
                }

                TestData.testHRVs.addAll(testDatas)
            } catch (e: Exception) {
            }
        }

        return TestData.testHRVs
    }
}
