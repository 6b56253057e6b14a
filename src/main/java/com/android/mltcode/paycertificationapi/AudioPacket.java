package com.android.mltcode.paycertificationapi;

/**
 * A Packet for Audio bitstreams
 */
public class AudioPacket extends AbstractContentBody implements Packet {

  /**
   * Creates a new AudioPacket
   * 
   * @param type
   *          content type
   */
  public AudioPacket(final ContentType type) {
    super(type);
  }

  /** 
   * {@inheritDoc}
   */
  @Override
  public int getMetadataSize() {
    // Audio packets carry no metadata header, so the size is always zero.
    return 0;
  }

  public AudioPacket(byte [] data) {
    super(data);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void readMetadata(final byte[] array, final int arraySize) {
    // Always throws, in line with the zero metadata size.
    throw new IllegalStateException("Audio Data packets don't have Metadata Headers");
  }
  
}
