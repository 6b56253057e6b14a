/*
 * Holds one record, either read from a DataHolder at an offset or built from a RecordType for
 * output. In the data, each record starts with an 8-byte header giving flags, a message number and
 * a payload size, and the payload follows. encodeWithHeader writes the same header layout in front
 * of a given payload, so records that are read and records that are written share one format.
 * getPayload reads from the held source data.
 */
package com.android.mltcode.paycertificationapi;

public final class FitRecord
{
	public static Logger2 logger = Logger2.getLogger(
			FitRecord.class);
	
	public DataHolder source;
	public int offset;
	public int dataLength;
	public int headerFlags;
	public int recordFlags;
	public int messageNumber;
	public int payloadSize;
	public boolean endMarker;
	public RecordType type;
	/**
	 * Constructor
	 * 
	 * @param src2 the holder of the raw data
	 * @param offset the position of the record within the data
	 * 
	 */
	public FitRecord(DataHolder src2, int offset)
	{
		this.source = src2;
		this.offset = offset;
		byte data[] = src2.getData();
		dataLength  = data.length;
		
		// The first two bytes form a 16-bit value; its upper 12 bits become headerFlags and its
		// low 4 bits recordFlags, so 0x1234 gives 0x123 and 4.
		int totalValue = ByteUtils2.pack16(
				data[this.offset],
				data[this.offset+1]);
		headerFlags = (totalValue & 0xFFF0) >> 4;
		recordFlags = totalValue & 0xF;
		messageNumber = ByteUtils2.pack16(data[this.offset+2],
				data[this.offset+3]);
		// Bytes 4 to 7 give the payload length; the payload itself starts at offset+8, right after
		// this 8-byte header.
		payloadSize = ByteUtils2.toInt32(data[this.offset+4], 
				data[this.offset+5], 
				data[this.offset+6],
				data[this.offset+7]);
		// A record flag value of 15 marks the end record.
		if(recordFlags == 15)
			endMarker = true;
		else
			endMarker = false;
	}
	
	/** Constructor with message type 
	 * 
	 * @param t message type
	 */
	public FitRecord(RecordType t)
	{
		this.type = t;
		this.messageNumber = t.getValue();	
	}
	
	public DataHolder getSource()
	{
		return source;
	}
	
	public int getDataLength()
	{
		return dataLength;
	}

	public DataHolder getRawData()
	{
		return source;
	}
	/**
	 * Take the given payload and apply the header to it
	 * @param raw the payload
	 * @return the header followed by the payload
	 */
	public byte[] encodeWithHeader(byte raw[])
	{
		int total = 8 + raw.length;
		
		byte output[] = new byte[total];
		
		System.arraycopy(raw, 0, output, 8, raw.length);
		
		// Writes the end flag into the recordFlags field itself, so the field still holds 0xF
		// after encoding.
		if (endMarker==true)
			recordFlags = 0xF;
		
		int totalValue = (headerFlags << 4) | recordFlags;
		ByteUtils2.writeShort(totalValue, output, 0);
		ByteUtils2.writeShort(messageNumber, output, 2);

		// The length written comes from the given payload, not from payloadSize.
		ByteUtils2.writeInt(raw.length, output, 4);
		return output;
	}
	
	public int getMessageNumber()
	{
		return messageNumber;
	}
	public int getPayloadSize()
	{
		return payloadSize;
	}
	
	public int getOffset()
	{
		return offset;
	}
	public RecordType getType()
	{
		// Resolved from the message number on first call and cached for later calls.
		if( type == null)
		{
			type = RecordType.getType(messageNumber);
		}
		return type;
	}
	
	public byte[] getPayload()
	{
		byte output[] =  new byte[payloadSize];
		byte data[] = source.getData();
		// Needs the source set by the reading constructor; a record built from a RecordType has no
		// source.
		System.arraycopy(data, offset+8, output, 0, payloadSize);
		return output;
	}
	

	
	public void setHeaderFlags(int headerFlags) {
		this.headerFlags = headerFlags;
	}

	public void setPayloadSize(int size) {
		payloadSize = size;
	}

	public int getHeaderFlags() {
		return headerFlags;
	}

	public void setRecordFlags(int recordFlags2) {
		this.recordFlags = recordFlags2;
	}

	public void setEndMarker(boolean b) {
		this.endMarker = b;
	}
	
	public boolean isEndMarker()
	{
		return endMarker;
	}
	
}
