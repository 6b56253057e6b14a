/*
 * Sorts glucose range readings into caller-supplied time slots and turns each slot's bounds into a
 * stacked bar entry. The maps are keyed by slot end timestamps in ascending insertion order, and
 * their lists are filled in place. The per-slot list is cleared and rebuilt, but values is only
 * appended to, so the caller owns clearing it. Bounds are multiplied by 10 and truncated to ints,
 * e.g. 5.67 becomes 56.
 */
package com.telnevio.smartv3.model

import android.content.Context
import com.github.mikephil.charting.data.BarEntry
import com.telnevio.smartv3.db.entity.BloodGlucose2

object BloodGlucose2DataParse {

    fun filterDayData(
        context: Context,
        data: List<BloodGlucose2>,
        weekData: LinkedHashMap<Long, ArrayList<BloodGlucose2>>,
        bloodGlucoseDayDataList: MutableList<BloodGlucose2DayData>,
        values: MutableList<BarEntry>
    ) {
        for (d in data) {
            for ((key, value) in weekData) {
                // A strict comparison sends a reading stamped exactly at a key into the next slot;
                // readings at or after the last key are dropped.
                if (d.mTime < key) {
                    value.add(d)
                    break
                }
            }
        }

        bloodGlucoseDayDataList.clear()
        for ((_, value) in weekData) {
            val dayData = BloodGlucose2DayData()

            // Only the first reading of a slot supplies the bounds; empty slots keep 0/0.
            value.getOrNull(0)?.let {
                dayData.min = (it.mLowerBound * 10).toInt()
                dayData.max = (it.mUpperBound * 10).toInt()
            }

            bloodGlucoseDayDataList.add(dayData)
        }

        var x = 0.0f
        for (data in bloodGlucoseDayDataList) {
            // The base segment is min and the top segment is max minus min, so the stack spans min
            // to max, e.g. 40 and 72 give segments 40 and 32.
            values.add(BarEntry(x, floatArrayOf(data.min.toFloat(), data.max.toFloat() - data.min.toFloat())))
            x += 1
        }
    }

    fun filterHourData(
        context: Context,
        data: List<BloodGlucose2>,
        hourData: LinkedHashMap<Long, ArrayList<BloodGlucose2>>,
        hourDataList: MutableList<BloodGlucose2DayData>,
        values: MutableList<BarEntry>
    ) {
        // 数据归类
        for (d in data) {
            for ((key, value) in hourData) {
                // With <=, a reading exactly at a key stays in that slot.
                if (d.mTime <= key) {
                    value.add(d)
                    break
                }
            }
        }

        // 为每个归类的数据找到最大最小值
        hourDataList.clear()
        // After the first non-empty slot sets bounds, every later slot is added with zero bounds.
        var hadFound = false
        for ((_, value) in hourData) {
            val dayData = BloodGlucose2DayData()

            if (!hadFound) {
                value.getOrNull(0)?.let { reading ->
                    dayData.min = (reading.mLowerBound * 10).toInt()
                    dayData.max = (reading.mUpperBound * 10).toInt()
                    hadFound = true
                }
            }

            hourDataList.add(dayData)
        }

        // 每个找到的时间内的最大最小值写入图表数据
        var x = 0.0f
        for (data in hourDataList) {
            values.add(BarEntry(x, floatArrayOf(data.min.toFloat(), data.max.toFloat() - data.min.toFloat())))
            x += 1
        }

    }

}
