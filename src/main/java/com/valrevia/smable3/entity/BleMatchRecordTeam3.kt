/*
 * Lays out two team names and two raw player blocks as a fixed 2108-byte record: 64 + 64 + 990 +
 * 990.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * The two teams of a match record: 2108 bytes.
 */
data class BleMatchRecordTeam3(
    var mTeamName1: String = "",
    var mTeamName2: String = "",
    var mPlayers1: ByteArray = ByteArray(0),
    var mPlayers2: ByteArray = ByteArray(0)
) : BleWritable() {

    companion object {
        const val ITEM_LENGTH = 2108
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mTeamName1 = readString(64)
        mTeamName2 = readString(64)
        mPlayers1 = readBytes(990)
        mPlayers2 = readBytes(990)
    }

    override fun encode() {
        super.encode()
        writeStringWithFix(mTeamName1, 64)
        writeStringWithFix(mTeamName2, 64)
        // copyOf(990) pads a shorter array with zero bytes and drops anything past 990, so the
        // record keeps its fixed length whatever size mPlayers1 and mPlayers2 have.
        writeBytes(mPlayers1.copyOf(990))
        writeBytes(mPlayers2.copyOf(990))
    }
}
