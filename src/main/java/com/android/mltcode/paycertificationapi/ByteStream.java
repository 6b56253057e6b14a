/*
 * Contract for a closable byte source with single reads and mark/reset.
 */
package com.android.mltcode.paycertificationapi;

public interface ByteStream {
    void close();

    void mark(int readLimit);

    int read();

    void reset();
}
