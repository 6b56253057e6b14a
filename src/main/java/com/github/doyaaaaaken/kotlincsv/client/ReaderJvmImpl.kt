/*
 * Adapts a BufferedReader to ByteStream by forwarding each call unchanged, so read yields one
 * character at a time, or -1 at end of stream.
 */
package com.github.doyaaaaaken.kotlincsv.client

import com.android.mltcode.paycertificationapi.ByteStream
import java.io.BufferedReader

class ReaderJvmImpl(val reader: BufferedReader) : ByteStream {
    override fun close() {
        reader.close()
    }

    override fun mark(readAheadLimit: Int) {
        reader.mark(readAheadLimit)
    }

    override fun read(): Int {
        return reader.read()
    }

    /**
     * Throws IOException when no mark is set or the read-ahead limit has been passed.
     */
    override fun reset() {
        reader.reset()
    }

}
