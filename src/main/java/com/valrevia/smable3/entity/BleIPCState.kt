/*
 * Carries the IPC state both ways: encode writes state, open mode and open purpose as three signed
 * bytes, and decode reads them back in that order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleIPCState(
    var mState: Int = 0,
    var mOpenMode: Int = 0,
    var mOpenPurposes: Int = 0
) : BleWritable() {

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        // These reads are signed, so a byte of 0xFF comes back as -1.
        mState = readInt8()
        mOpenMode = readInt8()
        mOpenPurposes = readInt8()
    }

    override fun encode() {
        super.encode()
        // Field order must match decode, or a written state would read back with its fields
        // swapped.
        writeInt8(mState)
        writeInt8(mOpenMode)
        writeInt8(mOpenPurposes)
    }

    override fun toString(): String {
        return "BleIPCState(mState=${"0x%02X".format(mState)}, mOpenMode=${mOpenMode}, mOpenPurposes=${mOpenPurposes})"
    }

    companion object {
        const val ITEM_LENGTH = 8

        const val STATE_IPC_CLOSE = 0
        const val STATE_IPC_OPEN = 1
        const val STATE_IPC_EXPORT_DONE = 4

        const val STATE_IPC_EXPORT_HEARTBEATS = 0x10
        const val STATE_IPC_OTA_HEARTBEATS = 0x11

        const val OPEN_MODE_AP = 0
        const val OPEN_MODE_P2P = 1
        const val OPEN_MODE_STA = 2

        const val OPEN_PURPOSES_EXPORT = 0x01
        const val OPEN_PURPOSES_OTA = 0x02
        const val OPEN_PURPOSES_PREVIEW_LAND = 0x03
        const val OPEN_PURPOSES_PREVIEW_PORT = 0x04
        const val OPEN_PURPOSES_ALIPAY = 0x05
    }
}
