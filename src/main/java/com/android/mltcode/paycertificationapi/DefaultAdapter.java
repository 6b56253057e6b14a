/*
 * Packet adapter fixed to PacketType.DEFAULT that forwards the given header.
 */
package com.android.mltcode.paycertificationapi;

public class DefaultAdapter extends PacketAdapter {

	public DefaultAdapter(PacketHeader c) {
		super(PacketType.DEFAULT, c);
	}

}
