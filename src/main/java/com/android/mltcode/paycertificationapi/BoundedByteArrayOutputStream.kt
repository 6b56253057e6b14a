/*
 * Byte output stream starting at 16 KiB whose reset swaps a grown buffer back to that size,
 * releasing memory after large writes.
 */
package com.android.mltcode.paycertificationapi

import java.io.ByteArrayOutputStream

class BoundedByteArrayOutputStream : ByteArrayOutputStream(DEFAULT_CAPACITY) {

    override fun reset() {
        super.reset()
        if (buf.size > DEFAULT_CAPACITY) {
            buf = ByteArray(DEFAULT_CAPACITY)
        }
    }

    companion object {
        const val DEFAULT_CAPACITY = 16 * 1024
    }
}
