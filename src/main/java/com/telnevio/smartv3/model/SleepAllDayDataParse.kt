package com.telnevio.smartv3.model

import com.github.mikephil.charting.data.BarEntry
import com.telnevio.smartv3.db.entity.Sleep
import com.valrevia.smable3.entity.BleSleep

/**
 * Sleep over a whole day: the records split into sleeps (a gap of more than two hours, a START or
 * an END mark ends one); the longest is the night, the others are naps (piecemeal sleep).
 */
object SleepAllDayDataParse {

    /** status key of the minutes slept in naps. */
    const val PIECEMEAL = 8

    /**
     * The night's stages (status keys as SleepDataParse gives them, bars into [listEntries]) and
     * the naps' minutes under [PIECEMEAL]; records after [endTime] (when > 0) are left out.
     */
    fun filterData(data: List<Sleep>, average: Float = 100f, listEntries: MutableList<BarEntry>? = null, endTime: Long = 0L): SleepAllDayData {
        val segments = ArrayList<MutableList<Sleep>>()
        for (sleep in data.filter { endTime <= 0L || it.mTime <= endTime }.sortedBy { it.mTime }) {
            val last = segments.lastOrNull()?.last()
            if (last == null || sleep.mTime - last.mTime > BleSleep.SEGMENT_GAP_SECONDS * 1000L ||
                sleep.mMode == BleSleep.START || last.mMode == BleSleep.END) {
                segments.add(ArrayList())
            }
            segments.last().add(sleep)
        }
        val days = segments.map { SleepDataParse.filterData(it, average) }
        val night = days.indices.maxByOrNull { days[it].total } ?: return SleepAllDayData()
        val nightData = SleepDataParse.filterData(segments[night], average, listEntries)
        val piecemeal = days.filterIndexed { index, _ -> index != night }.sumOf { it.total }
        nightData.status.put(PIECEMEAL, piecemeal)
        return SleepAllDayData(
            total = nightData.total,
            startTime = nightData.startTime,
            endTime = (segments[night].last().mTime / 1000).toInt(),
            status = nightData.status,
        )
    }
}
