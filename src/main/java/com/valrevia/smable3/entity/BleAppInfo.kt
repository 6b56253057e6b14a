package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * An app of the watch's app store: its version and the app API version of the watch it runs on
 * ("a.b.c.d" each).
 */
data class BleAppInfo(
    var mPackage: String = "",
    var mVersion: String? = "",
    var mName: String = "",
    var mSize: Int = 0,
    /** 1: the app is hidden on the watch (not installed, or a built-in it does not show). */
    var mHide: Int = 0,
    var mIsGame: Int = 0,
    var mApiVersion: String = "",
) : BleWritable() {

    companion object {
        const val ITEM_LENGTH = 134
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mPackage = readString(64)
        mVersion = readString(16)
        mName = readString(32)
        mSize = readInt32(ByteOrder.LITTLE_ENDIAN)
        mApiVersion = readString(16)
        mIsGame = readUInt8()
        mHide = readUInt8()
    }

    override fun encode() {
        super.encode()
        writeStringWithFix(mPackage, 64)
        writeStringWithFix(mVersion ?: "", 16)
        writeStringWithFix(mName, 32)
        writeInt32(mSize, ByteOrder.LITTLE_ENDIAN)
        writeStringWithFix(mApiVersion, 16)
        writeInt8(mIsGame)
        writeInt8(mHide)
    }
}
