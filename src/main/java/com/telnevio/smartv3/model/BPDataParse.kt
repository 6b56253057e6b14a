/*
 * Turns blood-pressure readings into stacked bar-chart entries, either per hour across a time
 * range or per bucket of a caller-supplied map. The hourly path builds its own hour buckets, folds
 * each reading's min, max and running totals into one bucket, then emits a four-segment bar per
 * bucket. The day path sorts readings into the caller's buckets, computes min, max and an averaged
 * status label per bucket, then emits two-segment bars. Both clear their summary list first but
 * append to the caller's values list without clearing it.
 */
package com.telnevio.smartv3.model

import android.content.Context
import com.github.mikephil.charting.data.BarEntry
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.entity.BloodPressure

object BPDataParse {

    fun filterHourData(
        range: LongArray,
        data: List<BloodPressure>,
        hourData: MutableList<BPHourData>,
        values: MutableList<BarEntry>
    ) {
        val map = LinkedHashMap<Long, BPHourData>()
        // range[0] and range[1] are inclusive bounds in milliseconds, e.g. 0 and 7200000 give
        // three buckets keyed 0, 3600000 and 7200000.
        var start = range[0]
        val end = range[1]
        // One bucket per hour between the range bounds
        while (start <= end) {
            map[start] = BPHourData()
            start += 3600000L
        }

        for (bp in data) {
            for ((key, value) in map.entries) {
                // Keys ascend, so a reading goes into the first bucket whose hour ends after its
                // time. Readings after the last hour land in no bucket.
                if (bp.mTime < key + 3600000L) {
                    if (value.dbpMax < bp.mDiastolic) {
                        value.dbpMax = bp.mDiastolic
                    }
                    // Zero marks an unset minimum, so the first reading always sets it.
                    if (value.dbpMin > bp.mDiastolic || value.dbpMin == 0) {
                        value.dbpMin = bp.mDiastolic
                    }

                    if (value.sbpMax < bp.mSystolic) {
                        value.sbpMax = bp.mSystolic
                    }
                    if (value.sbpMin > bp.mSystolic || value.sbpMin == 0) {
                        value.sbpMin = bp.mSystolic
                    }

                    value.dbpTotal += bp.mDiastolic
                    value.dbpNum++
                    value.sbpTotal += bp.mSystolic
                    value.sbpNum++
                    break
                }
            }
        }

        hourData.clear()
        var index = 0
        for (value in map.values) {
            hourData.add(value)
            // Segments stack upward from zero: dbpMin, then up to dbpMax, up to sbpMin, up to
            // sbpMax. E.g. diastolic 70–80 and systolic 120–130 give 70, 10, 40, 10; an empty
            // bucket gives four zeros.
            values.add(BarEntry(index.toFloat(), floatArrayOf(
                value.dbpMin.toFloat(),
                value.dbpMax - value.dbpMin.toFloat(),
                value.sbpMin - value.dbpMax.toFloat(),
                value.sbpMax - value.sbpMin.toFloat()
            )))
            index++
        }
    }

    fun filterDayData(
        context: Context,
        data: List<BloodPressure>,
        monthData: LinkedHashMap<Long, ArrayList<BloodPressure>>,
        bpDayDataList: MutableList<BPDayData>,
        values: MutableList<BarEntry>
    ) {
        for (bp in data) {
            for ((key, list) in monthData.entries) {
                // A reading goes into the first key, in map order, that is not before its time;
                // readings later than every key are dropped.
                if (bp.mTime <= key) {
                    list.add(bp)
                    break
                }
            }
        }

        bpDayDataList.clear()
        for (list in monthData.values) {
            val dayData = BPDayData()
            if (list.isNotEmpty()) {
                var count = 0
                var dbpTotal = 0
                var sbpTotal = 0
                for (bp in list) {
                    // A reading with zero on either side counts toward neither the extremes nor
                    // the averages.
                    if (bp.mDiastolic != 0 && bp.mSystolic != 0) {
                        if (dayData.dbpMin == 0 || dayData.dbpMin > bp.mDiastolic) {
                            dayData.dbpMin = bp.mDiastolic
                        }
                        if (dayData.dbpMax < bp.mDiastolic) {
                            dayData.dbpMax = bp.mDiastolic
                        }

                        if (dayData.sbpMin == 0 || dayData.sbpMin > bp.mSystolic) {
                            dayData.sbpMin = bp.mSystolic
                        }
                        if (dayData.sbpMax < bp.mSystolic) {
                            dayData.sbpMax = bp.mSystolic
                        }

                        count++
                        dbpTotal += bp.mDiastolic
                        sbpTotal += bp.mSystolic
                    }
                }
                if (count != 0) {
                    // Integer division truncates, e.g. systolic 140 and 139 average to 139.
                    val avgDbp = dbpTotal / count
                    val avgSbp = sbpTotal / count
                    // High needs either average high. Any other mix, e.g. 100/55, matches neither
                    // band and falls to low.
                    dayData.status = if (avgSbp >= 140 || avgDbp >= 90) {
                        context.getString(R.string.high)
                    } else if (avgSbp in 90..139 && avgDbp in 60..89) {
                        context.getString(R.string.normal)
                    } else {
                        context.getString(R.string.low)
                    }
                } else {
                    // The bucket had readings but all were skipped; an empty bucket keeps the
                    // status BPDayData starts with.
                    dayData.status = "--"
                }
            }
            bpDayDataList.add(dayData)
        }

        var index = 0f
        for (bpDayData in bpDayDataList) {
            // One bar spans dbpMin to sbpMax, e.g. 70 and 130 give segments 70 and 60.
            values.add(BarEntry(index, floatArrayOf(
                bpDayData.dbpMin.toFloat(),
                bpDayData.sbpMax - bpDayData.dbpMin.toFloat()
            )))
            index++
        }
    }
}
