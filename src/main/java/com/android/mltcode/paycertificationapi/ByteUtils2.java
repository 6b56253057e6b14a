/*
 * Converts between ints and little-endian byte pairs and quads. The low byte always comes first.
 * toBytes32 and toInt32 split a value into two 16-bit halves and reuse the 16-bit helpers, so
 * 0x12345678 becomes {0x78, 0x56, 0x34, 0x12}.
 */
package com.android.mltcode.paycertificationapi;

public final class ByteUtils2 {

  /**
   * 0xff --- 十进制 - 255 --- 二进制 - 1111 1111
   * 0xff00 --- 十进制 - 65280 --- 二进制 - 1111 1111 0000 0000
   */
  public static int pack16(byte value1, byte value2) {
    // Masking with 0xff stops a negative byte from sign-extending. For example, (byte) 0xFE stays
    // 254 instead of becoming -2.
    int high = (value2 & 0xff) << 8;
    int low = (value1 & 0xff);

    return low | high;
  }

  /**
   * 32 - int 32bit 整型占 4 字节
   */
  public static byte[] toBytes32(int value) {
    byte[] bytes = new byte[4];
    writeShort(value & 0xffff, bytes, 0);
    // Bits above 16 are dropped by writeShort, so the sign bits left by the arithmetic shift have
    // no effect.
    writeShort((value & ~0xffff) >> 16, bytes, 2);

    return bytes;
  }

  /**
   * 16 - short 16bit 短整型占 2 字节，只保留 int 的低 16 位
   */
  public static byte[] toBytes16(int value) {
    byte[] bs = new byte[2];
    bs[0] = (byte) (value & 0xff);
    bs[1] = (byte) ((value & 0xff00) >> 8);

    return bs;
  }

  public static short toShort(byte value0, byte value1) {
    // The cast makes bytes 0xFF, 0xFF read back as -1, not 65535.
    return (short) (pack16(value0, value1));
  }

  /**
   * The array must have room at offset and offset + 1, or an ArrayIndexOutOfBoundsException is
   * thrown.
   */
  public static void writeShort(int value, byte[] bytes, int offset) {
    bytes[offset] = (byte) (value & 0xff);
    bytes[offset + 1] = (byte) ((value & 0xff00) >> 8);
  }

  public static void writeInt(int value, byte[] bytes, int offset) {
    byte[] bs = toBytes32(value);
    bytes[offset] = bs[0];
    bytes[offset + 1] = bs[1];
    bytes[offset + 2] = bs[2];
    bytes[offset + 3] = bs[3];
  }

  /**
   * 32 - int 32bit 整型占 4 字节
   */
  public static int toInt32(byte b0, byte b1, byte b2, byte b3) {
    int v0 = pack16(b0, b1);
    int v1 = pack16(b2, b3);

    // Shifting v1 left by 16 puts b3's top bit into the sign bit, so a b3 of 0x80 or higher gives
    // a negative int.
    return v0 | (v1 << 16);
  }
}
