/*
 * Appends raw PPG samples from the band to a CSV file on a background thread instead of the
 * database. Each sample's time is the calendar's instant plus its offset, the file name comes from
 * the start time kept on the shared initializer, and the header row is written only when the file
 * is new.
 */
package com.telnevio.smartv3.initializer

import com.android.mltcode.paycertificationapi.DialFileHelper
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ThreadUtils
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.entity.BlePpgSHSY
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class PpgCsvExportTask(
        private val list: List<BlePpgSHSY>,
        private val calendar: Calendar,
        private val fileNameFormat: SimpleDateFormat,
        private val lineFormat: SimpleDateFormat
) : ThreadUtils.SimpleTask<Void>() {

    override fun doInBackground(): Void? {
        try {
            for ((i, ppg) in list.withIndex()) {
                // For example, a calendar at 1,000,000 ms and an mTime of 500 give 1,000,500 ms.
                val time = calendar.timeInMillis + ppg.mTime
                // The start time is set only while it is still zero, so later batches reuse the
                // same file name while it stays set.
                if (i == 0 && BleInitializer.instance.startTime == 0L){
                    BleInitializer.instance.startTime = time
                }
                val file = File(
                        DialFileHelper.getDirectory(SdkBootstrap.PPG_DIR),
                        "ppgSHSYs_" + fileNameFormat.format(BleInitializer.instance.startTime) + "_" + BleCache.mBleAddress + ".csv"
                )
                if (!FileUtils.isFileExists(file)) {
                    FileUtils.createOrExistsFile(file)
                    FileIOUtils.writeFileFromString(file, "Timestamp,PPGRaw,PPG\n", false)
                }
                FileIOUtils.writeFileFromString(
                    file,
                    "${lineFormat.format(Date(time))},${
                        String.format(
                            "%d",
                            ppg.mPGGRaw
                        )
                    },${String.format("%d", ppg.mPGG)}\n",
                    true
                )
            }
        } catch (e: Exception) {
            // Any failure ends the loop, so rows after the failing sample are dropped.
            e.printStackTrace()
        }
        return null
    }

    override fun onSuccess(result: Void?) {
    }

}
