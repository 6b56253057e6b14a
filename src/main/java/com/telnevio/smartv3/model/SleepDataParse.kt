/*
 * Turns stored sleep records into daily summaries and chart bars. filterData converts Sleep rows
 * into BleSleep, runs BleSleep.analyseSleep on them, can append per-minute stacked bars, and sums
 * the stage durations. filterDayData sorts records into the caller's day buckets, calls filterData
 * for each bucket and grades the result. It then adds one bar per day and returns the average of
 * the nonzero day totals. The caller owns monthData, sleepDayDataList and values, which are
 * appended to but never cleared.
 */
package com.telnevio.smartv3.model

import android.content.Context
import android.util.SparseIntArray
import com.blankj.utilcode.util.LogUtils
import com.github.mikephil.charting.data.BarEntry
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.entity.Sleep
import com.valrevia.smable3.entity.BleSleep

object SleepDataParse {

    fun filterData(data: List<Sleep>, average: Float = 100f, listEntries: MutableList<BarEntry>? = null): SleepDayData {
        if (data.isEmpty()) {
            return SleepDayData()
        } else {
            // Starts from the first record's algorithm type, but each START record overrides it,
            // so the last START wins.
            var sleepType = data[0].mAlgorithmType
            val sleepNew = ArrayList<BleSleep>(data.size)
            data.forEach {
                if (it.mMode == BleSleep.START) {
                    sleepType = it.mAlgorithmType
                }

                // Milliseconds become seconds, e.g. 90,000 → 90.
                sleepNew.add(BleSleep((it.mTime / 1000).toInt(), it.mMode, it.mSoft, it.mStrong))
            }
            LogUtils.d("source $sleepType $sleepNew")
            val analyseSleep = BleSleep.analyseSleep(sleepNew, sleepType)
            if (analyseSleep.isEmpty()) {
                return SleepDayData()
            }
            var step = 0f
            for (sleepIndex in 0 until analyseSleep.size - 1) {
                val sleepStart: BleSleep = analyseSleep[sleepIndex]
                val sleepEnd: BleSleep = analyseSleep[sleepIndex + 1]
                // Later segments skip their first minute, which the previous segment already drew.
                // For boundaries at 10, 20 and 30 this gives bars for 10..20 and then 21..30.
                val time0 = if (sleepIndex == 0) sleepStart.mTime / 60 else sleepStart.mTime / 60 + 1
                val time1 = sleepEnd.mTime / 60
                if (time0 <= time1) {
                    for (colIndex in time0..time1) {
                        // Stack slot 0 is deep, slot 1 is light and slot 2 is any other mode, each
                        // at height average.
                        val values: FloatArray = when (sleepStart.mMode) {
                            BleSleep.DEEP -> floatArrayOf(average, 0f, 0f)
                            BleSleep.LIGHT -> floatArrayOf(0f, average, 0f)
                            else -> floatArrayOf(0f, 0f, average)
                        }
                        // step is the bar's x index and keeps counting across segments.
                        listEntries?.add(BarEntry(step, values))
                        step++
                    }
                }

            }
            val status: SparseIntArray
            val total: Int
            // Type 1 also needs the raw list and reads TOTAL directly; other types add light, deep
            // and awake.
            if (sleepType == 1) {
                status = BleSleep.getSleepStatusDuration(analyseSleep, sleepNew)
                total = status[BleSleep.TOTAL]
            } else {
                status = BleSleep.getSleepStatusDuration(analyseSleep)
                total = status[BleSleep.LIGHT] + status[BleSleep.DEEP] + status[BleSleep.AWAKE]
            }
            // evaluation keeps its "--" default here, and startTime is the first analysed time in
            // seconds.
            return SleepDayData(
                    total,
                    analyseSleep.first().mTime,
                    status
            )
        }
    }

    fun filterDayData(context: Context, data: List<Sleep>, monthData: LinkedHashMap<Long, ArrayList<Sleep>>, sleepDayDataList: MutableList<SleepDayData>, values: MutableList<BarEntry>): Int {
        var totalDuration = 0
        var daySleep = 0
        if (data.isEmpty()) {
            return daySleep
        }
        // Each record goes into the first bucket in insertion order whose key is at least its
        // mTime; records later than every key are dropped.
        data.forEach { sleep ->
            run loop@{
                monthData.forEach { map ->
                    if (sleep.mTime <= map.key) {
                        map.value.add(sleep)
                        // Leaves the run block, so no later bucket gets the same record.
                        return@loop
                    }
                }
            }
        }
        monthData.forEach { map ->
            var sleepItemDayData = SleepDayData()
            // Empty buckets still add a default entry with total 0.
            if (map.value.isNotEmpty()) {
                sleepItemDayData = filterData(map.value)
                // Over 540 gives sleepyhead. From 421 to 540, deep ≥120 gives good, ≥60 gives
                // general, and otherwise bad. From 61 to 420 gives bad. A total of 60 or less is
                // zeroed.
                if (sleepItemDayData.total > 60) {
                    when {
                        sleepItemDayData.total > 540 -> sleepItemDayData.evaluation = context.getString(R.string.sleepyhead)
                        sleepItemDayData.total > 420 -> when {
                            sleepItemDayData.status[BleSleep.DEEP] >= 120 -> sleepItemDayData.evaluation = context.getString(R.string.good)
                            sleepItemDayData.status[BleSleep.DEEP] >= 60 -> sleepItemDayData.evaluation = context.getString(R.string.general)
                            else -> sleepItemDayData.evaluation = context.getString(R.string.bad)
                        }
                        else -> sleepItemDayData.evaluation = context.getString(R.string.bad)
                    }
                } else {
                    sleepItemDayData.total = 0
                    sleepItemDayData.evaluation = "--"
                }

            }
            sleepDayDataList.add(sleepItemDayData)
        }
        var step = 0f
        var count = 0
        // Covers every entry in the list, including any that were present before this call.
        sleepDayDataList.forEach {
            // Bar height is total / 60, e.g. 450 → 7.5.
            values.add(BarEntry(step, it.total / 60f))
            step += 1f
            if (it.total != 0) {
                totalDuration += it.total
                count++
            }
        }
        // Avoids dividing by zero when no day has data.
        if (count == 0) {
            count = 1
        }
        // Integer division truncates, e.g. (901 + 500) / 2 = 700.
        daySleep = totalDuration / count
        LogUtils.d(" sleep $totalDuration")
        return daySleep
    }
}
