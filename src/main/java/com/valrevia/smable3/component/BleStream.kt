package com.valrevia.smable3.component

import com.valrevia.smable3.BleKey

/**
 * A file on its way to the watch: sent as packets of at most the watch's IO buffer size, each
 * one acknowledged before the next goes out. mSent counts the bytes already acknowledged.
 */
class BleStream(val mBleKey: BleKey, val mType: Int, val mData: ByteArray) {
    var mSent = 0

    val isComplete: Boolean
        get() = mSent >= mData.size
}
