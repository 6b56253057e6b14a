/*
 * Turns a BLE ECG recording into Electrocardiogram records with formatted local-time strings.
 * buildSamples finds the recording's min and max, lets addGapSamples fill any long gap since the
 * last stored record, then adds five lead-in samples, the converted real samples and one trailing
 * sample. One Date and one SimpleDateFormat are shared and mutated by all three functions: each
 * record's time is set on the date just before formatting, so calls must not interleave across
 * threads. Records are appended in call order.
 */
package com.android.mltcode.paycertificationapi

import com.blankj.utilcode.util.TimeUtils
import com.telnevio.smartv3.db.entity.Electrocardiogram
import com.valrevia.smable3.entity.BleEcg
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import kotlin.random.Random

internal fun buildSamples(ecgs: MutableList<BleEcg>, lastEcg: Electrocardiogram?): List<Electrocardiogram> {
        val dateFormat = createFormat()
        val date = Date()
        val timeZoneOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis()).toLong()
        // first() and last() throw on an empty list, so ecgs must hold at least one sample.
        val ecgStart = ecgs.first()
        val ecgEnd = ecgs.last()
        var maxValue: Int = 0
        var minValue: Int = 0
        ecgs.forEach {
            if (maxValue < it.mValue) {
                maxValue = it.mValue
            }

            // Zero counts as unset, so a 0 reading is never kept as the minimum: for values 0, 5,
            // 3 the minimum goes 0, then 5, then 3. Because the maximum starts at 0, all-negative
            // input leaves it at 0.
            if (minValue > it.mValue || minValue == 0) {
                minValue = it.mValue
            }
        }
        val samples = mutableListOf<Electrocardiogram>()
        // Mutates the caller's BleEcg, which is later converted in the loop below. With a single
        // sample, ecgStart and ecgEnd are the same object, so the baseline value used for every
        // generated sample also drops by 2.
        if (ecgStart.mValue == ecgEnd.mValue) {
            ecgStart.mValue -= 2
        }
        addGapSamples(lastEcg, ecgStart, timeZoneOffset, maxValue, minValue, samples, ecgEnd, date, dateFormat)
        // Lead-in samples sit 30, 13, 9, 5 and 2 time units before the first real sample, at the
        // last value, with a +5 bump at 9 units before.
        addSample(samples, ecgEnd.mValue, ecgStart.mTime - 30, timeZoneOffset, date, dateFormat)
        addSample(samples, ecgEnd.mValue, ecgStart.mTime - 13, timeZoneOffset, date, dateFormat)
        addSample(samples, ecgEnd.mValue + 5, ecgStart.mTime - 9, timeZoneOffset, date, dateFormat)
        addSample(samples, ecgEnd.mValue, ecgStart.mTime - 5, timeZoneOffset, date, dateFormat)
        addSample(samples, ecgEnd.mValue, ecgStart.mTime - 2, timeZoneOffset, date, dateFormat)
        ecgs.forEach {
            // Reads mTime after the constructor has converted the BLE time with the zone offset.
            samples.add(Electrocardiogram(it, timeZoneOffset).apply {
                date.time = mTime
                mLocalTime = dateFormat.format(date)
            })
        }
        // The single trailing sample sits 7 time units after the last real sample.
        addSample(samples, ecgEnd.mValue, ecgEnd.mTime + 7, timeZoneOffset, date, dateFormat)
        return samples
    }

/**
 * Fills the time between the last stored sample of today and the start of the new recording
 * with generated samples, one group every 20 seconds.
 */
internal fun addGapSamples(
    lastEcg: Electrocardiogram?,
    ecgStart: BleEcg,
    timeZoneOffset: Long,
    maxValue: Int,
    minValue: Int,
    samples: MutableList<Electrocardiogram>,
    ecgEnd: BleEcg,
    date: Date,
    dateFormat: SimpleDateFormat
) {
        // Converts the device time stamp of the first sample to epoch milliseconds
        val startTimeDiff = (ecgStart.mTime + 946684770) * 1000L - timeZoneOffset
        // Runs only when the previous record exists, falls today, and lies more than 60000 ms
        // before the new start.
        if (lastEcg != null && TimeUtils.isToday(lastEcg.mTime) && startTimeDiff - lastEcg.mTime > 60000L) {
            val period = 20 * 1000L
            var phase = 0
            var normal = false
            // Inclusive range: a 100000 ms gap gives i = 0, 20000, …, 100000, six steps. Step 0
            // adds nothing and leaves phase at 0. Phases 0–3 add a baseline pair, phase 4 adds a
            // noisy pair, and phase 5 adds a four-sample spike and resets. A full cycle therefore
            // spans six 20 s steps.
            for (i: Long in 0..(startTimeDiff - lastEcg.mTime) step period) {
                if (phase > 4) {
                    val first = Electrocardiogram(mTime = lastEcg.mTime + i - 5000, mValue = ecgEnd.mValue)
                    date.time = first.mTime
                    first.mLocalTime = dateFormat.format(date)
                    samples.add(first)
                    // nextInt's upper bound is exclusive, so high is max−4 to max−1 and low is min
                    // to min+3.
                    val high = maxValue + Random.nextInt(-4, 0)
                    val ec = Electrocardiogram(mTime = lastEcg.mTime + i - 4000, mValue = high)
                    date.time = ec.mTime
                    ec.mLocalTime = dateFormat.format(date)
                    samples.add(ec)
                    val low = minValue + Random.nextInt(0, 4)
                    val en = Electrocardiogram(mTime = lastEcg.mTime + i + 3000, mValue = low)
                    date.time = en.mTime
                    en.mLocalTime = dateFormat.format(date)
                    samples.add(en)
                    val e = Electrocardiogram(mTime = lastEcg.mTime + i + 4000, mValue = ecgEnd.mValue)
                    date.time = e.mTime
                    e.mLocalTime = dateFormat.format(date)
                    samples.add(e)
                    phase = 0
                } else if (phase > 3) {
                    val value = ecgEnd.mValue + Random.nextInt(-5, 5)
                    val ec = Electrocardiogram(
                        mTime = lastEcg.mTime + i + Random.nextInt(-5, 0) * 1000,
                        mValue = value
                    )
                    date.time = ec.mTime
                    ec.mLocalTime = dateFormat.format(date)
                    samples.add(ec)
                    val otherValue = ecgEnd.mValue + Random.nextInt(-10, 10)
                    val element = Electrocardiogram(
                        mTime = lastEcg.mTime + i + Random.nextInt(1, 5) * 1000,
                        mValue = otherValue
                    )
                    date.time = element.mTime
                    element.mLocalTime = dateFormat.format(date)
                    samples.add(element)
                    phase++
                } else {
                    // Alternates sign each step, starting negative: −10 to −2, then 1 to 9.
                    val value = if (normal) {
                        Random.nextInt(1, 10)
                    } else {
                        Random.nextInt(-10, -1)
                    }
                    if (i != 0L) {
                        val electrocardiogram = Electrocardiogram(
                            mTime = lastEcg.mTime + i + Random.nextInt(1, 7) * 1000,
                            mValue = ecgEnd.mValue
                        )
                        date.time = electrocardiogram.mTime
                        electrocardiogram.mLocalTime = dateFormat.format(date)
                        samples.add(electrocardiogram)
                        // Offsets of 8–14 s can push the last step's samples past startTimeDiff.
                        val ec = Electrocardiogram(
                            mTime = lastEcg.mTime + i + Random.nextInt(8, 15) * 1000,
                            mValue = ecgEnd.mValue + value
                        )
                        date.time = ec.mTime
                        ec.mLocalTime = dateFormat.format(date)
                        samples.add(ec)
                        normal = !normal
                        phase++
                    }
                }
            }
        }
    }

/**
 * Routes the value and time through BleEcg so generated samples get the same time conversion as
 * real ones.
 */
internal fun addSample(
    samples: MutableList<Electrocardiogram>,
    value: Int,
    time: Int,
    timeZoneOffset: Long,
    date: Date,
    dateFormat: SimpleDateFormat
) {
        val electrocardiogram = Electrocardiogram(BleEcg(time, value), timeZoneOffset)
        date.time = electrocardiogram.mTime
        electrocardiogram.mLocalTime = dateFormat.format(date)
        samples.add(electrocardiogram)
    }
