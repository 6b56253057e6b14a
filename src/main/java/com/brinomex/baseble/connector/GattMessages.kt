package com.brinomex.baseble.connector

import com.android.mltcode.paycertificationapi.MessageBase
import com.brinomex.baseble.data.mHexString

/** Asks the peer for a larger MTU. */
class MtuMessage(val mMtu: Int) : MessageBase() {
    override fun toString(): String = "MtuMessage(mMtu=$mMtu)"
}

/** Writes one chunk (at most the MTU payload) to a characteristic. */
class WriteDataMessage(val mService: String, val mCharacteristic: String, val mData: ByteArray) : MessageBase() {
    override fun toString(): String = "WriteDataMessage(mCharacteristic=$mCharacteristic, mData=${mData.mHexString})"
}

/** Reads a characteristic once. */
class ReadDataMessage(val mService: String, val mCharacteristic: String) : MessageBase() {
    override fun toString(): String = "ReadDataMessage(mCharacteristic=$mCharacteristic)"
}
