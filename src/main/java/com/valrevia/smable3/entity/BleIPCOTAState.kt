/*
 * Holds an OTA status report read as three unsigned bytes in order: state, progress, then result
 * code.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable

data class BleIPCOTAState(
    var mState: Int = 0,
    var mProgress: Int = 0,
    var mCode: Int = 0
) : BleReadable() {

    override fun decode() {
        super.decode()
        mState = readUInt8()
        mProgress = readUInt8()
        mCode = readUInt8()
    }

    override fun toString(): String {
        // State and code print as hex, so state 3 shows as 0x03, while progress stays decimal.
        return "BleIPCOTAState(mState=${"0x%02X".format(mState)}, mProgress=$mProgress, mCode=${"0x%02X".format(mCode)})"
    }

    companion object {
        const val ITEM_LENGTH = 8
        const val STATE_OTA_START = 1
        const val STATE_OTA_PROGRESS = 2
        const val STATE_OTA_DONE = 3
        const val STATE_OTA_FAILED = 4
    }
}
