package com.android.mltcode.paycertificationapi;

import java.io.IOException;
import java.io.Reader;
import java.util.Arrays;

/**
 * Stores a set of characters where the characters are stored in the provided array starting at array index zero.
 * <p>
 * The re-use of the buffer assumes that only the previously read number of characters are valid in the buffer. A buffer is considered to be exhausted if it is initialized but no positive read count was set.
 * </p>
 */

public class CharBuffer {
    public final char[] array;
    /**
     * Starts at -1 so a new buffer counts as exhausted before its first fill.
     */
    public int readCount = -1;

    /**
     * Allocates a character buffer of the specified size filled with zeros.
     *
     * @param size
     *            the size of the character buffer to allocate.
     */
    public CharBuffer(final int size) {
        // A zero or negative size gives an empty array instead of a NegativeArraySizeException.
        if (size > 0) {
            array = new char[size];
        } else {
            array = new char[0];
        }
    }

    /**
     * Allocates a character buffer of the specified size filled with copies of the provided character.
     *
     * @param size
     *            the size of the character buffer to allocate.
     */
    public CharBuffer(final int size, final char value) {
        this(size);
        // An empty array needs no fill.
        if (size > 0) {
            Arrays.fill(array, value);
        }
    }

    /**
     * Exhausted buffers have an initialized read count of -1 but no positive read count set so far.
     *
     * @return {@code true} if this buffer needs to be filled, {@code false} otherwise.
     */
    public boolean isExhausted() {
        // Zero counts as exhausted, as does -1 at end of stream.
        return readCount <= 0;
    }

    /**
     * Re-fill the buffer by reading from the given {@code reader}.
     *
     * @param reader
     *            the reader to read characters from.
     * @return The number of actually read characters.
     * @throws IOException
     *             Propagates an I/O failure of the provided reader.
     */
    public int fill(final Reader reader) throws IOException {
        // Keeps the raw read result, so -1 at end of stream marks the buffer exhausted. Only the
        // first readCount chars are valid. With an empty array the read returns 0, so the buffer
        // stays exhausted.
        return readCount = reader.read(array, 0, array.length);
    }
}
