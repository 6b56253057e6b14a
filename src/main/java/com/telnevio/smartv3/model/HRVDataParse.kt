/*
 * Turns stored HRV readings into chart data in the same way as the heart-rate parser, with two
 * differences. First, the minute max, min and mean come from per-minute averages rather than raw
 * readings. Second, a day bucket takes a reading only when its time is strictly before the
 * bucket's key. filterDayData adds a point only for days with a non-zero average, and keeps x at
 * the day's index.
 */
package com.telnevio.smartv3.model

import android.content.Context
import com.github.mikephil.charting.data.Entry
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.entity.Hrv

object HRVDataParse {
    fun filterMinuteData(range: LongArray, hrvs: List<Hrv>, values: MutableList<Entry>): HRVDayData {
        // one bucket per minute, keyed by the end of that minute
        val minuteData = LinkedHashMap<Long, HRVMinuteData>()
        for (minute in range[0]..range[1] step 60000L) {
            minuteData[minute] = HRVMinuteData(0, 0)
        }
        var minHRV = 0
        var maxHRV = 0
        var total = 0
        for (hrv in hrvs) {
            for ((time, data) in minuteData) {
                // This uses the same first-key-not-earlier rule as the heart-rate version, so a
                // reading at 61000 goes into bucket 120000.
                if (hrv.mTime <= time) {
                    data.total += hrv.mValue
                    data.num += 1
                    break
                }
            }
        }
        var x = 0f
        for (data in minuteData.values) {
            if (data.num != 0 && data.total != 0) {
                val avg = data.total / data.num
                values.add(Entry(x, avg.toFloat()))
                if (maxHRV < avg) {
                    maxHRV = avg
                }
                // Zero marks min as unset, and the check below lowers it only for a positive
                // average smaller than the current one.
                if (minHRV == 0) {
                    minHRV = avg
                }
                if (avg in 1 until minHRV) {
                    minHRV = avg
                }
                total += avg
            }
            x++
        }

        return HRVDayData(maxHRV, minHRV, if (values.isEmpty()) 0 else total / values.size)
    }

    fun filterDayData(context : Context, data: List<Hrv>, weekData: LinkedHashMap<Long, ArrayList<Hrv>>, hrvDayDataList: MutableList<HRVDayData>, values: MutableList<Entry>) {
        for (hrv in data) {
            for ((time, hrvList) in weekData) {
                // The comparison is strict, so a reading whose time equals a key goes into the
                // next day, and a reading at or after the last key is dropped.
                if (hrv.mTime < time) {
                    hrvList.add(hrv)
                    break
                }
            }
        }
        hrvDayDataList.clear()
        for (hrvList in weekData.values) {
            val hrvData = HRVDayData()
            if (hrvList.isNotEmpty()) {
                var total = 0
                for (hrv in hrvList) {
                    if (hrvData.min == 0 || hrvData.min > hrv.mValue) {
                        hrvData.min = hrv.mValue
                    }
                    if (hrvData.max < hrv.mValue) {
                        hrvData.max = hrv.mValue
                    }
                    total += hrv.mValue
                }
                hrvData.avg = (total / hrvList.size)
                hrvData.status = when {
                    hrvData.avg < 60 -> context.getString(R.string.low)
                    hrvData.avg > 100 -> context.getString(R.string.high)
                    else -> context.getString(R.string.normal)
                }
            }
            hrvDayDataList.add(hrvData)
        }
        var x = 0f
        for (hrvData in hrvDayDataList) {
            // Days without readings keep avg 0 and get no point, but x still advances so later
            // days stay aligned.
            if (hrvData.avg != 0) {
                values.add(Entry(x, hrvData.avg.toFloat()))
            }
            x++
        }
    }
}
