/*
 * Saves and reads ECG samples from the database, and builds a list of demo samples from an asset
 * file kept in TestData.
 */
package com.telnevio.smartv3.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.blankj.utilcode.util.ResourceUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telnevio.smartv3.db.entity.Electrocardiogram

@Dao
interface ElectrocardiogramDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<Electrocardiogram>): LongArray

    /**
     * The newest sample, or null when none is stored.
     */
    @get:Query("SELECT * FROM Electrocardiogram WHERE mTime > 0 ORDER BY mTime DESC LIMIT 1")
    val lastElectrocardiogram: Electrocardiogram?

    /**
     * start is inclusive and end exclusive, oldest first.
     */
    @Query("SELECT * FROM Electrocardiogram WHERE mTime >= :start AND mTime < :end ORDER BY mTime ASC")
    fun getElectrocardiograms(start: Long, end: Long): List<Electrocardiogram>

    // assets 里的演示数据，从 startTime 起每条间隔一小时
    fun getTestElectrocardiograms(startTime: Long, endTime: Long): List<Electrocardiogram> {
        // The asset is read only while the shared list is empty, so later calls return the same
        // samples and times whatever times they pass.
        if (TestData.testECGs.isEmpty()) {
            try {
                val testDatas = Gson().fromJson<List<Electrocardiogram>>(
                    ResourceUtils.readAssets2String("ecg"),
                    object : TypeToken<List<Electrocardiogram>>() {}.type
                )
                // Samples are spaced 3600000 ms, one hour, apart: with startTime 0 they get 0,
                // 3600000, 7200000 and so on.
                var time = startTime
                testDatas.forEach {
                    it.mTime = time
                    time += 3600000L
                }
                // Added only after every time is set; if reading or parsing throws, the list stays
                // empty and the next call tries again.
                TestData.testECGs.addAll(testDatas)
            } catch (e: Exception) {
            }
        }
        return TestData.testECGs
    }
}
