/*
 * Converts vital-sign samples for blood oxygen, blood pressure and heart rate into Health Connect
 * records and writes them through HealthConnectManager. Each public input method launches a
 * coroutine in viewModelScope and hands its write-permission set and an insertion block to
 * tryWithPermissionsCheck. That method refreshes permissionsGranted, runs the block only when
 * every permission is held, and maps the outcome onto uiState. uiState starts as Loading, becomes
 * Idle after any run that does not throw, and becomes Error for the caught exception types.
 */
package com.example.health.presentation.screen.vitalsigns

import android.os.Build
import android.os.RemoteException
import androidx.annotation.RequiresApi
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.BloodPressureRecord
import androidx.health.connect.client.records.HeartRateRecord
import androidx.health.connect.client.records.OxygenSaturationRecord
import androidx.health.connect.client.records.metadata.Device
import androidx.health.connect.client.records.metadata.Metadata
import androidx.health.connect.client.units.Percentage
import androidx.health.connect.client.units.Pressure
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.BloodPressureSample
import com.android.mltcode.paycertificationapi.HeartRateSample
import com.android.mltcode.paycertificationapi.OxygenSample
import com.example.health.data.HealthConnectManager
import kotlinx.coroutines.launch
import java.io.IOException
import java.time.Instant
import java.time.ZoneId
import java.util.UUID

class VitalSignsViewModel(
    private val healthConnectManager: HealthConnectManager
) : ViewModel() {

    /**
     * Write permission for heart rate only; tryWithPermissionsCheck checks it before inserting.
     */
    @RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    val permissionsHeartRate = setOf(
        HealthPermission.getWritePermission(HeartRateRecord::class)
    )

    @RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    val permissionsPressure = setOf(
        HealthPermission.getWritePermission(BloodPressureRecord::class)
    )

    @RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    val permissionsOxygen = setOf(
        HealthPermission.getWritePermission(OxygenSaturationRecord::class)
    )

    /**
     * Compose state holding the latest hasAllPermissions result, refreshed at the start of every
     * input call; only this class can reassign it.
     */
    var permissionsGranted = mutableStateOf(false)
        private set

    /**
     * Each Error gets a random uuid, so two errors carrying the same exception are still unequal
     * and count as a state change.
     */
    var uiState: UiState by mutableStateOf(UiState.Loading)
        private set

    val permissionsLauncher = healthConnectManager.createPermissionsContract()

    @RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    private suspend fun tryWithPermissionsCheck(
        permission: Set<String>,
        block: suspend () -> Unit
    ) {
        // This check sits outside the try, so an exception thrown by hasAllPermissions is not
        // turned into UiState.Error.
        permissionsGranted.value =
            healthConnectManager.hasAllPermissions(permission)

        try {
            if (permissionsGranted.value) {
                block()
            }
            // Idle is also set when permission is missing and the block is skipped, so the UI must
            // read permissionsGranted to tell those cases apart.
            uiState = UiState.Idle
        } catch (remoteException: RemoteException) {
            uiState = UiState.Error(remoteException)
        } catch (securityException: SecurityException) {
            uiState = UiState.Error(securityException)
        } catch (ioException: IOException) {
            uiState = UiState.Error(ioException)
        } catch (illegalStateException: IllegalStateException) {
            uiState = UiState.Error(illegalStateException)
        } catch (illegalArgumentException: IllegalArgumentException) {
            uiState = UiState.Error(illegalArgumentException)
        }
    }

    @RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    fun inputBloodOxyReadings(inputValue: List<OxygenSample>) {
        viewModelScope.launch {
            tryWithPermissionsCheck(permissionsOxygen) {
                // The range is inclusive, so 0 and 100 are kept and 101 is dropped; if every
                // sample is dropped, nothing is inserted.
                val samples = inputValue.filter { it.value in 0..100 }
                if (samples.isNotEmpty()) {
                    val oxygenList = samples.map {
                        val instant = Instant.ofEpochMilli(it.timeMillis)
                        OxygenSaturationRecord(
                            time = instant,
                            zoneOffset = instant.atZone(ZoneId.systemDefault()).offset,
                            percentage = Percentage(it.value.toDouble()),
                            metadata = Metadata.autoRecorded(
                                Device(type = Device.TYPE_WATCH),
                                clientRecordId = "oxygen_" + instant,
                            )
                        )
                    }

                    healthConnectManager.insertBloodOxygen(oxygenList)
                } else {
                    AppLogger.log("VitalSignsViewModel GoogleTransfer BloodOxygenData inputReadings samples is empty")
                }
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    fun inputBloodPressureReadings(inputValue: List<BloodPressureSample>) {
        viewModelScope.launch {
            tryWithPermissionsCheck(permissionsPressure) {
                val samples =
                    inputValue.filter { it.systolic in 20..200 && it.diastolic in 10..180 }
                if (samples.isNullOrEmpty()) {
                    AppLogger.log("VitalSignsViewModel input GoogleTransfer BloodPressureData inputReadings null")
                    // This returns from the block only, so tryWithPermissionsCheck still sets
                    // uiState to Idle.
                    return@tryWithPermissionsCheck
                }

                val list = samples.map {
                    val instant = Instant.ofEpochMilli(it.timeMillis)
                    BloodPressureRecord(
                        time = instant,
                        zoneOffset = instant.atZone(ZoneId.systemDefault()).offset,
                        systolic = Pressure.millimetersOfMercury(it.systolic.toDouble()),
                        diastolic = Pressure.millimetersOfMercury(it.diastolic.toDouble()),
                        metadata = Metadata.autoRecorded(
                            device = Device(type = Device.TYPE_WATCH),
                            clientRecordId = "BloodPressure_" + it.timeMillis
                        ),
                    )
                }
                healthConnectManager.insertBloodPressure(list)
                AppLogger.log("VitalSignsViewModel input BloodPressure: ${list.size} record")
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    fun inputHeartRateReadings(inputValue: List<HeartRateSample>) {
        viewModelScope.launch {
            tryWithPermissionsCheck(permissionsHeartRate) {
                // Heart-rate samples have no range filter; every input element becomes a sample.
                val samples = inputValue.map {
                    val instant = Instant.ofEpochMilli(it.timeMillis)
                    HeartRateRecord.Sample(
                        time = instant,
                        beatsPerMinute = it.bpm.toLong()
                    )
                }
                if (samples.isNotEmpty()) {
                    // The record interval comes from the first and last input elements, so input
                    // order decides it. Any IllegalArgumentException from building the record is
                    // caught and becomes Error.
                    val start = Instant.ofEpochMilli(inputValue.first().timeMillis)
                    val end = Instant.ofEpochMilli(inputValue.last().timeMillis)

                    // Start and end offsets are computed separately, so a span crossing a
                    // daylight-saving change gets different offsets.
                    val startOffset = start.atZone(ZoneId.systemDefault()).offset
                    val endOffset = end.atZone(ZoneId.systemDefault()).offset

                    val heartRate = HeartRateRecord(
                        startTime = start,
                        startZoneOffset = startOffset,
                        endTime = end,
                        endZoneOffset = endOffset,
                        samples = samples,
                        metadata = Metadata.autoRecorded(
                            device = Device(type = Device.TYPE_WATCH),
                            clientRecordId = "heart_rate_" + start.toEpochMilli() + "_" + end.toEpochMilli()
                        )
                    )
                    // The whole batch is written as one interval record, whereas oxygen and blood
                    // pressure write one record per sample.
                    healthConnectManager.insertHeartRate(heartRate)

                } else {
                    AppLogger.log("VitalSignsViewModel GoogleTransfer HeartRateData inputReadings samples is empty")
                }
            }
        }
    }

    /**
     * Screen states: Loading before the first result, Idle after a run that does not throw, and
     * Error holding the caught exception.
     */
    sealed class UiState {
        object Idle : UiState()
        object Loading : UiState()

        data class Error(
            val exception: Throwable,
            val uuid: UUID = UUID.randomUUID()
        ) : UiState()
    }
}
