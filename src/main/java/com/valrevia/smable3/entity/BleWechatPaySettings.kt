/*
 * Reads and writes the pay settings record as a version byte, an activation byte and a 6-byte
 * address. mLengthToWrite reports ITEM_LENGTH for the record, and decode and encode handle the
 * fields in the same order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleWechatPaySettings(
    var mWechatPayVersion: Int = 0,
    var isActivate: Int = 0,
    var mAddress: ByteArray = ByteArray(ADDRESS_LENGTH)
) : BleWritable() {
    companion object {
        const val ADDRESS_LENGTH = 6
        const val ITEM_LENGTH = 10
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mWechatPayVersion=readUInt8()
        isActivate = readUInt8()
        mAddress = readBytes(ADDRESS_LENGTH)
    }

    override fun encode() {
        super.encode()
        writeInt8(mWechatPayVersion)
        writeInt8(isActivate)
        // The address is sent in reversed byte order, while decode keeps it as it was read. So an
        // address decoded as 1,2,3,4,5,6 is sent back as 6,5,4,3,2,1.
        writeBytes(mAddress.reversedArray())
    }

    override fun toString(): String {
        return "BleWechatPaySettings(mWechatPayVersion=$mWechatPayVersion, isActivate=$isActivate, mAddress=${mAddress.contentToString()})"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BleWechatPaySettings) return false

        if (mWechatPayVersion != other.mWechatPayVersion) return false
        if (isActivate != other.isActivate) return false
        // contentEquals compares the address bytes rather than the array reference, and hashCode
        // matches this by using contentHashCode.
        if (!mAddress.contentEquals(other.mAddress)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mWechatPayVersion.hashCode()
        result = 31 * result + isActivate.hashCode()
        result = 31 * result + mAddress.contentHashCode()
        return result
    }


}
