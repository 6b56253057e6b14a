package com.android.mltcode.paycertificationapi;

/**
 * A message backed by a config source.
 */
public class SessionMessage extends BaseMessage {

    public static AppLogger LOG = AppLogger.forClass(SessionMessage.class);

    public SessionMessage(ConfigSource2 source) {
        super(source);
    }

    /**
     * Convert the message Source into the byte array format
     *
     * @return the byte array for the message
     */
    public byte[] toBytes() {
        // Returns exactly what the source produces. This class adds no copy or framing.
        return getSource().toBytes();
    }
}
