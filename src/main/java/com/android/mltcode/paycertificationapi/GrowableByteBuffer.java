/*
 * Append-only byte buffer that grows its backing array in fixed steps and returns a trimmed copy
 * of the written bytes.
 */
package com.android.mltcode.paycertificationapi;

public class GrowableByteBuffer {

    public static final int DEFAULT_SIZE = 1024;
    public byte[] buf;
    public int count;
    public int growthSize;

    public GrowableByteBuffer() {
        this(DEFAULT_SIZE);
    }

    public GrowableByteBuffer(int growthSize) {
        this.growthSize = growthSize;
        // The first array is always DEFAULT_SIZE long; the constructor argument only sets the step
        // added on each growth.
        buf = new byte[DEFAULT_SIZE];
        count = 0;
    }

    public final void ensureCapacity(int size) {
        // The >= check grows even on an exact fit: writing 24 bytes at count 1000 into 1024 grows
        // the array to 2048 with the default step.
        while (count + size >= buf.length) {
            byte[] tmp = new byte[buf.length + growthSize];
            System.arraycopy(buf, 0, tmp, 0, count);
            buf = tmp;
        }
    }

    public void writeBytes(byte[] in) {
        ensureCapacity(in.length);
        System.arraycopy(in, 0, buf, count, in.length);
        count += in.length;

    }


    public void writeByte(byte b) {
        ensureCapacity(1);
        buf[count++] = b;
    }

    public byte[] toByteArray() {
        byte[] ret = new byte[count];
        System.arraycopy(buf, 0, ret, 0, count);
        return ret;
    }
}
