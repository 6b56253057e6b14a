/*
 * Wraps a raw byte array as a packet whose type is looked up from an integer code, and getData
 * returns that same array.
 */
package com.android.mltcode.paycertificationapi;

public class ArbitraryRecord extends Packet {
	public byte[] data;
	public static Logger2 logger = Logger2.getLogger(ArbitraryRecord.class);

	public ArbitraryRecord(int type, byte[] data) {
		super(PacketType.fromValue(type));
		this.data = data;

		logger.debug("ArbitraryRecord of type " + type + " created");
	}

	@Override
	public byte[] getData() {
		return data;
	}
}
