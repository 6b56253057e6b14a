/*
 * Maps one world-clock city to a fixed 28-byte record: the id from BleIdObject, the isLocal flag,
 * the offset, mReversed and a 24-byte name, read and written in that order.
 */
package com.valrevia.smable3.entity


/**
 * One city of the world clock; mTimeZoneOffset is in units of 15 minutes.
 */
data class BleWorldClock(
    var isLocal: Int = 0,
    var mTimeZoneOffset: Int = 0,
    var mReversed: Int = 0,
    var mCityName: String = ""
) : BleIdObject() {

    companion object {
        const val ITEM_LENGTH = 28
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mId = readUInt8()
        isLocal = readUInt8()
        // The offset is a signed byte, so offsets west of UTC survive: UTC-3 is -12 and UTC+5:30
        // is 22.
        mTimeZoneOffset = readInt8()
        mReversed = readUInt8()
        mCityName = readString(24)
    }

    override fun encode() {
        super.encode()
        writeInt8(mId)
        writeInt8(isLocal)
        writeInt8(mTimeZoneOffset)
        writeInt8(mReversed)
        writeStringWithFix(mCityName, 24)
    }
}
