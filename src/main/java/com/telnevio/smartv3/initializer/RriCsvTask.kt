/*
 * Writes heart beat interval samples to CSV files named from a formatted time in the RRI
 * directory. A header is added when a file is first created, and one row is appended per sample.
 * Sample times are in seconds and are converted to milliseconds minus the given offset.
 */
package com.telnevio.smartv3.initializer

import com.android.mltcode.paycertificationapi.DialFileHelper
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ThreadUtils
import com.valrevia.smable3.entity.BleRri

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class RriCsvTask(
    private val rris: List<BleRri>,
    private val date: Date,
    private val offset: Long,
    private val fileNameFormat: SimpleDateFormat,
    private val dateFormat: SimpleDateFormat,
) : ThreadUtils.SimpleTask<Void>() {

    override fun doInBackground(): Void? {
        try {
            rris.forEach { data ->
                val fixedTime = data.mTime * 1000L - offset
                // The file name uses the time shifted by 12 hours
                date.time = fixedTime + 12 * 3600 * 1000
                val file = File(DialFileHelper.getRriDirectory(SdkBootstrap.DATA_DIR), "rri_${fileNameFormat.format(date)}.csv")
                if (!FileUtils.isFileExists(file)) {
                    FileUtils.createOrExistsFile(file)
                    FileIOUtils.writeFileFromString(file, "timestamp,date,rri0,rri1\n", false)
                }
                // Resets the Date after the 12 hour shift so the date column shows the unshifted
                // time.
                date.time = fixedTime
                FileIOUtils.writeFileFromString(file, "${data.mTime},${dateFormat.format(date)},${data.mRRI},${data.mRRI2}\n", true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    override fun onSuccess(result: Void?) {}
}
