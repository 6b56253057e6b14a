/*
 * Packet of type BOOLEAN_FLAG with a two-byte payload: it stays zero when enabled, and writeShort
 * puts 1 at offset 0 otherwise.
 */
package com.android.mltcode.paycertificationapi;

public class BytesRecord extends Packet {

  public byte[] data;

  public boolean enabled;

  public BytesRecord(boolean enabled) {
    super(PacketType.BOOLEAN_FLAG);

    this.enabled = enabled;
    data = new byte[2];
    if (!enabled) {
      ByteUtils2.writeShort(1, data, 0);
    }
  }

  @Override
  public byte[] getData() {
    return data;
  }

}
