package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable

data class BleDeviceFile2(
    var mCRC: Int = 0,
    var mFileSize: Int = 0,
    var mOffsetValue: Int = 0,
    var mFileContent : ByteArray = ByteArray(0)
) : BleReadable() {
    override fun decode() {
        super.decode()
        mCRC=readUInt8()
        mFileSize= readInt32()
        mOffsetValue = readInt32()
        // everything after the 9-byte header (CRC, size, offset) is file content
        if(mBytes!!.size>9){
            // A 25-byte payload yields 16 content bytes, while 9 bytes or fewer leave mFileContent
            // as the empty default.
            mFileContent = readBytes(mBytes!!.size-9)
        }
    }
}
