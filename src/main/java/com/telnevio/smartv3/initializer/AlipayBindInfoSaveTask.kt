/*
 * Background task that turns device bind-info records into database rows. Each row is stamped with
 * its local time, the connected device's name, firmware and MAC from BleCache, and the app
 * version. The rows are inserted in one batch, and then a change event is posted.
 */
package com.telnevio.smartv3.initializer

import com.android.mltcode.paycertificationapi.LiveEventKeys
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ThreadUtils
import com.telnevio.smartv3.db.entity.AlipayBindInfo
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.entity.BleAlipayBindInfo
import java.text.SimpleDateFormat
import java.util.Date
import com.telnevio.smartv3.db.MyDb

class AlipayBindInfoSaveTask(
    private val bleAlipayBindInfos: List<BleAlipayBindInfo>,
    private val timeOffset: Long,
    private val date: Date,
    private val format: SimpleDateFormat
) : ThreadUtils.SimpleTask<Void?>() {
    override fun doInBackground(): Void? {
        MyDb.mDatabase.alipayBindInfoDao().insert(bleAlipayBindInfos.map {
            AlipayBindInfo(it, timeOffset).apply {
                // The shared Date is overwritten for each row before formatting, so each
                // mLocalTime comes from that row's own mTime.
                date.time = mTime
                mLocalTime = format.format(date)
                mBleName = BleCache.mBleName
                mFirmwareFlag = BleCache.mFirmwareFlag
                // Falls back to 0.0.0 when no firmware version is cached.
                mFirmwareVersion = BleCache.getString(BleKey.FIRMWARE_VERSION, "0.0.0")
                // Colons are stripped, so AA:BB:CC:DD:EE:FF is stored as AABBCCDDEEFF.
                mMacAddress = BleCache.mBleAddress.replace(":", "")
                mAppVersion = AppUtils.getAppVersionName()
            }
        })

        // Posted only after the insert returns, so observers read the new rows.
        LiveEventKeys.postEvent("alipaybindinfo_change")
        return null
    }

    override fun onSuccess(result: Void?) {}
}
