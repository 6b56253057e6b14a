/*
 * Reads a byte stream as bits, most significant bit first, so callers can take fixed-width fields
 * and unary-coded counts. One byte at a time sits in bitBuffer, and bitsLeft counts its unread low
 * bits. Every read goes through readBits, and once the stream ends, eof stays true and reads
 * return -1.
 */
package com.android.mltcode.paycertificationapi;

import java.io.IOException;
import java.io.InputStream;

public class BitInputStream {
    public InputStream input;
    public BitInputStream(InputStream in) {
        input = in;
    }
    public int bitBuffer = 0;
    public int bitsLeft = 0;
    public boolean eof = false;

    public boolean isEof() {
        return eof;
    }

    public int readUnaryOnes() throws IOException {
        int count = 0;
        while (readBits(1) == 1) count++;
        return count;
    }

    public int readRemainingBits() throws IOException {
        if (bitsLeft == 0) return -1;
        return readBits(bitsLeft);
    }

    public int readUnaryZeros() throws IOException {
        int count = 0;
        while (readBits(1) == 0) count++;
        return count;
    }

    /**
     * Example: bitBuffer 0b10110010 with 8 bits left and numBits 3 gives 0b101 = 5, leaving
     * 0b10010 with 5 bits left. A read that reaches end of stream returns -1 and drops the bits it
     * had already taken.
     */
    public int readBits(int numBits) throws IOException {
        int result = 0;
        int numBitsRead = 0;
        while (numBitsRead < numBits && !eof) {
            if (bitsLeft == 0) {
                if ((bitBuffer = input.read()) ==  -1) {
                    eof = true;
                    return -1;
                } else {
                    bitsLeft = 8;
                }
            }

            int bitsNeeded = numBits - numBitsRead;
            int bitsToRead = Math.min(bitsLeft, bitsNeeded);

            result = (result << bitsToRead) + (bitBuffer >> (bitsLeft - bitsToRead));
            bitBuffer = bitBuffer & ((1 << (bitsLeft - bitsToRead)) - 1);
            bitsLeft -= bitsToRead;

            numBitsRead += bitsToRead;
        }
        return eof ? -1 : result;
    }
}
