/*
 * Connects Compose UI state to Health Connect through HealthConnectManager: it picks permission
 * sets by a screen index, reads today's exercise sessions into observable state, and writes
 * exercise sessions and weight records. Session reads, deletes and inserts run inside
 * tryWithPermissionsCheck. That method first refreshes the permission and background-read flags,
 * then runs its block only when the full write set is granted, and records the outcome in uiState.
 * All work is launched in viewModelScope, so results reach the UI later through Compose state.
 * writeWeightInput skips that check and never touches uiState.
 */
package com.example.health.presentation.screen.exercisesession

import android.annotation.SuppressLint
import android.os.Build
import android.os.RemoteException
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.health.connect.client.HealthConnectFeatures
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.DistanceRecord
import androidx.health.connect.client.records.ExerciseSessionRecord
import androidx.health.connect.client.records.HeartRateRecord
import androidx.health.connect.client.records.SleepSessionRecord
import androidx.health.connect.client.records.SpeedRecord
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.TotalCaloriesBurnedRecord
import androidx.health.connect.client.records.WeightRecord
import androidx.health.connect.client.records.metadata.Device
import androidx.health.connect.client.records.metadata.Metadata
import androidx.health.connect.client.units.Mass
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.ExerciseSession
import com.android.mltcode.paycertificationapi.toZonedDateTime
import com.example.health.data.HealthConnectManager
import kotlinx.coroutines.launch
import java.io.IOException
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.UUID

class ExerciseSessionViewModel(
    private val healthConnectManager: HealthConnectManager,
) : ViewModel() {

    /**
     * Screen indices passed to getPermissions; SETTING has no branch of its own and falls through
     * to the else case.
     */
    companion object {
        const val EXERCISE_SESSION = 0
        const val SLEEP_SESSION = 1
        const val INPUT_READINGS = 2
        const val DIFFERENTIAL_CHANGES = 3
        const val SETTING = 4
    }

    sealed class UiState {
        object Idle : UiState()
        object Done : UiState()
        /**
         * The random uuid default makes two errors with the same exception unequal, so a repeated
         * failure still counts as a state change under Compose's structural equality.
         */
        data class Error(val exception: Throwable, val uuid: UUID = UUID.randomUUID()) : UiState()
    }

    /**
     * Fetched once at construction and looked up by package name when sessions are mapped.
     */
    private val healthConnectCompatibleApps = healthConnectManager.getCompatibleApps()


    /**
     * Write permissions for exercise sessions and related records.
     */
    val permissions = setOf(
        HealthPermission.getWritePermission(ExerciseSessionRecord::class),
        HealthPermission.getWritePermission(StepsRecord::class),
        HealthPermission.getWritePermission(SpeedRecord::class),
        HealthPermission.getWritePermission(DistanceRecord::class),
        HealthPermission.getWritePermission(TotalCaloriesBurnedRecord::class),
        HealthPermission.getWritePermission(HeartRateRecord::class),
        HealthPermission.getWritePermission(SleepSessionRecord::class),
        HealthPermission.getWritePermission(WeightRecord::class),
    )



    val permissionsSleep = setOf(
        HealthPermission.getWritePermission(SleepSessionRecord::class)
    )

    val permissionsWeight = setOf(
        HealthPermission.getWritePermission(WeightRecord::class)
    )

    /**
     * For example, getPermissions(3) returns the eight read permissions, while 4 (SETTING) or any
     * unknown value returns the full write set.
     */
    fun getPermissions(permission: Int): Set<String> {
        return when (permission) {
            EXERCISE_SESSION -> permissions
            SLEEP_SESSION -> permissionsSleep
            INPUT_READINGS -> permissionsWeight
            // permissionsReadPermission is declared below, but it is initialized when the object
            // is constructed, before any caller can reach this function.
            DIFFERENTIAL_CHANGES -> permissionsReadPermission
            else -> permissions
        }
    }

    private val changesDataTypes = setOf(
        ExerciseSessionRecord::class,
        StepsRecord::class,
        SpeedRecord::class,
        DistanceRecord::class,
        TotalCaloriesBurnedRecord::class,
        HeartRateRecord::class,
        SleepSessionRecord::class,
        WeightRecord::class
    )
    /**
     * Read permissions for the same eight record types that the write set covers.
     */
    val permissionsReadPermission = changesDataTypes.map {
            dataType ->
        HealthPermission.getReadPermission(dataType)
    }.toSet()

    /**
     * Compose-observable flags and list, all assigned inside tryWithPermissionsCheck and
     * readExerciseSessions.
     */
    val permissionsGranted = mutableStateOf(false)
    val backgroundReadAvailable = mutableStateOf(false)
    val backgroundReadGranted = mutableStateOf(false)
    val sessionsList: MutableState<List<ExerciseSession>> = mutableStateOf(listOf())

    /**
     * Only tryWithPermissionsCheck assigns this, so it changes only after an operation guarded by
     * that check finishes.
     */
    var uiState: UiState by mutableStateOf(UiState.Idle)
        private set

    /**
     * The contract is created once from the manager and reused for every permission request.
     */
    val permissionsLauncher = healthConnectManager.createPermissionsContract()

    /**
     * Read the Exercise Sessions for today.
     * Note this function is not wrapped in [tryWithPermissionsCheck] as it is called as part of that
     * function.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private suspend fun readExerciseSessions() {
        // Truncating to DAYS gives local midnight in the system zone, so the query covers the span
        // from the start of today to the current instant.
        val startOfDay = ZonedDateTime.now().truncatedTo(ChronoUnit.DAYS)
        val now = Instant.now()
        // The whole list is replaced on each read rather than merged, so deleted sessions drop out
        // after a refresh.
        sessionsList.value =
            healthConnectManager.readSessions(startOfDay.toInstant(), now).map { record ->
                val packageName = record.metadata.dataOrigin.packageName
                ExerciseSession(
                    startTime = toZonedDateTime(record.startTime, record.startZoneOffset),
                    endTime = toZonedDateTime(record.endTime, record.endZoneOffset),
                    id = record.metadata.id,
                    title = record.title,
                    sourceAppInfo = healthConnectCompatibleApps[packageName]
                )
            }
    }

        /**
         * Refreshes the permission state and runs [block] when permissions are granted,
         * turning failures into [UiState.Error].
         */
        @SuppressLint("LongLogTag")
        private suspend fun tryWithPermissionsCheck(block: suspend () -> Unit) {
            // This checks all eight write permissions, so the block is skipped unless every one of
            // them is granted, even for sleep or weight screens.
            permissionsGranted.value = healthConnectManager.hasAllPermissions(permissions)
            // background read feature
            backgroundReadAvailable.value = healthConnectManager.isFeatureAvailable(HealthConnectFeatures.FEATURE_READ_HEALTH_DATA_IN_BACKGROUND)
            Log.i("HealthConnectPermissionsActivity", " initialLoad value ${backgroundReadAvailable.value}")
            // The background-read result is only published; it does not decide whether the block
            // runs.
            backgroundReadGranted.value =
                healthConnectManager.hasAllPermissions(setOf("android.permission.health.READ_HEALTH_DATA_IN_BACKGROUND"))
            // Only these five exception types become Error; any other exception escapes the
            // coroutine. When permissions are missing, block is skipped and the state still ends
            // as Done.
            uiState = try {
                if (permissionsGranted.value) {
                    block()
                }
                UiState.Done
            } catch (remoteException: RemoteException) {
                UiState.Error(remoteException)
            } catch (securityException: SecurityException) {
                UiState.Error(securityException)
            } catch (ioException: IOException) {
                UiState.Error(ioException)
            } catch (illegalStateException: IllegalStateException) {
                UiState.Error(illegalStateException)
            } catch (illegalArgumentException: IllegalArgumentException) {
                UiState.Error(illegalArgumentException)
            }
            Log.i("HealthConnectPermissionsActivity", " initialLoad uiState ${uiState}")
        }

        /**
         * Used for the initial check when the app is opened, which will load the
         * exercise sessions, assuming the app has permission to do so.
         */
        @RequiresApi(Build.VERSION_CODES.O)
        @SuppressLint("LongLogTag")
        fun initialLoad() {
            // Launched in viewModelScope, so the load is cancelled if the ViewModel is cleared
            // before it completes.
            viewModelScope.launch {
                Log.i("HealthConnectPermissionsActivity", " initialLoad launch")
                tryWithPermissionsCheck {
                    readExerciseSessions()
                }
            }
        }

        /**
         * Deletes the Exercise Session based on the clicked UID, and refreshes the list.
         */
        @RequiresApi(Build.VERSION_CODES.O)
        fun deleteExerciseSession(uid: String) {
            viewModelScope.launch {
                tryWithPermissionsCheck {
                    // Delete and re-read share one block; if the delete throws one of the caught
                    // types, the re-read is skipped and uiState becomes Error.
                    healthConnectManager.deleteExerciseSession(uid)
                    readExerciseSessions()
                }
            }
        }

        /**
         * Inserts an exercise session.
         */
        @RequiresApi(Build.VERSION_CODES.O)
        @SuppressLint("SuspiciousIndentation")
        fun insertExerciseSession(runningTime: Long = 0,type: Int, step: Long,distance : Double, calories : Double,heartRate: ArrayList<Int>?,startTime: Long,endTime:Long) {
            viewModelScope.launch {
                tryWithPermissionsCheck {

                    val startOfDay = ZonedDateTime.now().truncatedTo(ChronoUnit.DAYS)
                    val now = ZonedDateTime.now().minusMinutes(1)                       //1分前
                    // Epoch milliseconds are converted in the device's default zone, so the stored
                    // offsets follow the device setting.
                    var startOfSession = ZonedDateTime.ofInstant(                       //スタート
                        Instant.ofEpochMilli(startTime),
                        ZoneId.systemDefault()
                    )
                    var endOfSession = ZonedDateTime.ofInstant(                         //ストップ
                        Instant.ofEpochMilli(endTime),
                        ZoneId.systemDefault()
                    )
                    Log.i("write","startOfSession: ${startOfSession.toInstant()}")
                    Log.i("write","endOfSession: ${endOfSession.toInstant()}")
                    // When the start is later than the end, the times are swapped and the end is
                    // then replaced by start plus runningTime minutes. For example, start 10:30,
                    // end 10:00 and runningTime 20 give a session from 10:00 to 10:20.
                    if (startOfSession.toInstant() > endOfSession.toInstant()) {
                        val tmp = startOfSession
                        startOfSession = endOfSession
                        endOfSession = tmp
                        endOfSession = startOfSession.plusMinutes(runningTime)
                    }

                    //セッション終了時間がセッション開始時間以前のときは何もしない
            if (startOfSession.toInstant() >= endOfSession.toInstant()) {
                return@tryWithPermissionsCheck
            }

                    // The ordered times are passed along with the raw totals, the heart-rate list
                    // and runningTime for the manager to build its records.
                    val insertRecordsResponse =
                        healthConnectManager.insertSession(
                            startOfSession,
                            endOfSession,
                            type,
                            step,
                            distance,
                            calories,
                            heartRate,
                            runningTime
                        )
                    AppLogger.log("HealthConnectModel : insertRecordsResponse = ${insertRecordsResponse}")
                }
            }
        }

        /**
         * Writes a [WeightRecord] to Health Connect.
         */
        @RequiresApi(Build.VERSION_CODES.O)
        fun writeWeightInput(inputValue: Double) {
            // This runs outside tryWithPermissionsCheck, so uiState is left unchanged and
            // exceptions from writeRecord are not turned into Error.
            viewModelScope.launch {
                // Dropping nanoseconds stores a whole-second time; the offset comes from the
                // current system zone.
                val time = ZonedDateTime.now().withNano(0)
                val weight = Mass.kilograms(inputValue)
                // The client record id is "Weight_" plus the current epoch milliseconds, so two
                // writes in the same millisecond share an id.
                val metadata = Metadata.autoRecorded(Device(Device.TYPE_WATCH), "Weight_" + System.currentTimeMillis())
                val weightRecord = WeightRecord(time.toInstant(), time.offset, weight, metadata)
                healthConnectManager.writeRecord(weightRecord)
            }
        }
    }
