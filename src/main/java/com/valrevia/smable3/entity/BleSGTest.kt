/*
 * Wraps one SGTestType code byte: encode writes its type value, and decode maps the unsigned byte
 * back through SGTestType.of.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleSGTest(var mType: SGTestType = SGTestType.ENTER) : BleWritable() {
    override fun encode() {
        super.encode()
        writeInt8(mType.type)
    }

    override fun decode() {
        super.decode()
        mType = SGTestType.of(readUInt8())
    }

    override val mLengthToWrite: Int
        get() = 4
}
