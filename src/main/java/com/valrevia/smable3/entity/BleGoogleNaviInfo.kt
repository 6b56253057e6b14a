/*
 * Packs turn-by-turn navigation state for the watch. encode writes the state, the time as a
 * BleTime, the turn type, three 32-bit distance and time values, the speed and the mode. It then
 * writes a 16-bit road-name length and the name limited to 232 bytes. decode reads only the state
 * byte.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import kotlin.math.min

data class BleGoogleNaviInfo(
        var mState: Int = 0,
        var mTime: Long = 0,
        var mTurnType: Int = 0,
        var mRemainDistance: Int = 0,
        var mRemainTime: Int = 0,
        var mDistance: Int = 0,
        var mSpeed: Int = 0,
        var mMode: Int = 0,
        var mRoadName: String = "",
) : BleWritable() {

    companion object {
        const val NAVI_START = 0
        const val NAVI_GOING = 1
        const val NAVI_PAUSE = 2
        const val NAVI_RESUME = 3
        const val NAVI_END = 4
        const val NAME_MAX_LENGTH = 232
    }

    override fun decode() {
        super.decode()
        mState = readInt8()
    }

    override fun encode() {
        super.encode()
        writeInt8(mState)
        writeObject(BleTime.ofLocal(mTime))
        writeInt8(mTurnType)
        writeInt32(mRemainDistance)
        writeInt32(mRemainTime)
        writeInt32(mDistance)
        writeInt8(mSpeed)
        writeInt8(mMode)
        // The prefix is the UTF-8 byte count capped at 232, so a 300-byte name is announced as 232
        // bytes.
        writeInt16(
            min(
                mRoadName.toByteArray(Charsets.UTF_8).size,
                NAME_MAX_LENGTH
            )
        )
        writeStringWithLimit(mRoadName, NAME_MAX_LENGTH, addEllipsis = true)
    }

    override val mLengthToWrite: Int
        get() {
            // Counts 24 bytes for the fixed fields plus the capped name, so a 10-byte name gives
            // 34 and a 300-byte name gives 256.
            return min(
                    mRoadName.toByteArray(Charsets.UTF_8).size,
                    NAME_MAX_LENGTH
            ) + 24
        }

    override fun toString(): String {
        return "BleGoogleNaviInfo(mState=$mState, mTime=$mTime, mTurnType=$mTurnType, " +
                "mRemainDistance=$mRemainDistance, mRemainTime=$mRemainTime, mDistance=$mDistance, " +
                "mSpeed=$mSpeed, mMode=$mMode, mRoadName='$mRoadName')"
    }
}
