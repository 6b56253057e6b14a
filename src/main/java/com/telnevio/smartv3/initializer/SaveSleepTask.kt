/*
 * Saves sleep data from the band on a background task and picks the storage path by device
 * support. On devices with all-day sleep, it first writes the raw list as JSON to a file named
 * after the current time, then stores the data segment by segment and clears stored rows in each
 * segment's range before inserting. Other devices get one plain batch insert. Each row gets
 * formatted local time and the given algorithm type, and a sticky change event follows either
 * path.
 */
package com.telnevio.smartv3.initializer

import com.android.mltcode.paycertificationapi.AppDirs
import com.android.mltcode.paycertificationapi.DateFormatter2
import com.android.mltcode.paycertificationapi.DeviceSupport
import com.android.mltcode.paycertificationapi.FileHelper
import com.android.mltcode.paycertificationapi.Logger2
import com.android.mltcode.paycertificationapi.postStickyEvent
import com.blankj.utilcode.util.ThreadUtils
import com.google.gson.Gson
import com.telnevio.smartv3.db.entity.Sleep
import com.valrevia.smable3.entity.BleSleep
import java.text.SimpleDateFormat
import java.util.Date
import com.telnevio.smartv3.db.MyDb

class SaveSleepTask(
    private val list: List<BleSleep>,
    private val time: Long,
    private val date: Date,
    private val format: SimpleDateFormat,
    private val algorithmType: Int,
) : ThreadUtils.SimpleTask<Void>() {

    override fun onSuccess(result: Void?) {

    }


    override fun doInBackground(): Void? {
        list.forEach {
            Logger2.logD("onReadSleep -> $it")
        }
        if (DeviceSupport.isAllDaySleep() || DeviceSupport.isAllDaySleepV2()) {
            // Keep a JSON copy of the raw data, then store it segment by segment
            try {
                val dataList = list
                val fileName = DateFormatter2.fileNameFormat().format(Date()) + ".json"
                Logger2.logD(fileName)
                val file = FileHelper.getFile(AppDirs.DATA_DIR, fileName)
                val json = Gson().toJson(dataList)
                file.writeText(json)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            BleSleep.getSleepAllDaySegments(list).forEach {
                // A single-entry segment skips the delete, while segments of two or more entries
                // first call deleteSleeps with the first and last entries' mLocalTime.
                if (it.size > 1) {
                    MyDb.mDatabase.sleepDao().deleteSleeps(
                        it.first().mLocalTime,
                        it.last().mLocalTime
                    )
                }
                MyDb.mDatabase.sleepDao().insert(it.map { sleep ->
                    val newSleep = Sleep(sleep, time)
                    date.time = newSleep.mTime
                    newSleep.mLocalTime = format.format(date)
                    newSleep.mAlgorithmType = algorithmType
                    newSleep
                })
            }
        } else {
            MyDb.mDatabase.sleepDao().insert(list.map {
                val sleep = Sleep(it, time)
                date.time = sleep.mTime
                sleep.mLocalTime = format.format(date)
                sleep.mAlgorithmType = algorithmType
                sleep
            })
        }
        postStickyEvent("sleep_change")
        return null
    }
}
