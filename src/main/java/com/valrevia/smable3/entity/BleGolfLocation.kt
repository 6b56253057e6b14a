/*
 * Serializes a golf location as a fixed-size record: two one-byte fields (type, map index)
 * followed by three 16-bit distances for front, center and back. Callers set the mutable fields,
 * then encode writes them in that fixed order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

class BleGolfLocation : BleWritable() {

	override fun encode() {
		super.encode()
		writeInt8(mType)
		writeInt8(mMapIndex)
		writeInt16(mFront) // front
		writeInt16(mCenter) // center
		writeInt16(mBack) // back
	}

	/**
	 * The fields encode writes add up to 1+1+2+2+2 = 8 bytes, the length reported here.
	 */
	override val mLengthToWrite: Int get() {
		return ITEM_HEADER_LENGTH
	}

	var mType = 0
	var mMapIndex = 0
	var mFront = 0
	var mCenter = 0
	var mBack = 0

	override fun toString(): String {
		return "BleGolfLocation(" +
				",mMapIndex=$mMapIndex" +
				", mType=$mType" +
				"mFront=$mFront " +
				"mCenter=$mCenter" +
				"mBack=$mBack" +
				")"
	}

	companion object {
		const val ITEM_HEADER_LENGTH = 8
	}
}
