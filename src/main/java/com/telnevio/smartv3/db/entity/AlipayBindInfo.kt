package com.telnevio.smartv3.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.valrevia.smable3.entity.BleAlipayBindInfo

/**
 * An Alipay binding event reported by the watch, with the device and app it happened on.
 */
@Entity(indices = [Index(value = ["mTime"], unique = true)])
data class AlipayBindInfo(
    @ColumnInfo @PrimaryKey(autoGenerate = true) var mId: Int = 0,
    @ColumnInfo var mTime: Long = 0,//时间戳
    @ColumnInfo var mLocalTime: String = "",//时间
    @ColumnInfo var mBleName: String = "",//设备名称
    @ColumnInfo var mFirmwareFlag: String = "",//固件标识
    @ColumnInfo var mFirmwareVersion: String = "",//固件版本
    @ColumnInfo var mMacAddress: String = "",//设备地址，不带冒号
    @ColumnInfo var mAppVersion: String = "",//App 版本
    @ColumnInfo var mType: Int = 0,//类型
    @ColumnInfo var mStatus: Int = 0,//绑定结果
    @ColumnInfo var mIsSync: Int = 0,//是否已经同步
) {
    // The watch counts seconds from 2000-01-01 in local time: shift to epoch millis, less the zone offset.
    constructor(ble: BleAlipayBindInfo, timeOffset: Long) : this(
        mTime = (ble.mTime + 946684800) * 1000L - timeOffset, mType = ble.mType, mStatus = ble.mStatus,
    )
}
