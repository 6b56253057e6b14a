/*
 * Decodes one fixed-layout match record from the bytes held by the BleReadable base, reading
 * fields strictly in sequence so each read starts where the previous one ended. Nested records
 * (periods, logs, team info, weather) each receive their own byte slice and decode themselves. The
 * counts read from the header trim the fixed-capacity arrays down to their valid entries. The
 * mIsStopWatchData flag picks which of two layouts fills the middle section, and equality and
 * hashing cover every decoded field.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable
import java.nio.ByteOrder

data class BleMatchRecord3(
    var mStart: Int = 0,
    var mType: Int = 0,
    var mPeriodListSize: Int = 0,
    var mLogListSize: Int = 0,
    var mIsStopWatchData: Int = 0,
    var mPeriod: BleMatchPeriod2 = BleMatchPeriod2(),
    var mPeriodList: List<BleMatchPeriod2> = mutableListOf(),
    var mLogList: List<BleMatchLog3> = mutableListOf(),
    var mStopWatchList: List<Int> = mutableListOf(),
    var mTeamInfo: BleMatchRecordTeam3 = BleMatchRecordTeam3(),
    var mWeather: BleWeather2 = BleWeather2(),
) : BleReadable() {
    @Throws(IllegalAccessException::class, InstantiationException::class)
    override fun decode() {
        super.decode()
        // The header is 8 bytes: a little-endian 32-bit start value followed by four unsigned
        // single-byte fields.
        mStart = readInt32(ByteOrder.LITTLE_ENDIAN)
        mType = readUInt8()
        mPeriodListSize = readUInt8()
        mLogListSize = readUInt8()
        mIsStopWatchData = readUInt8()
        // Each 14-byte slice is handed to its own BleMatchPeriod2, which decodes only that slice.
        mPeriod = BleMatchPeriod2().apply {
            mBytes = this@BleMatchRecord3.readBytes(14)
            decode()
        }
        // Fixed-capacity slots; only the first entries counted by the size fields are valid.
        mPeriodList = buildList {
            // All 9 slots are read even when fewer are used, so later fields stay at fixed
            // offsets. For example, mPeriodListSize 2 keeps the first 2 of 9, and a count above 9
            // simply keeps all 9.
            repeat(9) {
                add(BleMatchPeriod2().apply {
                    mBytes = this@BleMatchRecord3.readBytes(14)
                    decode()
                })
            }
        }.take(mPeriodListSize)
        // Only the value 1 selects the stopwatch layout, and any other value decodes logs. The
        // list that is not chosen keeps whatever value it already had.
        if (mIsStopWatchData == 1) {
            mStopWatchList = buildList {
                // 297 little-endian 32-bit values (1188 bytes) are read, and mLogListSize, not a
                // separate count, limits how many are kept.
                repeat(99 * 3) {
                    add(readInt32(ByteOrder.LITTLE_ENDIAN))
                }
            }.take(mLogListSize)
        } else {
            mLogList = buildList {
                // 99 log slots of 16 bytes each (1584 bytes) are read before trimming to
                // mLogListSize.
                repeat(99) {
                    add(BleMatchLog3().apply {
                        mBytes = this@BleMatchRecord3.readBytes(16)
                        decode()
                    })
                }
            }.take(mLogListSize)
        }
        mTeamInfo = BleMatchRecordTeam3().apply {
            mBytes = this@BleMatchRecord3.readBytes(2108)
            decode()
        }
        mWeather = BleWeather2().apply {
            mBytes = this@BleMatchRecord3.readBytes(20)
            decode()
        }
        // The final 2 bytes are read and discarded. In the log layout the total is
        // 8+14+126+1584+2108+20+2 = 3862, matching ITEM_LENGTH.
        readInt16()
    }

    /**
     * Compares every field in declaration order, including both lists whichever layout was
     * decoded.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BleMatchRecord3) return false
        if (mStart != other.mStart) return false
        if (mType != other.mType) return false
        if (mPeriodListSize != other.mPeriodListSize) return false
        if (mLogListSize != other.mLogListSize) return false
        if (mIsStopWatchData != other.mIsStopWatchData) return false
        if (mPeriod != other.mPeriod) return false
        if (mPeriodList != other.mPeriodList) return false
        if (mLogList != other.mLogList) return false
        if (mStopWatchList != other.mStopWatchList) return false
        if (mTeamInfo != other.mTeamInfo) return false
        if (mWeather != other.mWeather) return false
        return true
    }

    /**
     * Folds the same fields with multiplier 31, so records that are equal under equals also hash
     * equally.
     */
    override fun hashCode(): Int {
        var result = mStart
        result = 31 * result + mType
        result = 31 * result + mPeriodListSize
        result = 31 * result + mLogListSize
        result = 31 * result + mIsStopWatchData
        result = 31 * result + mPeriod.hashCode()
        result = 31 * result + mPeriodList.hashCode()
        result = 31 * result + mLogList.hashCode()
        result = 31 * result + mStopWatchList.hashCode()
        result = 31 * result + mTeamInfo.hashCode()
        result = 31 * result + mWeather.hashCode()
        return result
    }

    companion object {
        /**
         * Consecutive values 0 through 6, each defined as the previous one plus 1.
         */
        const val YOUTH = 0
        const val CLASSIC = YOUTH + 1
        const val PROFILE = CLASSIC + 1
        const val TRAINING = PROFILE + 1
        const val FUTSAL = TRAINING + 1
        const val FIELD_HOCKEY = FUTSAL + 1
        const val RUGBY = FIELD_HOCKEY + 1

        const val ITEM_LENGTH = 3862
    }
}
