/*
 * Appends accelerometer samples as rows to a CSV file in the work directory, with one file per
 * first-sample time and device address. The first timestamp is kept on the BleInitializer
 * singleton, so later batches keep writing to the same file until that value is reset. Each row
 * holds the time, three axes, a workout name, a sleep flag, steps and heart rate.
 */
package com.telnevio.smartv3.initializer

import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.DialFileHelper
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ThreadUtils
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.entity.BleGSensorSHSY

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class GSensorCsvTask(
    private val samples: List<BleGSensorSHSY>,
    private val calendar: Calendar,
    private val fileNameFormat: SimpleDateFormat,
    private val rowFormat: SimpleDateFormat,
) : ThreadUtils.SimpleTask<Void>() {

    override fun doInBackground(): Void? {
        try {
            samples.forEachIndexed { index, data ->
                val timestamp = calendar.timeInMillis + data.mTime
                // The first sample sets the timestamp used in the file name if none is set yet
                if (index == 0 && BleInitializer.instance.getFirstTimestamp() == 0L) {
                    BleInitializer.instance.setFirstTimestamp(timestamp)
                }
                // The file path is rebuilt for every sample, but it stays the same as long as the
                // first timestamp and the address don't change.
                val file = File(DialFileHelper.getWorkDirectory(SdkBootstrap.DATA_DIR), "gSensorSHSYs_${fileNameFormat.format(BleInitializer.instance.getFirstTimestamp())}_${BleCache.mBleAddress}.csv")
                if (!FileUtils.isFileExists(file)) {
                    FileUtils.createOrExistsFile(file)
                    FileIOUtils.writeFileFromString(file, "Timestamp,X,Y,Z,label,sleepParticularCase,steps,hr\n", false)
                }
                val formattedTimestamp = rowFormat.format(Date(timestamp))
                // Each axis is divided by 1024 and printed signed with eight decimals, so a raw
                // 512 becomes +0.50000000 and -256 becomes -0.25000000.
                val x = String.format("%+.8f", data.mX / 1024f)
                val y = String.format("%+.8f", data.mY / 1024f)
                val z = String.format("%+.8f", data.mZ / 1024f)
                val label = DeviceCapabilities.getWorkoutName(data.mActivityMode)
                val sleepParticularCase = String.format("%d", data.mSleepParticularCase)
                val steps = String.format("%d", data.mStep)
                val hr = String.format("%d", data.mHr)
                FileIOUtils.writeFileFromString(file, "$formattedTimestamp,$x,$y,$z,$label,$sleepParticularCase,$steps,$hr\n", true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    override fun onSuccess(result: Void?) {}
}
