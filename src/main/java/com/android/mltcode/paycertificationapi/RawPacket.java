package com.android.mltcode.paycertificationapi;

/**
 * A packet holding a raw byte array.
 *
 */
public class RawPacket {

  /**
   * The payload byte array
   */
  public byte[] data;

  /**
   * Constructor for RawPacket.
   *
   * @param content The byte array representing the content
   */
  public RawPacket(final byte[] content) {
    // Keeps the caller's array without copying, so changes on either side show on the other.
    data = content;
  }

  /**
   * Gets the byte array
   *
   * @return A byte array
   */
  public byte[] getData() {
    return data;
  }
}
