/*
 * Wraps one lazily built HealthConnectClient for the app's health features: permission checks and
 * requests, feature and settings access, and reads and writes of records. Workouts and nights are
 * written as several records in one call. Each record is tagged as recorded by a watch, with a
 * client record id made from its kind and its start time (and, for workouts, its end time) in
 * epoch milliseconds. Deleting a workout reads the session first, then removes it and the steps,
 * distance, calories and heart-rate records in its time range. The client comes from the shared
 * clientProvider the first time it is needed.
 */
package com.example.health.data

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContract
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.HealthConnectFeatures
import androidx.health.connect.client.PermissionController
import androidx.health.connect.client.records.BloodPressureRecord
import androidx.health.connect.client.records.DistanceRecord
import androidx.health.connect.client.records.ExerciseSessionRecord
import androidx.health.connect.client.records.HeartRateRecord
import androidx.health.connect.client.records.OxygenSaturationRecord
import androidx.health.connect.client.records.Record
import androidx.health.connect.client.records.SleepSessionRecord
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.TotalCaloriesBurnedRecord
import androidx.health.connect.client.records.metadata.Device
import androidx.health.connect.client.records.metadata.Metadata
import androidx.health.connect.client.request.ReadRecordsRequest
import androidx.health.connect.client.response.InsertRecordsResponse
import androidx.health.connect.client.time.TimeRangeFilter
import androidx.health.connect.client.units.Energy
import androidx.health.connect.client.units.Length
import com.android.mltcode.paycertificationapi.HealthConnectAppInfo
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * The app's access to Health Connect: permissions, and the records the health screens and the
 * fitness-site upload write and read.
 */
class HealthConnectManager(private val context: Context) {

    /**
     * Built on first use from whatever clientProvider holds at that moment; a later change to
     * clientProvider does not reach a manager that has already made its client.
     */
    private val healthConnectClient: HealthConnectClient by lazy { clientProvider(context) }

    /** Apps on the phone that declare Health Connect use (they show a permissions rationale), by package. */
    fun getCompatibleApps(): Map<String, HealthConnectAppInfo> {
        val packageManager = context.packageManager
        val intent = Intent("androidx.health.ACTION_SHOW_PERMISSIONS_RATIONALE")
        // associate keeps the last entry for a key, so a package with several matching activities
        // appears once. Only the icon lookup is guarded: a package that cannot be found gets a
        // null icon.
        return packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL).associate {
            val packageName = it.activityInfo.packageName
            val icon = try {
                packageManager.getApplicationIcon(packageName)
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
            val label = packageManager.getApplicationLabel(it.activityInfo.applicationInfo).toString()
            packageName to HealthConnectAppInfo(packageName, label, icon)
        }
    }

    /**
     * True when the granted set holds every requested permission; an empty request set is always
     * satisfied.
     */
    suspend fun hasAllPermissions(permissions: Set<String>): Boolean =
        healthConnectClient.permissionController.getGrantedPermissions().containsAll(permissions)

    /** Asks the user through Health Connect's own screen; the result is the set granted. */
    fun createPermissionsContract(): ActivityResultContract<Set<String>, Set<String>> =
        PermissionController.createRequestPermissionResultContract()

    suspend fun revokePermissions(context: Context) {
        healthConnectClient.permissionController.revokeAllPermissions()
    }

    /**
     * Any status other than available gives false.
     */
    fun isFeatureAvailable(feature: Int): Boolean =
        healthConnectClient.features.getFeatureStatus(feature) == HealthConnectFeatures.FEATURE_STATUS_AVAILABLE

    fun openSettings() {
        context.startActivity(Intent(HealthConnectClient.ACTION_HEALTH_CONNECT_SETTINGS))
    }

    suspend fun readSessions(start: Instant, end: Instant): List<ExerciseSessionRecord> =
        healthConnectClient.readRecords(
            ReadRecordsRequest(ExerciseSessionRecord::class, TimeRangeFilter.between(start, end))
        ).records

    /**
     * Writes one workout: the session with its steps, distance (metres), calories (kcal) and, when
     * there are any, the heart rates measured during it, spread evenly over the session.
     */
    suspend fun insertSession(
        start: ZonedDateTime,
        end: ZonedDateTime,
        type: Int,
        step: Long,
        distance: Double,
        calories: Double,
        heartRate: ArrayList<Int>?,
        runningTime: Long,
    ): InsertRecordsResponse {
        val startTime = start.toInstant()
        val endTime = end.toInstant()
        // Shared suffix of the client ids. A session from 1000 ms to 61000 ms gives "_1000_61000",
        // so its records are "exercise_1000_61000", "steps_1000_61000" and so on, and writing the
        // same workout again yields the same ids.
        val id = "_" + startTime.toEpochMilli() + "_" + endTime.toEpochMilli()
        // The session and its three totals share the same start, end and offsets, so
        // deleteExerciseSession can find the totals again by the session's time range.
        val records = mutableListOf<Record>(
            ExerciseSessionRecord(
                startTime = startTime,
                startZoneOffset = start.offset,
                endTime = endTime,
                endZoneOffset = end.offset,
                exerciseType = type,
                metadata = watchRecord("exercise$id"),
            ),
            StepsRecord(startTime, start.offset, endTime, end.offset, step, watchRecord("steps$id")),
            DistanceRecord(startTime, start.offset, endTime, end.offset, Length.meters(distance), watchRecord("distance$id")),
            TotalCaloriesBurnedRecord(
                startTime, start.offset, endTime, end.offset, Energy.kilocalories(calories), watchRecord("calories$id")
            ),
        )
        if (!heartRate.isNullOrEmpty()) {
            // Integer division of the session length by the reading count. 60000 ms and 4 readings
            // give 15000 ms, so the samples sit at 0, 15000, 30000 and 45000 ms after the start,
            // and the last one falls before the end. With more readings than milliseconds the
            // spacing is 0 and every sample lies at the start.
            val spacing = (endTime.toEpochMilli() - startTime.toEpochMilli()) / heartRate.size
            val samples = heartRate.mapIndexed { i, bpm ->
                HeartRateRecord.Sample(startTime.plusMillis(spacing * i), bpm.toLong())
            }
            records.add(
                HeartRateRecord(startTime, start.offset, endTime, end.offset, samples, watchRecord("exercise_heart_rate$id"))
            )
        }
        return healthConnectClient.insertRecords(records)
    }

    /** Deletes the session and the records written with it (its time range). */
    suspend fun deleteExerciseSession(uid: String) {
        // The session is read before anything is deleted, because its start and end give the range
        // for the other records once it is gone.
        val session = healthConnectClient.readRecord(ExerciseSessionRecord::class, uid).record
        healthConnectClient.deleteRecords(ExerciseSessionRecord::class, listOf(uid), emptyList())
        // The four record types are deleted by time range, not by id, so any of them lying in that
        // range go with the session.
        val range = TimeRangeFilter.between(session.startTime, session.endTime)
        healthConnectClient.deleteRecords(StepsRecord::class, range)
        healthConnectClient.deleteRecords(DistanceRecord::class, range)
        healthConnectClient.deleteRecords(TotalCaloriesBurnedRecord::class, range)
        healthConnectClient.deleteRecords(HeartRateRecord::class, range)
    }

    /** Writes a night's sleep; the stages lie within [start, end] and do not overlap. */
    suspend fun insertSleepSession(start: Instant, end: Instant, stages: List<SleepSessionRecord.Stage>) {
        // Offsets come from the phone's current zone at each instant, so a night that spans a
        // daylight-saving change gets different start and end offsets. The client id uses only the
        // start, e.g. "sleep_1000" for a night starting at 1000 ms.
        val zone = ZoneId.systemDefault()
        healthConnectClient.insertRecords(
            listOf(
                SleepSessionRecord(
                    startTime = start,
                    startZoneOffset = start.atZone(zone).offset,
                    endTime = end,
                    endZoneOffset = end.atZone(zone).offset,
                    metadata = watchRecord("sleep_" + start.toEpochMilli()),
                    stages = stages,
                )
            )
        )
    }

    suspend fun writeRecord(record: Record) {
        healthConnectClient.insertRecords(listOf(record))
    }

    suspend fun insertHeartRate(record: HeartRateRecord) {
        healthConnectClient.insertRecords(listOf(record))
    }

    suspend fun insertBloodPressure(records: List<BloodPressureRecord>) {
        healthConnectClient.insertRecords(records)
    }

    suspend fun insertBloodOxygen(records: List<OxygenSaturationRecord>) {
        healthConnectClient.insertRecords(records)
    }

    /** A watch record; the client id makes a record sent again replace the earlier copy. */
    private fun watchRecord(clientRecordId: String) =
        Metadata.autoRecorded(device = Device(type = Device.TYPE_WATCH), clientRecordId = clientRecordId)

    /**
     * clientProvider is one static value shared by every manager in the process.
     */
    companion object {
        /**
         * Where the manager gets its client. Health Connect is a system service; tests that run
         * without it put a stand-in here.
         */
        @JvmStatic
        var clientProvider: (Context) -> HealthConnectClient = { HealthConnectClient.getOrCreate(it) }
    }
}
