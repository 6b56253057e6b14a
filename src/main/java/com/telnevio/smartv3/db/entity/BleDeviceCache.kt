/*
 * Stores device records through a DeviceInfoDao and keeps the active device in memory. Writes are
 * logged and sent straight to the DAO, while every getter queries the DAO, not the in-memory
 * field.
 */
package com.telnevio.smartv3.db.entity

import com.android.mltcode.paycertificationapi.AppLogger
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.dao.DeviceInfoDao

object BleDeviceCache {
    /**
     * The DAO is taken from MyDb.mDatabase on first use, not when the object loads.
     */
    private val mDeviceInfoDao: DeviceInfoDao by lazy {
        MyDb.mDatabase.deviceInfoDao()
    }
    private const val TAG = "BleDeviceCache"
    /**
     * Only setActiveDeviceInfo and active-flagged updates assign this, and getActiveDeviceInfo
     * never reads it.
     */
    var mDeviceInfo: RecordDeviceInfo? = null

    fun addDeviceInfo(deviceInfo: RecordDeviceInfo) {
        AppLogger.logger.log("BleDeviceCache addDeviceInfo: ${deviceInfo}")
        mDeviceInfoDao.insertOrUpdate(deviceInfo)
    }

    fun getActiveDeviceInfo(): RecordDeviceInfo? {
        return mDeviceInfoDao.getActiveDevice()
    }

    fun getDeviceInfo(mac: String): RecordDeviceInfo? {
        return mDeviceInfoDao.getDeviceByMac(mac)
    }

    fun getDeviceInfos(): List<RecordDeviceInfo> {
        return mDeviceInfoDao.getAllDevices()
    }

    fun removeDeviceInfo(deviceInfo: RecordDeviceInfo) {
        AppLogger.logger.log("BleDeviceCache removeDeviceInfo: ${deviceInfo}")
        mDeviceInfoDao.deleteByMac(deviceInfo.mMac)
    }

    fun setActiveDeviceInfo(deviceInfo: RecordDeviceInfo) {
        mDeviceInfo = deviceInfo
        // The passed object itself is flagged active before the DAO marks the same mac active.
        mDeviceInfo?.let {
            it.isActive = true
        }
        AppLogger.logger.log("BleDeviceCache setActiveDeviceInfo: ${deviceInfo}")
        mDeviceInfoDao.setActiveDevice(deviceInfo.mMac)
    }

    fun updateDeviceInfo(deviceInfo: RecordDeviceInfo) {
        // An inactive record is still written but leaves mDeviceInfo unchanged, so the field can
        // hold an older active record.
        if (deviceInfo.isActive) {
            mDeviceInfo = deviceInfo
        }

        AppLogger.logger.log("BleDeviceCache updateDeviceInfo: ${deviceInfo}")
        mDeviceInfoDao.insertOrUpdate(deviceInfo)
    }
}
