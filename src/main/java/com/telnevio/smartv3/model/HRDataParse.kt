/*
 * Turns stored heart-rate readings into chart points and summary figures. filterMinuteData splits
 * one time range into minute buckets, adds a line-chart point for each minute that has readings,
 * and returns the max, min and mean. filterDayData sorts readings into the caller's day buckets,
 * rebuilds the per-day summary list and adds one stacked bar per day. Both functions append to the
 * caller's entry list without clearing it. The last two functions map a bpm value to a colour or a
 * label, using the same 60 and 100 bounds.
 */
package com.telnevio.smartv3.model

import android.content.Context
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.entity.HeartRate
import com.telnevio.smartv3.util.getResString

object HRDataParse {
    fun filterMinuteData(range: LongArray, heartRates: List<HeartRate>, values: MutableList<Entry>): HRDayData {
        // one bucket per minute, keyed by the end of that minute
        val minuteData = LinkedHashMap<Long, HRMinuteData>()
        // Keys run from range[0] to range[1] in 60000 ms steps, so a range of 0..180000 gives four
        // buckets: 0, 60000, 120000 and 180000.
        for (minute in range[0]..range[1] step 60000L) {
            minuteData[minute] = HRMinuteData(0, 0)
        }

        var minHR = 0
        var maxHR = 0

        for (hr in heartRates) {
            // The map keeps insertion order, so a reading goes into the first key that is not
            // earlier than its time. A reading at 61000 lands in 120000, and a reading after
            // range[1] goes into no bucket.
            for ((time, data) in minuteData) {
                if (hr.mTime <= time) {
                    data.total += hr.mBpm
                    data.num += 1
                    break
                }
            }
            if (maxHR < hr.mBpm) {
                maxHR = hr.mBpm
            }
            // Zero means no minimum has been set yet, so the first reading always sets it. Min and
            // max come from raw readings, including any that fell outside every bucket.
            if (minHR == 0 || minHR > hr.mBpm) {
                minHR = hr.mBpm
            }
        }
        var total = 0
        var x = 0f
        for (data in minuteData.values) {
            if (data.num != 0 && data.total != 0) {
                val avg = data.total / data.num
                values.add(Entry(x, avg.toFloat()))
                total += avg
            }
            // x also advances for empty minutes, so each point stays at its own minute position on
            // the chart.
            x++
        }

        return HRDayData(maxHR, minHR, if (values.isEmpty()) 0 else total / values.size)
    }

    fun filterDayData(context : Context, data: List<HeartRate>, weekData: LinkedHashMap<Long, ArrayList<HeartRate>>, hrDayDataList: MutableList<HRDayData>, values: MutableList<BarEntry>) {
        for (hr in data) {
            for ((time, hrList) in weekData) {
                if (hr.mTime <= time) {
                    hrList.add(hr)
                    break
                }
            }
        }
        hrDayDataList.clear()
        for (hrList in weekData.values) {
            val hrData = HRDayData()
            if (hrList.isNotEmpty()) {
                var total = 0
                for (hr in hrList) {
                    if (hrData.min == 0 || hrData.min > hr.mBpm) {
                        hrData.min = hr.mBpm
                    }
                    if (hrData.max < hr.mBpm) {
                        hrData.max = hr.mBpm
                    }
                    total += hr.mBpm
                }
                hrData.avg = (total / hrList.size)
                hrData.status = when {
                    hrData.avg < 60 -> context.getString(R.string.low)
                    hrData.avg > 100 -> context.getString(R.string.high)
                    else -> context.getString(R.string.normal)
                }
            }
            hrDayDataList.add(hrData)
        }
        var x = 0f
        for (hrData in hrDayDataList) {
            // The bar stacks a segment of length min and then a segment of max minus min, so its
            // top reaches max. For min 62 and max 90, the segments are 62 and 28.
            val hrs = floatArrayOf(hrData.min.toFloat(), (hrData.max - hrData.min).toFloat())
            values.add(BarEntry(x++, hrs))
        }
    }

    fun getStateColor(context: Context, bpm: Int) = when {
        bpm < 60 -> ContextCompat.getColor(context, R.color.abh_level_color_high)
        bpm > 100 -> ContextCompat.getColor(context, R.color.abh_level_color_severely_high)
        else -> ContextCompat.getColor(context, R.color.abh_level_color_low)
    }

    fun getHeartRateStatus(bpm: Int) = when {
        bpm < 60 -> getResString(R.string.data_lower)
        bpm > 100 -> getResString(R.string.data_high)
        else -> getResString(R.string.normal)
    }
}
