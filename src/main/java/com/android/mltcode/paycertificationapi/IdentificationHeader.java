/*
 * Parses and builds a Vorbis identification header packet. The constructor reads the version,
 * channel count, sample rate, three bitrates, packed block sizes and a framing byte from fixed
 * offsets in the packet data. It rejects a nonzero version or an unset framing byte. write() lays
 * out the same fields in a 30-byte buffer and hands that buffer to the base record. The two block
 * sizes are kept as 4-bit power-of-two exponents packed into one byte. The FrameInfo getters map
 * offset to the sample rate and count to the channel count.
 */
package com.android.mltcode.paycertificationapi;

public class IdentificationHeader extends BaseRecord implements HeaderPacket, FrameInfo {
    public int bitrateMaximum;
    public int bitrateMinimum;
    public int bitrateNominal;
    public int blocksizeBits;
    public int channels;
    public long sampleRate;
    public int version;

    public IdentificationHeader() {
        this.version = 0;
    }

    public IdentificationHeader(Packet sourcePacket) {
        super(sourcePacket);
        byte[] dataVal = getData();
        // The version occupies offsets 7 to 10, right before the channel byte at 11, and any
        // nonzero value is rejected.
        this.version = (int) ByteUtil.readUnsignedInt(dataVal, 7);
        if (this.version != 0) {
            throw new IllegalArgumentException("Unsupported vorbis version " + this.version + " detected");
        }
        // The channel count is the single byte at offset 11.
        this.channels = dataVal[11];
        this.sampleRate = ByteUtil.readUnsignedInt(dataVal, 12);
        this.bitrateMaximum = (int) ByteUtil.readUnsignedInt(dataVal, 16);
        this.bitrateNominal = (int) ByteUtil.readUnsignedInt(dataVal, 20);
        this.bitrateMinimum = (int) ByteUtil.readUnsignedInt(dataVal, 24);
        // The low nibble holds the exponent for blocksize 0, and the high nibble holds the
        // exponent for blocksize 1.
        this.blocksizeBits = ByteUtil.readUnsignedByte(dataVal[28]);
        // Byte 29 is the framing flag, and a zero there marks the packet as malformed.
        if (dataVal[29] == 0) {
            throw new IllegalArgumentException("Framing bit not set, invalid");
        }
    }

    @Override
    public String getTag() {
        return Integer.toString(this.version);
    }

    @Override
    public int getOverheadSize() {
        return 0;
    }

    public int getVersion() {
        return this.version;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    public int getChannels() {
        return this.channels;
    }

    public long getSampleRate() {
        return this.sampleRate;
    }

    public void setSampleRate(long sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getBitrateMaximum() {
        return this.bitrateMaximum;
    }

    public void setBitrateMaximum(int bitrateMaximum) {
        this.bitrateMaximum = bitrateMaximum;
    }

    public int getBitrateNominal() {
        return this.bitrateNominal;
    }

    public void setBitrateNominal(int bitrateNominal) {
        this.bitrateNominal = bitrateNominal;
    }

    public int getBitrateMinimum() {
        return this.bitrateMinimum;
    }

    public void setBitrateMinimum(int bitrateMinimum) {
        this.bitrateMinimum = bitrateMinimum;
    }

    /**
     * Returns 2 raised to the low-nibble exponent, so blocksizeBits 0xB8 gives 2^8 = 256.
     */
    public int getBlocksize0() {
        return (int) Math.pow(2.0d, this.blocksizeBits & 15);
    }

    /**
     * Takes the base-2 log of the size and truncates it, so 256 and 300 both store 8, then
     * replaces the low nibble and keeps the high one.
     */
    public void setBlocksize0(int multiplier) {
        int bits = (int) (Math.log(multiplier) / Math.log(2.0d));
        this.blocksizeBits = (this.blocksizeBits & 240) + bits;
    }

    /**
     * Shifts the high nibble down, so blocksizeBits 0xB8 gives 2^11 = 2048.
     */
    public int getBlocksize1() {
        return (int) Math.pow(2.0d, (this.blocksizeBits & 240) >> 4);
    }

    /**
     * Stores the truncated log2 in the high nibble and keeps the low nibble unchanged.
     */
    public void setBlocksize1(int multiplier) {
        int bits = (int) (Math.log(multiplier) / Math.log(2.0d));
        this.blocksizeBits = (this.blocksizeBits & 15) + (bits << 4);
    }

    /**
     * The FrameInfo offset is reported as the sample rate narrowed to an int.
     */
    @Override
    public int getOffset() {
        return (int) this.sampleRate;
    }

    // Fields of this header start right after the 7-byte common header
    @Override
    public int getHeaderSize() {
        return 7;
    }

    @Override
    public int getCount() {
        return this.channels;
    }

    @Override
    public void writeCommonHeader(byte[] dest, int offset) {
        VorbisHeaderUtil.writeVorbisSignature(dest, 1, offset);
    }

    @Override
    public Packet write() {
        // 30 bytes fit the 7-byte common header, the fields at offsets 7 to 28, and the framing
        // byte at 29.
        byte[] dest = new byte[30];
        writeCommonHeader(dest, 30);
        ByteUtil.writeUnsignedInt(dest, 7, this.version);
        dest[11] = ByteUtil.toByte(this.channels);
        ByteUtil.writeUnsignedInt(dest, 12, this.sampleRate);
        ByteUtil.writeUnsignedInt(dest, 16, this.bitrateMaximum);
        ByteUtil.writeUnsignedInt(dest, 20, this.bitrateNominal);
        ByteUtil.writeUnsignedInt(dest, 24, this.bitrateMinimum);
        dest[28] = ByteUtil.toByte(this.blocksizeBits);
        // Setting the framing byte lets the constructor accept this packet when it is read back.
        dest[29] = 1;
        // Stores the assembled bytes as this record's data before delegating to the base write().
        setData(dest);
        return super.write();
    }
}
