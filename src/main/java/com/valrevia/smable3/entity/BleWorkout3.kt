/*
 * Maps one recorded workout to and from a fixed 79-byte little-endian record whose first 71 bytes
 * follow the BleWorkout2 layout. Eight more bytes follow: stroke as one byte, laps as two, pool
 * length and training effect as one each, recovery time as two and VO2 max as one, giving 71 + 1 +
 * 2 + 1 + 1 + 2 + 1 = 79. decode and encode walk the fields in the same order, and that order is
 * the wire layout.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * One workout the watch recorded, third layout: adds swimming and the training effect.
 */
data class BleWorkout3(
    var mStart: Int = 0,
    var mEnd: Int = 0,
    var mDuration: Int = 0,
    var mAltitude: Int = 0,
    var mAirPressure: Int = 0,
    var mSpm: Int = 0,
    var mMode: Int = 0,
    var mStep: Int = 0,
    var mDistance: Int = 0,
    var mCalorie: Int = 0,
    var mSpeed: Int = 0,
    var mPace: Int = 0,
    var mAvgBpm: Int = 0,
    var mMaxBpm: Int = 0,
    var mMinBpm: Int = 0,
    var mMaxSpm: Int = 0,
    var mMinSpm: Int = 0,
    var mMaxPace: Int = 0,
    var mMinPace: Int = 0,
    var mWarmUpTime: Int = 0,
    var mFatBurningTime: Int = 0,
    var mAerobicTime: Int = 0,
    var mAnaerobicTime: Int = 0,
    var mLimitTime: Int = 0,
    var mSwimStroke: Int = 0,
    var mSwimLaps: Int = 0,
    var mPoolLength: Int = 0,
    var mTrainingEffect: Int = 0,
    var mRecoveryTime: Int = 0,
    var mVo2Max: Int = 0
) : BleWritable() {

    companion object {
        const val ITEM_LENGTH = 79
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        // The first 71 bytes are read exactly as BleWorkout2 reads them.
        mStart = readInt32(ByteOrder.LITTLE_ENDIAN)
        mEnd = readInt32(ByteOrder.LITTLE_ENDIAN)
        mDuration = readInt32(ByteOrder.LITTLE_ENDIAN)
        mAltitude = readInt16(ByteOrder.LITTLE_ENDIAN)
        mAirPressure = readUInt16(ByteOrder.LITTLE_ENDIAN)
        mSpm = readUInt8()
        mMode = readUInt8()
        mStep = readInt32(ByteOrder.LITTLE_ENDIAN)
        mDistance = readInt32(ByteOrder.LITTLE_ENDIAN)
        mCalorie = readInt32(ByteOrder.LITTLE_ENDIAN)
        mSpeed = readInt32(ByteOrder.LITTLE_ENDIAN)
        mPace = readInt32(ByteOrder.LITTLE_ENDIAN)
        mAvgBpm = readUInt8()
        mMaxBpm = readUInt8()
        mMinBpm = readUInt8()
        mMaxSpm = readUInt8()
        mMinSpm = readUInt8()
        mMaxPace = readInt32(ByteOrder.LITTLE_ENDIAN)
        mMinPace = readInt32(ByteOrder.LITTLE_ENDIAN)
        mWarmUpTime = readInt32(ByteOrder.LITTLE_ENDIAN)
        mFatBurningTime = readInt32(ByteOrder.LITTLE_ENDIAN)
        mAerobicTime = readInt32(ByteOrder.LITTLE_ENDIAN)
        mAnaerobicTime = readInt32(ByteOrder.LITTLE_ENDIAN)
        mLimitTime = readInt32(ByteOrder.LITTLE_ENDIAN)
        // The swim fields start at byte offset 71, right after mLimitTime. The 2-byte lap count
        // holds up to 65535, where the single bytes stop at 255.
        mSwimStroke = readUInt8()
        mSwimLaps = readUInt16(ByteOrder.LITTLE_ENDIAN)
        mPoolLength = readUInt8()
        mTrainingEffect = readUInt8()
        // Two bytes, low byte first: a recovery time of 300 travels as 0x2C, 0x01.
        mRecoveryTime = readUInt16(ByteOrder.LITTLE_ENDIAN)
        mVo2Max = readUInt8()
    }

    override fun encode() {
        super.encode()
        writeInt32(mStart, ByteOrder.LITTLE_ENDIAN)
        writeInt32(mEnd, ByteOrder.LITTLE_ENDIAN)
        writeInt32(mDuration, ByteOrder.LITTLE_ENDIAN)
        writeInt16(mAltitude, ByteOrder.LITTLE_ENDIAN)
        writeInt16(mAirPressure, ByteOrder.LITTLE_ENDIAN)
        writeInt8(mSpm)
        writeInt8(mMode)
        writeInt32(mStep, ByteOrder.LITTLE_ENDIAN)
        writeInt32(mDistance, ByteOrder.LITTLE_ENDIAN)
        writeInt32(mCalorie, ByteOrder.LITTLE_ENDIAN)
        writeInt32(mSpeed, ByteOrder.LITTLE_ENDIAN)
        writeInt32(mPace, ByteOrder.LITTLE_ENDIAN)
        writeInt8(mAvgBpm)
        writeInt8(mMaxBpm)
        writeInt8(mMinBpm)
        writeInt8(mMaxSpm)
        writeInt8(mMinSpm)
        writeInt32(mMaxPace, ByteOrder.LITTLE_ENDIAN)
        writeInt32(mMinPace, ByteOrder.LITTLE_ENDIAN)
        writeInt32(mWarmUpTime, ByteOrder.LITTLE_ENDIAN)
        writeInt32(mFatBurningTime, ByteOrder.LITTLE_ENDIAN)
        writeInt32(mAerobicTime, ByteOrder.LITTLE_ENDIAN)
        writeInt32(mAnaerobicTime, ByteOrder.LITTLE_ENDIAN)
        writeInt32(mLimitTime, ByteOrder.LITTLE_ENDIAN)
        writeInt8(mSwimStroke)
        // Lap count and recovery time are the only 16-bit fields in the tail. Writing either with
        // one byte would shift every later field and leave the record a byte short of 79.
        writeInt16(mSwimLaps, ByteOrder.LITTLE_ENDIAN)
        writeInt8(mPoolLength)
        writeInt8(mTrainingEffect)
        writeInt16(mRecoveryTime, ByteOrder.LITTLE_ENDIAN)
        writeInt8(mVo2Max)
    }
}
