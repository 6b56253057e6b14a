package com.android.mltcode.paycertificationapi;

/**
 * Represents a single Opus packet;
 * the header is parsed on first access, subsequent calls return cached values
 */
public class OpusPacket extends AbstractContentBody implements BoxWritable {

    /**
     * -1 means not parsed yet; parseHeader sets both fields, so one parse serves both getters.
     */
    public int frameCount = -1;
    public int sampleCount = -1;

    public OpusPacket(ContentType contentType) {
        super(contentType);
    }

    public OpusPacket(byte[] data) {
        super(data);
    }

    /**
     * The low two bits of the first byte select the frame count; -1 marks an empty packet, -4 a
     * code-3 packet without its count byte.
     */
    public static int getFramesPerPacket(byte[] data) {
        if ( data.length < 1 )
            return -1;

        int code = data[0] & 0x3;
        switch (code) {
            case 0:
                return 1;
            case 3:
                if ( data.length < 2 )
                    return -4;

                // The count sits in the low six bits of the second byte, e.g. 0x05 gives 5 frames.
                return data[1] & 0x3F;
            default:
                return 2;
        }
    }

    /**
     * Gives samples per frame, not per packet; data must hold at least one byte.
     */
    public static int getPacketDuration(byte[] data, int sampleRate) {
        int packetDuration = 0;
        int framesize;
        if ( ((data[0]) & 0x80) != 0 )
        {
            framesize = ((data[0])>>3) & 0x3;
            // At 48000 Hz, framesize 0 to 3 gives 120, 240, 480 or 960 samples.
            packetDuration = (sampleRate<<framesize)/400;
        }
        else if ( ((data[0]) &0x60) == 0x60 )
        {
            packetDuration = ((data[0]) & 0x08) != 0 ?
                    sampleRate/50 : sampleRate/100;
        }
        else
        {
            framesize = ((data[0])>>3)&0x3;
            // At 48000 Hz this gives 480, 960 or 1920 samples, and 2880 for framesize 3.
            if ( framesize == 3 ) {
                packetDuration = sampleRate*60/1000;
            } else {
                packetDuration = (sampleRate<<framesize)/100;
            }
        }
        return packetDuration;
    }

    public boolean isValid() {
        return getContentType().isValid();
    }

    /**
     * Finds and returns the sample count of the packet, parses each packet the first time it is accessed
     *
     * @return the sample count
     */
    public int getSampleCount() {
        if (sampleCount == -1)
            parseHeader();
        return sampleCount;
    }

    /**
     * Finds and returns the frame count of the packet, parses each packet the first time it is accessed
     *
     * @return the frame count
     */
    public int getFrameCount() {
        if (frameCount == -1)
            parseHeader();
        return frameCount;
    }

    public final void parseHeader() {
        byte[] data = getData();
        frameCount = getFramesPerPacket(data);
        // E.g. 2 frames of 960 samples give 1920.
        sampleCount = data.length < 1 ? -1 : frameCount * getPacketDuration(data, SAMPLE_RATE);
    }

    public static final int SAMPLE_RATE = 48000;
}
