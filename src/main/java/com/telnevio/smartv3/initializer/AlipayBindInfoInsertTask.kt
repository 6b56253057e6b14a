/*
 * Builds AlipayBindInfo rows from BLE bind records, adds device details from BleCache and the app
 * version, and inserts them in one batch in the background. It then fires an
 * "alipaybindinfo_change" event. Device details are read again for each record.
 */
package com.telnevio.smartv3.initializer

import com.android.mltcode.paycertificationapi.eventTrack
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ThreadUtils
import com.telnevio.smartv3.db.entity.AlipayBindInfo
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.entity.BleAlipayBindInfo
import java.text.SimpleDateFormat
import java.util.Date
import com.telnevio.smartv3.db.MyDb

class AlipayBindInfoInsertTask(private val infos: List<BleAlipayBindInfo>, private val time: Long, private val date: Date, private val format: SimpleDateFormat) : ThreadUtils.SimpleTask<Void>() {

    override fun doInBackground(): Void? {
        val dao = MyDb.mDatabase.alipayBindInfoDao()
        val infoList = ArrayList<AlipayBindInfo>(infos.size)
        for (b in infos) {
            val info = AlipayBindInfo(b, time)
            date.time = info.mTime
            info.mLocalTime = format.format(date)
            info.mBleName = BleCache.mBleName
            info.mFirmwareFlag = BleCache.mFirmwareFlag
            // Falls back to "0.0.0" when no firmware version is cached.
            info.mFirmwareVersion = BleCache.getString(BleKey.FIRMWARE_VERSION, "0.0.0")
            // Colons are stripped, so "AA:BB:CC" is stored as "AABBCC".
            info.mMacAddress = BleCache.mBleAddress.replace(":", "")
            info.mAppVersion = AppUtils.getAppVersionName()
            infoList.add(info)
        }
        dao.insert(infoList)
        eventTrack("alipaybindinfo_change")
        return null
    }

    override fun onSuccess(result: Void?) {}

}
