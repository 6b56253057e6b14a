package com.android.mltcode.paycertificationapi;

/**
 * Record which can contain boolean data
 */
public class BooleanRecord extends ParsedRecord {

  /**
   * Logging class
   */
  public static Logger2 LOGGER =
    Logger2.getLogger(BooleanRecord.class);

  /**
   * The value
   */
  public boolean enabled;

  /**
   * Constructor
   *
   * @param ph the header
   */
  public BooleanRecord(PacketHeader ph) {
    super(ph);

    byte[] data = ph.getData();
    // The first two data bytes form one 16-bit value; only exactly 1 means enabled, anything else
    // means disabled.
    final int value = ByteUtils2.pack16(data[0], data[1]);
    enabled = (value == 1);
  }

  /**
   * Accessor for the enabled flag
   *
   * @return TRUE if the boolean is set
   */
  public boolean getEnabled() {
    return enabled;
  }
}
