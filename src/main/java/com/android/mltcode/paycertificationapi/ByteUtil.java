/*
 * Encodes and decodes fixed-width unsigned integers between byte arrays, streams and Java ints or
 * longs, in both little-endian and big-endian order, and also handles UTF-8 strings and a base-128
 * varint. Each read method masks its bytes with 0xff and passes them to a combine method, which
 * shifts them into place. Each write method fills a small buffer through the matching put method
 * and writes it in one call. All methods are static and share no mutable state. Callers must give
 * offsets that leave enough room in the array, or an ArrayIndexOutOfBoundsException results.
 */
package com.android.mltcode.paycertificationapi;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

public class ByteUtil {

    /**
     * Shared charset for every UTF-8 conversion in this class.
     */
    public static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Example: lsb 0x34 and msb 0x12 give 0x1234 (4660). Inputs are not masked, so a value above
     * 255 spills into the higher byte.
     */
    public static int combineUint16LE(int lsb, int msb)
    { return (msb << 8) + lsb; }

    public static void writeUint40LE(OutputStream out, long val) throws IOException
    { byte[] buf = new byte[5]; putUint40LE(buf, 0, val); out.write(buf); }

    public static int readUint16LE(byte[] buf) { return readUint16LE(buf, 0); }

    /**
     * Maps 0..255 onto Java's signed byte range: 128..255 wrap to -128..-1, so 200 becomes -56,
     * while 0..127 are unchanged.
     */
    public static byte toSignedByte(int val) {
        if (val > 255)
            throw new IllegalArgumentException("Number " + val + " too big");
        else if (val > 127)
            return (byte) (val - 256);
        else
            return (byte) val;
    }

    /**
     * Writes the four low bytes of val, most significant first, and drops any higher bits of the
     * long; 0x12345678 gives 12 34 56 78.
     */
    public static void putUint32BE(byte[] buf, int offset, long val)
    {
        buf[offset+3] = (byte) ((val >>>  0) & 0xFF);
        buf[offset+2] = (byte) ((val >>>  8) & 0xFF);
        buf[offset+1] = (byte) ((val >>> 16) & 0xFF);
        buf[offset]   = (byte) ((val >>> 24) & 0xFF);
    }

    public static long readUint64LE(byte[] buf) { return readUint64LE(buf, 0); }

    /**
     * Undoes sign extension, so byte -1 (0xFF) becomes 255; non-negative bytes are returned as
     * they are.
     */
    public static int toUnsignedInt(byte val) {
        if (val < 0)
            return val & 0xff;
        else
            return val;
    }

    public static long readUint32BE(byte[] buf) { return readUint32BE(buf, 0); }

    public static void writeUint24BE(OutputStream out, long val) throws IOException
    { byte[] buf = new byte[3]; putUint24BE(buf, 0, val); out.write(buf); }

    /**
     * InputStream.read may return fewer bytes than asked, so this loops until len bytes have
     * landed from start onward. A -1 before that raises EOFException with the count read so far.
     * With len 0 nothing is read.
     */
    public static void readFully(InputStream in, byte[] bytes, int start, int len) throws IOException {
        int read = 0;
        while (read < len) {
            int count = in.read(bytes, start+read, len-read);
            if (count == -1)
                throw new EOFException("Asked to read " + len + " bytes from " + start + " but hit EoF at " + read);
            read += count;
        }
    }

    /**
     * The top byte is cast to long before shifting, so b3 of 0x80 or more still gives a positive
     * result; 0xFF,0,0,0 yields 4278190080 rather than a negative int.
     */
    public static long combineUint32BE(int b3, int b2, int b1, int b0)
    { return (((long) b3 << 24) + (b2 << 16) + (b1 << 8) + b0); }

    public static void writeUint24LE(OutputStream out, long val) throws IOException
    { byte[] buf = new byte[3]; putUint24LE(buf, 0, val); out.write(buf); }

    /**
     * Masking with 0xff turns signed bytes into 0..255 before combining; without it a byte such as
     * 0x80 would sign-extend and corrupt the sum.
     */
    public static int readUint16BE(byte[] buf, int offset)
    { return combineUint16BE(buf[offset] & 0xff, buf[offset+1] & 0xff); }

    public static long readUint32LE(byte[] buf, int offset)
    { return combineUint32LE(buf[offset] & 0xff, buf[offset+1] & 0xff,
            buf[offset+2] & 0xff, buf[offset+3] & 0xff); }

    public static long combineUint24BE(int b2, int b1, int b0)
    { return ((b2 << 16) + (b1 << 8) + b0); }

    /**
     * The first buffer byte arrives as b7, so b0 (the last buffer byte) becomes the most
     * significant. Results above Long.MAX_VALUE come out negative, since Java has no unsigned
     * long.
     */
    public static long combineUint64LE(int b7, int b6, int b5, int b4, int b3, int b2, int b1, int b0) {
        // All-0xFF input is reported as -1
        if (b7 == 0xff && b6 == 0xff && b5 == 0xff && b4 == 0xff && b3 == 0xff && b2 == 0xff && b1 == 0xff && b0 == 0xff)
            return 0xffffffffffffffffL;
        // Bytes up to b4 need the long cast because an int shifted by 24 or more can set the sign
        // bit; b5..b7 shift at most 16 and fit in an int.
        return (((long) b0 << 56) + ((long) b1 << 48) + ((long) b2 << 40) + ((long) b3 << 32) +
                ((long) b4 << 24) + (b5 << 16) + (b6 << 8) + b7);
    }

    public static long readUint32BE(byte[] buf, int offset)
    { return combineUint32BE(buf[offset] & 0xff, buf[offset+1] & 0xff,
            buf[offset+2] & 0xff, buf[offset+3] & 0xff); }

    /**
     * Reads five bytes from offset, lowest first; 01 00 00 00 01 gives 4294967297.
     */
    public static long readUint40LE(byte[] buf, int offset)
    { return combineUint40LE(buf[offset] & 0xff, buf[offset+1] & 0xff,
            buf[offset+2] & 0xff, buf[offset+3] & 0xff, buf[offset+4] & 0xff ); }

    /**
     * Cuts the string at its first NUL character, so "ab\0cd" becomes "ab".
     */
    public static String trimAtNul(String original) {
        int nulIndex = original.indexOf('\0');
        if (nulIndex == -1)  return original;  // No NUL found, no need to trim
        return original.substring(0, nulIndex);
    }

    /**
     * Decodes length bytes from offset; the String constructor replaces malformed sequences rather
     * than throwing.
     */
    public static String decodeUtf8(byte[] buf, int offset, int length) {
        return new String(buf, offset, length, UTF8);
    }

    public static long combineUint32LE(int b0, int b1, int b2, int b3)
    { return (((long) b3 << 24) + (b2 << 16) + (b1 << 8) + b0); }

    public static void putUint16LE(byte[] buf, int offset, int val)
    {
        buf[offset]   = (byte) ((val >>> 0) & 0xFF);
        buf[offset+1] = (byte) ((val >>> 8) & 0xFF);
    }

    public static void putUint16BE(byte[] buf, int offset, int val)
    {
        buf[offset+1] = (byte) ((val >>> 0) & 0xFF);
        buf[offset]   = (byte) ((val >>> 8) & 0xFF);
    }

    /**
     * b4 and b3 need the long cast, since b3 shifted by 24 as an int could turn negative.
     */
    public static long combineUint40LE(int b0, int b1, int b2, int b3, int b4)
    { return (((long) b4 << 32) + ((long) b3 << 24) + (b2 << 16) + (b1 << 8) + b0); }

    public static void writeUint16BE(OutputStream out, int val) throws IOException
    { byte[] buf = new byte[2]; putUint16BE(buf, 0, val); out.write(buf); }

    public static void writeUint32BE(OutputStream out, long val) throws IOException
    { byte[] buf = new byte[4]; putUint32BE(buf, 0, val); out.write(buf); }

    public static void writeUtf8(OutputStream out, String str) throws IOException
    { out.write(str.getBytes(UTF8)); }

    // Base-128 value, most significant group first; a set high bit means more bytes follow
    public static long readVarint(InputStream in) throws IOException {
        long result = 0;
        int val;
        do {
            val = in.read();
            // End of stream stops the loop and returns whatever has been built up, so an empty
            // stream yields 0 and a truncated value passes without error.
            if (val < 0) break;
            // Each byte moves the earlier bits up seven places: 0x81 then 0x01 gives (1 << 7) + 1
            // = 129.
            result = result << 7;
            if ((val & 0x80) == 0x80) {
                result += val & 0x7f;
            } else {
                result += val;
                break;
            }
        } while (true);
        return result;
    }

    public static void putUint24BE(byte[] buf, int offset, long val)
    {
        buf[offset+2] = (byte) ((val >>>  0) & 0xFF);
        buf[offset+1] = (byte) ((val >>>  8) & 0xFF);
        buf[offset]   = (byte) ((val >>> 16) & 0xFF);
    }

    public static void writeUint32LE(OutputStream out, long val) throws IOException
    { byte[] buf = new byte[4]; putUint32LE(buf, 0, val); out.write(buf); }

    public static int combineUint16BE(int msb, int lsb)
    { return (msb << 8) + lsb; }

    public static long readUint40LE(byte[] buf) { return readUint40LE(buf, 0); }

    /**
     * Compares every byte of one against two from start onward. two must hold at least start +
     * one.length bytes or the index runs past its end. An empty one always matches.
     */
    public static boolean regionEquals(byte[] one, byte[] two, int start) {
        for (int i = 0 ; i < one.length ; i++) {
            if (one[i] != two[i+start]) return false;
        }
        return true;
    }

    public static long readUint24BE(byte[] buf, int offset)
    { return combineUint24BE(buf[offset] & 0xff, buf[offset+1] & 0xff,
            buf[offset+2] & 0xff); }

    /**
     * Unlike in.read(), end of stream is an error here, so callers get 0..255 or an EOFException.
     */
    public static int readRequiredByte(InputStream in) throws IOException {
        int result = in.read();
        if (result == -1)
            throw new EOFException("No data remains");
        return result;
    }

    public static long readUint24LE(byte[] buf) { return readUint24LE(buf, 0); }

    public static void readFully(InputStream in, byte[] bytes) throws IOException
    { readFully(in, bytes, 0, bytes.length); }

    /**
     * Returns the number of bytes written, which can exceed input.length() for non-ASCII text; buf
     * must have room for them from offset.
     */
    public static int putUtf8(byte[] buf, int offset, String input) {
        byte[] bytes = toUtf8Bytes(input);
        System.arraycopy(bytes, 0, buf, offset, bytes.length);
        return bytes.length;
    }

    public static long readUint24LE(byte[] buf, int offset)
    { return combineUint24LE(buf[offset] & 0xff, buf[offset+1] & 0xff,
            buf[offset+2] & 0xff); }

    public static void putUint40LE(byte[] buf, int offset, long val)
    {
        buf[offset]   = (byte) ((val >>>  0) & 0xFF);
        buf[offset+1] = (byte) ((val >>>  8) & 0xFF);
        buf[offset+2] = (byte) ((val >>> 16) & 0xFF);
        buf[offset+3] = (byte) ((val >>> 24) & 0xFF);
        buf[offset+4] = (byte) ((val >>> 32) & 0xFF);
    }

    /**
     * Writes a 4-byte little-endian byte count and then the UTF-8 bytes; "hé" writes 03 00 00 00
     * followed by three bytes.
     */
    public static void writeLengthPrefixedUtf8(OutputStream out, String input) throws IOException {
        byte[] bytes = input.getBytes(UTF8);
        writeUint32LE(out, bytes.length);
        out.write(bytes);
    }

    public static long combineUint24LE(int b0, int b1, int b2)
    { return ((b2 << 16) + (b1 << 8) + b0); }

    public static void writeUint64LE(OutputStream out, long val) throws IOException
    { byte[] buf = new byte[8]; putUint64LE(buf, 0, val); out.write(buf); }

    public static long readUint24BE(byte[] buf) { return readUint24BE(buf, 0); }

    public static void writeUint16LE(OutputStream out, int val) throws IOException
    { byte[] buf = new byte[2]; putUint16LE(buf, 0, val); out.write(buf); }

    public static long readUint32LE(byte[] buf) { return readUint32LE(buf, 0); }

    /**
     * Writes all eight bytes lowest first; >>> shifts logically, so a negative value still yields
     * each byte of its two's-complement form.
     */
    public static void putUint64LE(byte[] buf, int offset, long val)
    {
        buf[offset]   = (byte) ((val >>>  0) & 0xFF);
        buf[offset+1] = (byte) ((val >>>  8) & 0xFF);
        buf[offset+2] = (byte) ((val >>> 16) & 0xFF);
        buf[offset+3] = (byte) ((val >>> 24) & 0xFF);
        buf[offset+4] = (byte) ((val >>> 32) & 0xFF);
        buf[offset+5] = (byte) ((val >>> 40) & 0xFF);
        buf[offset+6] = (byte) ((val >>> 48) & 0xFF);
        buf[offset+7] = (byte) ((val >>> 56) & 0xFF);
    }

    public static byte[] toUtf8Bytes(String input) { return input.getBytes(UTF8); }

    public static void putUint32LE(byte[] buf, int offset, long val)
    {
        buf[offset]   = (byte) ((val >>>  0) & 0xFF);
        buf[offset+1] = (byte) ((val >>>  8) & 0xFF);
        buf[offset+2] = (byte) ((val >>> 16) & 0xFF);
        buf[offset+3] = (byte) ((val >>> 24) & 0xFF);
    }

    public static int readUint16BE(byte[] buf) { return readUint16BE(buf, 0); }

    /**
     * Passes the buffer bytes in order as b7..b0, and combineUint64LE reverses them so the last
     * byte becomes the highest.
     */
    public static long readUint64LE(byte[] buf, int offset)
    { return combineUint64LE(buf[offset] & 0xff, buf[offset+1] & 0xff,
            buf[offset+2] & 0xff, buf[offset+3] & 0xff,
            buf[offset+4] & 0xff, buf[offset+5] & 0xff,
            buf[offset+6] & 0xff, buf[offset+7] & 0xff); }

    public static int readUint16LE(byte[] buf, int offset)
    { return combineUint16LE(buf[offset] & 0xff, buf[offset+1] & 0xff); }

    /**
     * Only the low 24 bits of val are kept.
     */
    public static void putUint24LE(byte[] buf, int offset, long val)
    {
        buf[offset]   = (byte) ((val >>>  0) & 0xFF);
        buf[offset+1] = (byte) ((val >>>  8) & 0xFF);
        buf[offset+2] = (byte) ((val >>> 16) & 0xFF);
    }
}
