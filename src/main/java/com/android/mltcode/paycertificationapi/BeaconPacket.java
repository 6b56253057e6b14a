/*
 * Holds a beacon's channel and sequence numbers together with check codes derived from them, and
 * packs all four into an 8-byte array, each value written as a 16-bit field by ByteUtils.
 */
package com.android.mltcode.paycertificationapi;

public class BeaconPacket extends AbstractPacket {
    public int channel, sequence;
    public byte[] bytes;
    public int channelCode;
    public int sequenceCode;//校验码

    public BeaconPacket() {
        super(ColorDefaults.BEACON);
    }
    @Override
    public byte[] toBytes() {
        // four 16-bit values: channel code, sequence code, channel, sequence
        bytes = new byte[8];
        // The bytes field is replaced by a new array on each call.
        ByteUtils.writeShort(channelCode, bytes, 0);
        ByteUtils.writeShort(sequenceCode, bytes, 2);
        ByteUtils.writeShort(channel, bytes, 4);
        ByteUtils.writeShort(sequence, bytes, 6);
        return bytes;
    }

    public int getSequence() {
        return sequence;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
        // channelCode is only recomputed here, so writing the public channel field directly leaves
        // it stale; for example, channel 2 gives 1 + 2 * 14 = 29.
        channelCode = 1+channel * 14;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
        // For example, sequence 3 gives a sequenceCode of 1 + 3 * 14 = 43.
        sequenceCode = 1+sequence * 14;
    }

}
