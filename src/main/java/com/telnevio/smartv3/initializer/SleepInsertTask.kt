/*
 * Stores BLE sleep records as Sleep rows in the background, stamps each with a local time string
 * and the given algorithm type, and then fires a "sleep_change" event. Every record is logged
 * first. When the device supports the GoMore set or the Shsy algorithm, the raw list is also
 * appended as JSON to a dated file, and the records are split into all-day segments that each
 * replace stored rows in their own range. Otherwise all records are inserted in one batch.
 */
package com.telnevio.smartv3.initializer

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.DateFormats
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.android.mltcode.paycertificationapi.eventTrack
import com.android.mltcode.paycertificationapi.getFile
import com.blankj.utilcode.util.ThreadUtils
import com.google.gson.Gson
import com.telnevio.smartv3.db.entity.Sleep
import com.valrevia.smable3.entity.BleSleep
import java.text.SimpleDateFormat
import java.util.Date
import com.telnevio.smartv3.db.MyDb

class SleepInsertTask(private val sleeps: List<BleSleep>, private val time: Long, private val date: Date, private val format: SimpleDateFormat, private val algorithmType: Int) : ThreadUtils.SimpleTask<Void>() {

    override fun doInBackground(): Void? {
        sleeps.forEach { AppLogger.log("onReadSleep -> $it") }
        if (DeviceStatus.supportsGoMoreSet || DeviceStatus.supportsShsyAlgorithm()) {
            // A failure while writing the JSON file is only printed, so the database steps below
            // still run.
            try {
                val fileName = DateFormats.getFileNameFormat().format(Date()) + ".json"
                AppLogger.log(fileName)
                val file = SdkBootstrap.dataDir.getFile(fileName)
                val json = Gson().toJson(sleeps)
                file.appendText(json)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val allDaySleepsList = BleSleep.getSleepAllDaySegments(sleeps)
            // This loop variable shadows the constructor's sleeps list for the rest of the block.
            for (sleeps in allDaySleepsList) {
                // A segment with more than one record first clears stored rows from its first
                // record's mLocalTime to its last. A single-record segment is inserted without
                // deleting anything.
                if (sleeps.size > 1) MyDb.mDatabase.sleepDao().deleteSleeps(sleeps.first().mLocalTime, sleeps.last().mLocalTime)
                val dao = MyDb.mDatabase.sleepDao()
                val sleepList = ArrayList<Sleep>(sleeps.size)
                for (b in sleeps) {
                    val sleep = Sleep(b, time)
                    date.time = sleep.mTime
                    sleep.mLocalTime = format.format(date)
                    sleep.mAlgorithmType = algorithmType
                    sleepList.add(sleep)
                }
                dao.insert(sleepList)
            }
        } else {
            val dao = MyDb.mDatabase.sleepDao()
            val sleepList = ArrayList<Sleep>(sleeps.size)
            for (b in sleeps) {
                val sleep = Sleep(b, time)
                date.time = sleep.mTime
                sleep.mLocalTime = format.format(date)
                sleep.mAlgorithmType = algorithmType
                sleepList.add(sleep)
            }
            dao.insert(sleepList)
        }
        eventTrack("sleep_change")
        return null
    }

    override fun onSuccess(result: Void?) {}

}
