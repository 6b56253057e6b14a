/*
 * Page index packet that stores an end position and a segment length for each page and serializes
 * them after a 2-byte block count. Both sizes come from totalSamples: one block per 128 samples,
 * and pages of blockCount samples each. addEntry() appends entries in order, and count marks the
 * next free slot.
 */
package com.android.mltcode.paycertificationapi;

public class PageIndexPacket extends Packet {
	public static final int BYTES_PER_ENTRY = 8;
	
	public int count = 0;
	public int totalSamples;
	public int[] endPositions;
	public int[] segmentLengths;
	
	public PageIndexPacket(int totalNumberOfSamples) {
        super(PacketType.PAGE_INDEX);
        this.totalSamples = totalNumberOfSamples;

        int pageCount = getPageCount();
        int size = pageCount;
        endPositions = new int[size];
        segmentLengths = new int[size];
        count = 0;
    }

	@Override
    public byte[] toBytes() {
		int pageCount = getPageCount();		
		// The layout is a 2-byte block count followed by 8 bytes per page: a 4-byte end position
		// at the entry start and a 2-byte length 4 bytes later, with the last 2 bytes left zero.
		byte[] bytesSpace = new byte[(pageCount * BYTES_PER_ENTRY) + 2];
		
		ByteUtils2.writeShort(getBlockCount(), bytesSpace, 0);
		for (int i = 0; i < pageCount; i++) {
			int entryOffset = 2 + (i * BYTES_PER_ENTRY);
			ByteUtils2.writeInt(endPositions[i], bytesSpace, entryOffset);
			entryOffset += 4;
			ByteUtils2.writeShort(segmentLengths[i], bytesSpace, entryOffset);
		}
		
		return bytesSpace;		
	}
	
    public int getPageCount() {
        int blockSize = getBlockCount();

        if (blockSize == 0)
            return 0;

        // Ceiling division: 1000 samples give (1000+127)/128 = 8 blocks, so (1000+7)/8 = 125
        // pages; zero samples give zero blocks and zero pages.
        return (totalSamples + blockSize - 1) / blockSize;
    }
	
	public int getBlockCount() {
		return (totalSamples + 128 - 1) / 128;
	}
	
	public void addEntry(int endPosition, int length) {
        // Stores the segment end (position plus length), not the passed position; more calls than
        // getPageCount() throw ArrayIndexOutOfBoundsException.
        endPositions[count] = endPosition + length;
        segmentLengths[count] = length;
        count++;
    }
}
