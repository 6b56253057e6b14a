/*
 * Appends G-sensor motion values to a CSV file in the SDK data directory on a background thread.
 * Each row is stamped with the current clock time, not a time taken from the record. The file name
 * comes from fileNameFormat, so a new file starts whenever that formatted name changes.
 */
package com.telnevio.smartv3.initializer

import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.android.mltcode.paycertificationapi.getDir
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ThreadUtils
import com.valrevia.smable3.entity.BleGSensorMotion
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class GSensorMotionWriteTask(private val motions: List<BleGSensorMotion>, private val date: Date, private val fileNameFormat: SimpleDateFormat, private val timeFormat: SimpleDateFormat) : ThreadUtils.SimpleTask<Void>() {

    override fun doInBackground(): Void? {
        try {
            for (m in motions) {
                date.time = System.currentTimeMillis()
                val file = File(getDir(SdkBootstrap.dataDir), "gSensorMotions_${fileNameFormat.format(date)}.csv")
                // A missing file is created and given the "date,value" header before any row is
                // added.
                if (!FileUtils.isFileExists(file)) {
                    FileUtils.createOrExistsFile(file)
                    FileIOUtils.writeFileFromString(file, "date,value\n", false)
                }
                // Values of 42 or less are skipped and write no row.
                if (m.mMotion > 42) {
                    FileIOUtils.writeFileFromString(file, "${timeFormat.format(date)},${m.mMotion.toInt()}\n", true)
                }
            }
        } catch (e: Exception) {
            // Any exception ends the loop, and rows already appended stay in the file.
            e.printStackTrace()
        }
        return null
    }

    override fun onSuccess(result: Void?) {}

}
