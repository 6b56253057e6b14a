package com.valrevia.smable3.entity

import android.util.SparseIntArray
import com.brinomex.baseble.data.BleReadable
import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder
import java.util.TimeZone

/**
 * One sleep record: a time (seconds since 2000-01-01, local), and either a stage the watch
 * already worked out (mMode DEEP, LIGHT, AWAKE) or raw movement counts (mMode RAW, mSoft light
 * and mStrong strong movements of the minute). START and END mark where a night begins and ends.
 */
data class BleSleep(
    var mTime: Int = 0,
    var mMode: Int = 0,
    var mSoft: Int = 0,
    var mStrong: Int = 0,
) : BleWritable() {

    /** mTime as local text, filled in by getSleepAllDaySegments. */
    var mLocalTime: String = ""

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mTime = readInt32(ByteOrder.LITTLE_ENDIAN)
        mMode = readUInt8()
        mSoft = readUInt8()
        mStrong = readUInt8()
    }

    override fun encode() {
        super.encode()
        writeInt32(mTime, ByteOrder.LITTLE_ENDIAN)
        writeInt8(mMode)
        writeInt8(mSoft)
        writeInt8(mStrong)
    }

    companion object {
        const val ITEM_LENGTH = 7

        const val RAW = 0
        const val DEEP = 1
        const val LIGHT = 2
        const val AWAKE = 3
        const val START = 0x11
        const val END = 0x22

        /** getSleepStatusDuration's key of the whole time asleep (deep and light). */
        const val TOTAL = 4

        /** Records further apart than this belong to different nights. */
        const val SEGMENT_GAP_SECONDS = 2 * 60 * 60

        /** Seconds from 1970-01-01 to 2000-01-01. */
        private const val SECONDS_2000 = 946684800L

        /** The stage of one raw minute: much movement is awake, some is light sleep. */
        private fun stageOf(sleep: BleSleep): Int = when {
            sleep.mMode in DEEP..AWAKE -> sleep.mMode
            sleep.mStrong > 2 || sleep.mSoft > 10 -> AWAKE
            sleep.mSoft > 2 -> LIGHT
            else -> DEEP
        }

        /**
         * The night as stage changes: each point starts a stage that lasts until the next point,
         * and the last point only closes the previous stage. Markers and a leading or trailing
         * awake stage are left out; fewer than two points mean no sleep.
         */
        @JvmStatic
        fun analyseSleep(list: List<BleSleep>, algorithmType: Int): List<BleSleep> {
            val records = list.filter { it.mMode != START && it.mMode != END }.sortedBy { it.mTime }
            if (records.size < 2) return emptyList()
            val points = ArrayList<BleSleep>()
            for (record in records) {
                val stage = if (algorithmType == 1 && record.mMode in DEEP..AWAKE) record.mMode else stageOf(record)
                if (points.isEmpty() || points.last().mMode != stage) {
                    points.add(BleSleep(record.mTime, stage, record.mSoft, record.mStrong))
                }
            }
            val end = records.last()
            // the last stage lasts up to the last record
            if (points.last().mTime != end.mTime) points.add(BleSleep(end.mTime, points.last().mMode))
            while (points.size >= 2 && points.first().mMode == AWAKE) points.removeAt(0)
            while (points.size >= 2 && points[points.size - 2].mMode == AWAKE) points.removeAt(points.size - 1)
            return if (points.size < 2) emptyList() else points
        }

        /**
         * Minutes of each stage (keys DEEP, LIGHT, AWAKE) in analysed points; with the original
         * records also TOTAL, the minutes asleep between their first and last record.
         */
        @JvmStatic
        @JvmOverloads
        fun getSleepStatusDuration(analysed: List<BleSleep>, origin: List<BleSleep>? = null): SparseIntArray {
            val durations = SparseIntArray()
            for (i in 0 until analysed.size - 1) {
                val minutes = (analysed[i + 1].mTime - analysed[i].mTime) / 60
                durations.put(analysed[i].mMode, durations.get(analysed[i].mMode) + minutes)
            }
            if (origin != null && origin.isNotEmpty()) {
                val sorted = origin.sortedBy { it.mTime }
                val span = (sorted.last().mTime - sorted.first().mTime) / 60
                durations.put(TOTAL, maxOf(0, span - durations.get(AWAKE)))
            }
            return durations
        }

        /**
         * The records split into nights: a gap of more than SEGMENT_GAP_SECONDS, a START or an END
         * ends one. Each record gets its local time text (BleReadable.timeFormat()).
         */
        @JvmStatic
        fun getSleepAllDaySegments(list: List<BleSleep>): List<List<BleSleep>> {
            val format = BleReadable.timeFormat()
            val segments = ArrayList<MutableList<BleSleep>>()
            var current = ArrayList<BleSleep>()
            for (sleep in list.sortedBy { it.mTime }) {
                val epoch = (sleep.mTime + SECONDS_2000) * 1000L
                sleep.mLocalTime = format.format(epoch - TimeZone.getDefault().getOffset(epoch))
                val last = current.lastOrNull()
                if (last != null && (sleep.mTime - last.mTime > SEGMENT_GAP_SECONDS || sleep.mMode == START || last.mMode == END)) {
                    segments.add(current)
                    current = ArrayList()
                }
                current.add(sleep)
            }
            if (current.isNotEmpty()) segments.add(current)
            return segments
        }
    }
}
