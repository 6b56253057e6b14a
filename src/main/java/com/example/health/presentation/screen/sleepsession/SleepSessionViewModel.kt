/*
 * Converts a night, given as epoch-millisecond bounds and a stage list, into Health Connect's
 * sleep types and writes it through HealthConnectManager on viewModelScope. Each write checks the
 * sleep write permission first and leaves its outcome in uiState.
 */
package com.example.health.presentation.screen.sleepsession

import android.os.RemoteException
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.SleepSessionRecord
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.mltcode.paycertificationapi.SleepStage
import com.example.health.data.HealthConnectManager
import kotlinx.coroutines.launch
import java.io.IOException
import java.time.Instant
import java.util.UUID

/**
 * Writes the watch's nights (a session and its stages) to Health Connect.
 */
class SleepSessionViewModel(private val healthConnectManager: HealthConnectManager) : ViewModel() {

    val permissions = setOf(
        HealthPermission.getWritePermission(SleepSessionRecord::class),
    )

    /** How the last write ended. */
    var uiState: UiState = UiState.Uninitialized
        private set

    /**
     * One night from [startTime] to [endTime] (epoch ms); the stage codes of [SleepStage] are Health
     * Connect's.
     */
    fun generateSleepData(startTime: Long, endTime: Long, stages: List<SleepStage.SleepSessionRecordData>) {
        viewModelScope.launch {
            tryWithPermissionsCheck {
                // Each stage is copied field for field into a SleepSessionRecord.Stage, in the
                // order given.
                healthConnectManager.insertSleepSession(
                    Instant.ofEpochMilli(startTime),
                    Instant.ofEpochMilli(endTime),
                    stages.map { SleepSessionRecord.Stage(it.startTime, it.endTime, it.stage) },
                )
            }
        }
    }

    private suspend fun tryWithPermissionsCheck(block: suspend () -> Unit) {
        // A missing permission throws SecurityException here, which the catch below turns into
        // Error, so the state reads Done only after a write. Exceptions of any other type are not
        // caught and leave uiState as it was.
        uiState = try {
            if (healthConnectManager.hasAllPermissions(permissions)) {
                block()
            } else {
                throw SecurityException("Sleep write permission not granted")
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
        }
    }

    sealed class UiState {
        object Uninitialized : UiState()
        object Done : UiState()
        /**
         * Each Error gets a fresh uuid, so two failures with the same exception still compare
         * unequal.
         */
        data class Error(val exception: Throwable, val uuid: UUID = UUID.randomUUID()) : UiState()
    }
}
