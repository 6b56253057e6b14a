/*
 * Wraps a single byte holding the factory-test type, and the same byte is used in both directions.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * A factory test the watch runs (see FactoryTestType).
 */
data class BleFactoryTest(
    var mType: Int = 0
) : BleWritable() {

    companion object {
        const val ITEM_LENGTH = 1
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        // The type is read unsigned, so it ranges 0..255.
        mType = readUInt8()
    }

    override fun encode() {
        super.encode()
        writeInt8(mType)
    }
}
