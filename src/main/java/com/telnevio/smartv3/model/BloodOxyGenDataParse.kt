/*
 * Turns stored blood oxygen readings into chart entries and summary figures. filterMinuteData
 * sorts readings into one-minute slots over a time range, averages each slot, adds an Entry per
 * filled slot and returns the max, min and average. filterDayData does the same with day buckets
 * supplied by the caller and fills a list of per-day summaries. Both methods append to lists the
 * caller owns.
 */
package com.telnevio.smartv3.model

import android.content.Context
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.data.Entry
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.entity.BloodOxygen

object BloodOxyGenDataParse {

    /**
     * Both colors in the pair are the same; 90 or more gets the secondary color, while 89 or less
     * gets the severe color.
     */
    fun getBarColors(context: Context, value: Int): IntArray {
        return if (value >= 90) {
            intArrayOf(
                ContextCompat.getColor(context, R.color.adh_blood_oxy_secondary_4_color),
                ContextCompat.getColor(context, R.color.adh_blood_oxy_secondary_4_color),
            )
        } else {
            intArrayOf(
                ContextCompat.getColor(context, R.color.abh_level_color_severely_high),
                ContextCompat.getColor(context, R.color.abh_level_color_severely_high),
            )
        }
    }

    fun filterMinuteData(
        range: LongArray,
        bloodOxygens: MutableList<BloodOxygen>,
        values: MutableList<Entry>,
    ): BloodOxyGenDayData {
        var max = 0
        var min = 0
        var total = 0
        var num = 0
        val minuteSteps = LinkedHashMap<Long, BloodOxyGenMinuteData>()
        // range holds start then end in milliseconds, and the end is included: start 0 and end
        // 120000 give slots 0, 60000 and 120000.
        val startTime = range[0]
        val endTime = range[1]
        // One slot per minute between start and end
        for (time in startTime..endTime step 60000L) {
            minuteSteps[time] = BloodOxyGenMinuteData(0, 0)
        }
        bloodOxygens.forEach { bloodOxygen ->
            run breaking@{
                // A reading goes only into the first slot at or after its time, so 30000 lands in
                // slot 60000; readings after the last slot are dropped.
                minuteSteps.forEach { (time, data) ->
                    if (bloodOxygen.mTime <= time) {
                        data.total += bloodOxygen.mValue
                        data.num++
                        return@breaking
                    }
                }
            }
        }
        minuteSteps.forEach {
            if (it.value.num != 0 && it.value.total != 0) {
                val value = it.value.total / it.value.num
                // The x value counts every slot, including empty ones, so gaps keep their place on
                // the axis.
                values.add(Entry(num.toFloat(), value.toFloat()))

                if (max < value) {
                    max = value
                }
                // A min of 0 means it is not yet set, so the first slot average seeds it.
                if (min == 0) {
                    min = value
                }
                if (value in 1..<min) {
                    min = value
                }
                total += value
            }
            num++
        }
        // Integer average over the filled slots only, or 0 when none.
        val avg = if (values.size != 0) total / values.size else 0
        return BloodOxyGenDayData(
            max = max,
            min = min,
            avg = avg,
        )
    }

    fun filterDayData(
        context: Context,
        data: MutableList<BloodOxygen>,
        weekData: LinkedHashMap<Long, ArrayList<BloodOxygen>>,
        bloodOxyGenDayDataList: MutableList<BloodOxyGenDayData>,
        values: MutableList<Entry>,
    ) {

        data.forEach { p ->
            run end@{
                // Keys act as exclusive day ends: a reading joins the first bucket whose key is
                // greater than its time, and readings at or past the last key are dropped.
                weekData.forEach { (dayTime, value) ->
                    if (p.mTime < dayTime) {
                        value.add(p)
                        return@end
                    }
                }
            }
        }
        bloodOxyGenDayDataList.clear()
        weekData.forEach {
            val day = BloodOxyGenDayData()
            if (it.value.size != 0) {
                var totalValue = 0

                it.value.forEach { item ->
                    if (day.min == 0 || day.min > item.mValue) {
                        day.min = item.mValue
                    }
                    if (day.max < item.mValue) {
                        day.max = item.mValue
                    }

                    totalValue += item.mValue
                }
                day.avg = totalValue / it.value.size
                // Days without readings keep zeros and the "--" status.
                day.status = if (day.avg < 92) {
                    context.getString(R.string.low)
                } else {
                    context.getString(R.string.normal)
                }
            }
            bloodOxyGenDayDataList.add(day)
        }
        var xEntryValue = 0f
        for (index in bloodOxyGenDayDataList.indices) {
            val data = bloodOxyGenDayDataList[index]
            // Days with an average of 0 get no point, but x still advances.
            if (data.avg != 0) {
                values.add(Entry(xEntryValue, data.avg.toFloat()))
            }
            xEntryValue++
        }
    }
}
