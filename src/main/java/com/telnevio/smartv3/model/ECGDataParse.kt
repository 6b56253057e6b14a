/*
 * Groups heart-rate records into day buckets or into slots 1000 apart, and turns them into chart
 * entries plus max, min and average summaries. filterDayData adds records to the weekData lists,
 * rebuilds ecgDayDataList with one summary per key in map order, then appends one stacked BarEntry
 * per day to values. filterMinuteData builds its own slot map over the range, averages each slot
 * into line Entries, and returns the overall max, min and mean. Both depend on map keys being in
 * ascending order.
 */
package com.telnevio.smartv3.model

import android.content.Context
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.entity.Electrocardiogram

object ECGDataParse {

    fun filterDayData(
        context: Context,
        data: List<Electrocardiogram>,
        weekData: LinkedHashMap<Long, ArrayList<Electrocardiogram>>,
        ecgDayDataList: MutableList<ECGDayData>,
        values: MutableList<BarEntry>
    ) {
        // Each record goes into the first day whose timestamp is not earlier than the record
        data.forEach { dayDetail ->
            for ((dayTimestamp, list) in weekData) {
                // Keys must ascend; a record later than every key is dropped.
                if (dayDetail.mTime <= dayTimestamp) {
                    list.add(dayDetail)
                    break
                }
            }
        }

        ecgDayDataList.clear()
        weekData.forEach { (_, v) ->
            val ecgDayData = ECGDayData()
            var total = 0
            if (v.size != 0) {
                v.forEach {
                    // A min of 0 means unset, so a 0 value is replaced by any later non-zero one.
                    if (ecgDayData.min == 0 || ecgDayData.min > it.mValue)
                        ecgDayData.min = it.mValue
                    if (ecgDayData.max < it.mValue)
                        ecgDayData.max = it.mValue
                    total += it.mValue
                }
                // Integer division: 70, 75 and 81 give 226 / 3 = 75.
                ecgDayData.avg = total / v.size
                // Below 60 is low, above 100 high, 60 to 100 normal; an empty day keeps zeros and
                // "--".
                ecgDayData.status =
                    if (ecgDayData.avg < 60)
                        context.getString(R.string.low)
                    else if (ecgDayData.avg > 100)
                        context.getString(R.string.high)
                    else
                        context.getString(R.string.normal)
            }
            ecgDayDataList.add(ecgDayData)
        }

        // One x slot per day in map order, so empty days still take a position and draw as [0, 0].
        var index = 0f
        ecgDayDataList.forEach { ecgDayData ->
            values.add(
                BarEntry(
                    index,
                    floatArrayOf(ecgDayData.min.toFloat(), (ecgDayData.max - ecgDayData.min).toFloat())
                )
            )
            index++
        }
    }

    fun filterMinuteData(
        range: LongArray,
        heartRates: List<Electrocardiogram>,
        values: MutableList<Entry>
    ): ECGDayData {
        val slots = LinkedHashMap<Long, ECGMinuteData>()
        val start = range[0]
        val end = range[1]

        // Inclusive stepping: start 0 and end 2500 give keys 0, 1000 and 2000.
        for (time in start..end step 1000L)
            slots[time] = ECGMinuteData(0, 0)

        var max = 0
        var min = 0
        heartRates.forEach { heartRate ->
            for ((time, ecgTemp) in slots) {
                // Records after the last key still count toward max and min but fill no slot.
                if (heartRate.mTime <= time) {
                    ecgTemp.total += heartRate.mValue
                    ecgTemp.num += 1
                    break
                }
            }

            if (max < heartRate.mValue)
                max = heartRate.mValue
            if (min == 0 || min > heartRate.mValue)
                min = heartRate.mValue
        }

        var index = 0f
        var total = 0

        slots.forEach { (_, ecgTemp) ->
            if (ecgTemp.num != 0 && ecgTemp.total != 0) {
                val value = ecgTemp.total / ecgTemp.num
                values.add(Entry(index, value.toFloat()))
                total += value
            }
            index++
        }

        // The average is the mean of slot averages, divided by every entry in values.
        return ECGDayData(max, min, if (values.size != 0) total / values.size else 0)
    }

}
