/*
 * Maps energy-rating scores to five levels and colours, and reduces EnergyRating records to one
 * best score per day for a line chart. filterEnergyRatingDayData adds records to the weekData
 * lists by ascending day-end key, takes each day's highest score and emits Entries only for
 * non-zero bests.
 */
@file:JvmName("EnergyRatingDataKt")

package com.telnevio.smartv3.model

import android.content.Context
import com.android.mltcode.paycertificationapi.ColorResolver
import com.github.mikephil.charting.data.Entry
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.entity.EnergyRating

fun getEnergyRatingLevel(value: Int): Int {
    // Bands of 20: 65 gives 3; negatives and values over 100 give 0.
    return when (value) {
        in 0..19 -> 0
        in 20..39 -> 1
        in 40..59 -> 2
        in 60..79 -> 3
        in 80..100 -> 4
        else -> 0
    }
}

fun getEnergyRatingColorLevel(mContext: Context): List<Int> {
    // Index n holds energy_rating_n, matching the 0 to 4 levels above.
    return listOf(
        ColorResolver.getColor(mContext, R.color.energy_rating_0),
        ColorResolver.getColor(mContext, R.color.energy_rating_1),
        ColorResolver.getColor(mContext, R.color.energy_rating_2),
        ColorResolver.getColor(mContext, R.color.energy_rating_3),
        ColorResolver.getColor(mContext, R.color.energy_rating_4)
    )
}

fun filterEnergyRatingDayData(
    data: List<EnergyRating>,
    weekData: LinkedHashMap<Long, ArrayList<EnergyRating>>,
    values: MutableList<Entry>
) {
    // Each record goes into the first day whose end (the key) is later than the record
    data.forEach { dayDetail ->
        for ((dayTimestamp, list) in weekData) {
            // Checked in map order. Records not earlier than any key are dropped.
            if (dayDetail.mTime < dayTimestamp) {
                list.add(dayDetail)
                break
            }
        }
    }
    val dayBests = arrayListOf<EnergyRating>()
    weekData.forEach { (_, v) ->
        dayBests.add(v.takeIf { it.isNotEmpty() }?.run {
            maxBy { it.mScore }
        } ?: EnergyRating())
    }
    var index = 0f
    dayBests.forEach {
        // Zero scores add no entry but still advance index, so x stays the day position.
        if (it.mScore != 0)
            values.add(Entry(index, it.mScore.toFloat()))
        index++
    }
}
