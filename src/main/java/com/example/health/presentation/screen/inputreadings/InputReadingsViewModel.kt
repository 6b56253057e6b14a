/*
 * Turns a typed weight into a WeightRecord stamped with the current time and writes it through
 * HealthConnectManager on viewModelScope. Each write checks the write permission first, then
 * leaves its outcome in uiState as Done or Error.
 */
package com.example.health.presentation.screen.inputreadings

import android.os.RemoteException
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.WeightRecord
import androidx.health.connect.client.records.metadata.Device
import androidx.health.connect.client.records.metadata.Metadata
import androidx.health.connect.client.units.Mass
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.health.data.HealthConnectManager
import kotlinx.coroutines.launch
import java.io.IOException
import java.time.ZonedDateTime
import java.util.UUID

/**
 * Writes the user's weight readings (kg) to Health Connect.
 */
class InputReadingsViewModel(private val healthConnectManager: HealthConnectManager) : ViewModel() {

    val permissions = setOf(
        HealthPermission.getWritePermission(WeightRecord::class),
    )

    /** How the last write ended. */
    var uiState: UiState = UiState.Uninitialized
        private set

    /** A weight taken now; without the write permission nothing is written. */
    fun inputReadings(inputValue: Float) {
        viewModelScope.launch {
            tryWithPermissionsCheck {
                // Nanoseconds are cut, so the reading is stored to the whole second; e.g.
                // 10:15:30.742 becomes 10:15:30.
                val time = ZonedDateTime.now().withNano(0)
                // No client record id is set, so each call adds a new record rather than replacing
                // one.
                val weightRecord = WeightRecord(
                    time = time.toInstant(),
                    zoneOffset = time.offset,
                    weight = Mass.kilograms(inputValue.toDouble()),
                    metadata = Metadata.autoRecorded(Device(type = Device.TYPE_WATCH)),
                )
                healthConnectManager.writeRecord(weightRecord)
            }
        }
    }

    private suspend fun tryWithPermissionsCheck(block: suspend () -> Unit) {
        // A missing permission skips the block but still ends in Done. Only these four exception
        // types become Error; any other one goes uncaught out of the coroutine, and uiState keeps
        // its old value.
        uiState = try {
            if (healthConnectManager.hasAllPermissions(permissions)) {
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
        }
    }

    sealed class UiState {
        object Uninitialized : UiState()
        object Done : UiState()
        /**
         * The random uuid makes two errors with the same exception unequal, so each failure is a
         * new state.
         */
        data class Error(val exception: Throwable, val uuid: UUID = UUID.randomUUID()) : UiState()
    }
}
