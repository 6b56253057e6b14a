/*
 * Carries a recording command as two single-byte fields, state then type. Decode reads them in the
 * same order that encode writes them, each after the base class step.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * 录制控制：
 *     1: 开始录制
 *     0: 停止录制
 */
data class BleRecordControl(
        var mState: Int = STATE_STOP,
        var mType: Int = TYPE_AUDIO,
) : BleWritable() {

    override fun decode() {
        super.decode()
        mState = readInt8()
        mType = readInt8()
    }

    override fun encode() {
        super.encode()
        writeInt8(mState)
        writeInt8(mType)
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    companion object {
        const val STATE_START = 1
        const val STATE_STOP = 0

        /**
         * Type codes fill the second byte, after the state byte.
         */
        const val TYPE_AUDIO = 0
        const val TYPE_VIDEO = 1

        const val ITEM_LENGTH = 8
    }
}
