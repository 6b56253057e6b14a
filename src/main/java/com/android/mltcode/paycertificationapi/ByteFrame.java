/*
 * Builds a two-byte packet body tagged with ColorDefaults.BYTE_FRAME, which getBuffer hands out
 * directly, and writes into its first byte only when the frame is disabled.
 */
package com.android.mltcode.paycertificationapi;

public class ByteFrame extends AbstractPacket {

    /**
     * Fixed at two bytes; an enabled frame leaves both bytes at zero.
     */
    public byte[] buffer;
    public boolean enabled;

    public ByteFrame(boolean enable) {
        super(ColorDefaults.BYTE_FRAME);
        enabled = enable;
        buffer = new byte[2];
        // A disabled frame gets the value 1 written at offset 0.
        if (!enable) {
            ByteUtils.writeAt(1, buffer, 0);
        }
    }

    @Override
    public byte[] getBuffer() {
        return buffer;
    }


}
