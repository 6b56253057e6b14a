/*
 * Encodes match player settings for writing over BLE: four one-byte header fields, then each
 * player object in list order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleMatchPlayerSettings3(
    var mMatchSetType: Int = 0xFF,
    var mType: Int = 8,
    var mTeamType: Int = 0,
    var mPlayerList: MutableList<BleMatchPlayer> = ArrayList(),
) : BleWritable() {

    /**
     * Four header bytes plus 28 bytes per player, so two players give 4 + 2 × 28 = 60 bytes.
     */
    override val mLengthToWrite: Int
        get() = 4 + mPlayerList.size * 28

    override fun encode() {
        super.encode()
        writeInt8(mMatchSetType)
        writeInt8(mType)
        writeInt8(mTeamType)
        writeInt8(mPlayerList.size)
        mPlayerList.forEach {
            writeObject(it)
        }
    }
}
