/*
 * Byte output stream that borrows its backing array from a ByteArrayPool and returns it on close
 * or finalization. Both write overloads call ensureCapacity before delegating to
 * ByteArrayOutputStream, so the base class already has room for the bytes.
 */
package com.android.mltcode.paycertificationapi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PooledByteArrayOutputStream extends ByteArrayOutputStream {
    public static final int DEFAULT_SIZE = 256;
    public final ByteArrayPool pool;

    public PooledByteArrayOutputStream(ByteArrayPool pool) {
        this(pool, DEFAULT_SIZE);
    }

    @Override
    public synchronized void write(byte[] b, int off, int len) {
        ensureCapacity(len);
        super.write(b, off, len);
    }

    public PooledByteArrayOutputStream(ByteArrayPool pool, int size) {
        this.pool = pool;
        // The request is at least 256 bytes whatever size is passed; for example, size 64 still
        // asks the pool for 256.
        this.buf = pool.getBuf(Math.max(size, 256));
    }

    @Override
    public synchronized void write(int b) {
        ensureCapacity(1);
        super.write(b);
    }

    @Override
    public void close() throws IOException {
        pool.returnBuf(this.buf);
        // With buf set to null, a later write fails in ensureCapacity and can't touch an array
        // that has gone back to the pool.
        this.buf = null;
        super.close();
    }

    @Override
    public void finalize() {
        pool.returnBuf(this.buf);
    }

    // Swaps in a pooled buffer twice the required size when the current one is too small.
    public final void ensureCapacity(int len) {
        if (this.count + len > this.buf.length) {
            // Example: count 200 and len 100 need 300 bytes, so 600 are requested, and the 200
            // existing bytes are copied before the old array is returned.
            byte[] newBuf = pool.getBuf((this.count + len) * 2);
            System.arraycopy(this.buf, 0, newBuf, 0, this.count);
            pool.returnBuf(this.buf);
            this.buf = newBuf;
        }
    }
}
