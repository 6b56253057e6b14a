package com.valrevia.smable3.component

import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag

/**
 * A command waiting for the link: its payload, the value it was made from (an entity, a number,
 * a list) for the cache, and whether the next command waits for the watch's reply to it.
 */
class BleRequest(
    val mBleKey: BleKey,
    val mBleKeyFlag: BleKeyFlag,
    val mData: ByteArray,
    val mValue: Any?,
    val mSaveCache: Boolean,
    val mNeedConfirm: Boolean,
) {
    var mAttempts = 0

    override fun toString(): String = "BleRequest($mBleKey, $mBleKeyFlag, ${mData.size} bytes)"
}
