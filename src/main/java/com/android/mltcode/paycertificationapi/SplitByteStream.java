package com.android.mltcode.paycertificationapi;

import java.io.IOException;
import java.io.InputStream;

/*
 *
 * This class combines the functionality of the java classes {@code ByteArrayInputStream} and
 * {@code SequenceInputStream}: it reads a range of one byte array followed by a range of a
 * second byte array, without copying either of them
 */
public class SplitByteStream extends InputStream
{
  public byte[] firstBuffer;
  public byte[] secondBuffer;
  public int position;
  public int firstOffset;
  public int secondOffset;
  public int firstLength;
  public int secondLength;
  
  public SplitByteStream(byte[] first, int fOffset, int fLength, byte[] second, int sOffset, int sLength)
  {
    position = 0;
    
    firstBuffer = first;
    secondBuffer = second;
    
    firstOffset = fOffset;
    secondOffset = sOffset;
    
    firstLength = fLength;
    secondLength = sLength;
  }
  
  @Override
  public int read() throws IOException
  {
    int newValue;
    
    // Bytes come from the first range, then from the second range at position minus firstLength.
    if (position < firstLength)
      {
        newValue = firstBuffer[firstOffset + position];
      }
    else if (position < (secondLength + firstLength))
      {
        newValue = secondBuffer[secondOffset + position - firstLength];
      }
    else
      {
        // position is not advanced here, so further calls keep returning -1.
        return -1;
      }
    
    // Array bytes are signed. Adding 256 keeps results in 0..255 (byte -1 returns 255), so -1
    // means only end of stream.
    if (newValue < 0)
      {
        newValue += 256;
      }

    ++position;
    
    return newValue;
  }
}
