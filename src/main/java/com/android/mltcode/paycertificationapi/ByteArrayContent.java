/*
 * Wraps bytes as a Packet of type BYTE_ARRAY; the copy constructor shares the origin's array
 * through getBytes rather than copying it.
 */
package com.android.mltcode.paycertificationapi;

public class ByteArrayContent extends Packet {
  public byte[] bytes;

  public ByteArrayContent(LoggedPayload loggedPayload) {
    super(PacketType.BYTE_ARRAY);
    this.bytes = loggedPayload.toByteArray();
  }

  public ByteArrayContent(ByteArrayContent origin) {
    super(PacketType.BYTE_ARRAY);
    this.bytes = origin.getBytes();
  }

  @Override
  public byte[] getBytes() {
    return bytes;
  }
}
