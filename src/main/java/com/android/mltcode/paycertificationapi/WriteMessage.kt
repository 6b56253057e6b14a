/*
 * Holds bytes to write, whether a reply is expected and a mutable attempts counter; toString
 * prints the data as hex.
 */
package com.android.mltcode.paycertificationapi

import com.brinomex.baseble.data.mHexString

class WriteMessage(
    val mData: ByteArray,
    val needResponse: Boolean
) : ValueHolder(3) {
    var attempts = 0

    override fun toString(): String {
        return "AbhWriteMessage(data=${mData.mHexString})"
    }
}
