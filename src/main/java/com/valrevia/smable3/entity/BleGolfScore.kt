/*
 * Holds a golf score record that is read and written in the same 8-byte layout: five one-byte
 * counts, a 16-bit total par, then one spare byte. decode fills the mutable fields from incoming
 * bytes, and encode writes them back in the same order, so the two must be changed together.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

class BleGolfScore : BleWritable() {

	override fun decode() {
		super.decode()
		mMapId = readUInt8() //1字节 地图id
		mTotalNumberOfSwings = readUInt8() //1字节
		mNumberOfPutts = readUInt8() //1字节
		mIsToEnterTheLane = readUInt8() //1字节
		mGreensweepingRate = readUInt8() //1字节
		mTotalPar = readUInt16() //2字节 总标准杆数
		// Reads and discards the trailing spare byte so the record totals 1+1+1+1+1+2+1 = 8 bytes.
		readInt8()     // 备用
	}

	override fun encode() {
		super.encode()
		writeInt8(mMapId)
		writeInt8(mTotalNumberOfSwings)
		writeInt8(mNumberOfPutts)
		writeInt8(mIsToEnterTheLane)
		writeInt8(mGreensweepingRate)
		writeInt16(mTotalPar) // total_par
		// Writes zero into the spare slot, keeping the encoded record at 8 bytes to match decode.
		writeInt8(0)
	}

	override val mLengthToWrite: Int get() {
		return ITEM_HEADER_LENGTH
	}

	var mMapId = 0
	var mTotalNumberOfSwings = 0
	var mNumberOfPutts = 0
	var mIsToEnterTheLane = 0
	var mGreensweepingRate = 0
	var mTotalPar = 0
	var mTime: Int = 0

	override fun toString(): String {
		return "BleGolfScore(" +
				"mMapId=$mMapId, " +
				"mTotalNumberOfSwings=$mTotalNumberOfSwings," +
				"mNumberOfPutts=$mNumberOfPutts " +
				"mIsToEnterTheLane=$mIsToEnterTheLane " +
				"mGreensweepingRate=$mGreensweepingRate " +
				"mTotalPar=$mTotalPar  " +
				")"
	}

	companion object {
		const val ITEM_HEADER_LENGTH = 8
	}
}
