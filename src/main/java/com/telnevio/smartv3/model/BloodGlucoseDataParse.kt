/*
 * Aggregates single-value glucose readings into time slots for line charts. Day slots get a min,
 * max, integer average and a low, normal or high label. Minute buckets get averaged points plus
 * overall statistics. Both functions append to a caller-owned Entry list using the slot index as
 * x, and skip empty slots, so x still advances over the gaps.
 */
package com.telnevio.smartv3.model

import android.content.Context
import com.github.mikephil.charting.data.Entry
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.entity.BloodGlucose

object BloodGlucoseDataParse {

    fun filterDayData(
        context: Context,
        data: List<BloodGlucose>,
        weekData: LinkedHashMap<Long, ArrayList<BloodGlucose>>,
        bloodGlucoseDayDataList: MutableList<BloodGlucoseDayData>,
        values: MutableList<Entry>
    ) {
        // 数据归类
        for (d in data) {
            // Keys must be ascending slot ends; a reading goes to the first key strictly after its
            // time.
            for ((key, value) in weekData) {
                if (d.mTime < key) {
                    value.add(d)
                    break
                }
            }
        }

        bloodGlucoseDayDataList.clear()
        for ((_, value) in weekData) {
            val dayData = BloodGlucoseDayData()
            // 有数据
            if (value.size != 0) {
                var total = 0
                // 为每个归类的数据找到最大最小值
                for (v in value) {
                    // A min of 0 means unset, so a reading of 0 never becomes the min.
                    if (dayData.min == 0 || dayData.min > v.mValue) {
                        dayData.min = v.mValue
                    }
                    if (dayData.max < v.mValue) {
                        dayData.max = v.mValue
                    }
                    total += v.mValue
                }
                // Integer division truncates, e.g. readings 50 and 51 give a total of 101 and an
                // average of 50.
                dayData.avg = (total / value.size)
                // An average below 33 is low, above 70 is high, and 33 to 70 inclusive is normal.
                if (dayData.avg < 33) {
                    dayData.status = context.getString(R.string.low)
                } else if (dayData.avg > 70) {
                    dayData.status = context.getString(R.string.high)
                } else {
                    dayData.status = context.getString(R.string.normal)
                }
            }
            bloodGlucoseDayDataList.add(dayData)
        }

        var x = 0.0f
        for (data in bloodGlucoseDayDataList) {
            // A slot with average 0 is taken as empty and gets no point.
            if (data.avg != 0) {
                values.add(Entry(x, data.avg.toFloat()))
            }
            x += 1
        }
    }

    /**
     * 按分钟汇总数据并计算最大、最小和平均值
     */
    fun filterMinuteData(
        range: LongArray,
        bloodGlucoses: List<BloodGlucose>,
        values: MutableList<Entry>
    ): BloodGlucoseDayData {
        val container = LinkedHashMap<Long, BloodGlucoseMinuteData>()
        // One bucket per minute from range[0] through range[1]; if range[0] is greater than
        // range[1], no buckets exist.
        for (time in range[0]..range[1] step 60000L) {
            container[time] = BloodGlucoseMinuteData(0, 0)
        }
        for (bloodGlucose in bloodGlucoses) {
            for (entry in container) {
                // A reading at 30000 with range[0] 0 lands in the 60000 bucket; readings after
                // range[1] are discarded.
                if (bloodGlucose.mTime <= entry.key) {
                    entry.value.total += bloodGlucose.mValue
                    entry.value.num ++
                    break
                }
            }
        }

        var x = 0.0f
        var total = 0
        var max = 0
        var min = 0
        for (entry in container) {
            if (entry.value.num != 0 && entry.value.total != 0) {
                val avg = entry.value.total / entry.value.num
                values.add(Entry(x, avg.toFloat()))
                if (max < avg) {
                    max = avg
                }
                // The first non-empty bucket seeds min, since 0 means unset.
                if (min == 0) {
                    min = avg
                }
                if (1 <= avg && avg < min) {
                    min = avg
                }
                total += avg
            }
            x++
        }
        // The average is the mean of per-minute averages, divided by values.size.
        return BloodGlucoseDayData(max, min, if (values.size != 0) total / values.size else 0)
    }
}
