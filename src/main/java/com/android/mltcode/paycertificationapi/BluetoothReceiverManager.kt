/*
 * Registers one shared Bluetooth connection receiver for ACL, bond and A2DP broadcasts, and
 * unregisters it later. Both operations lock on the object, so the receiver reference and the flag
 * change together. register must run before unregister does anything, and the same receiver
 * instance is passed back to unregisterReceiver.
 */
package com.android.mltcode.paycertificationapi

import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.IntentFilter
import com.telnevio.smartv3.util.BluetoothConnectionReceiver
import com.valrevia.smable3.component.BleCache

/**
 * Bluetooth receiver lifecycle manager.
 * Controls registration and unregistration of classic Bluetooth system callback receivers.
 */
object BluetoothReceiverManager {

    // Keep receiver reference for unregistration.
    private var receiver: BluetoothConnectionReceiver? = null

    // Track current registration state.
    private var isRegistered = false

    /**
     * Register Bluetooth system connection receivers.
     */
    fun register(context: Context) {
        // Logged before taking the lock, so it runs on every call, including calls that register
        // nothing.
        AppLogger.info("BluetoothManager:${BleCache.mDeviceInfo}")
        synchronized(this) {
            // Calling again while registered does nothing, so the receiver is never registered
            // twice.
            if (!isRegistered) {
                // Initialize receiver to monitor Bluetooth connection state changes.
                val receiverInstance = BluetoothConnectionReceiver()
                val intentFilter = IntentFilter().apply {
                    addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
                    addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
                    addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                    addAction(BluetoothA2dp.ACTION_PLAYING_STATE_CHANGED)
                    addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
                }
                // Register receiver with provided context.
                try {
                    context.registerReceiver(receiverInstance, intentFilter)
                    // State is stored only after registerReceiver returns. On failure the manager
                    // stays unregistered and the exception is rethrown to the caller.
                    receiver = receiverInstance
                    isRegistered = true
                    AppLogger.info("BluetoothManager A2DP Register Success")
                } catch (e: Exception) {
                    AppLogger.error("BluetoothManager A2DP Register Failed: ${e.message}")
                    throw e
                }
            }
        }
    }

    /**
     * Unregister receiver.
     */
    fun unregister(context: Context) {
        synchronized(this) {
            val currentReceiver = receiver
            // Requires both the flag and a stored receiver. Otherwise it only logs, so a second
            // unregister call is harmless.
            if (isRegistered && currentReceiver != null) {
                try {
                    context.unregisterReceiver(currentReceiver)
                    receiver = null
                    isRegistered = false
                    AppLogger.info("BluetoothManager UnRegister Success")
                } catch (e: Exception) {
                    // The failure is swallowed and the state is left registered, so a later
                    // unregister call tries again.
                    AppLogger.error("BluetoothManager UnRegister Failed: ${e.message}")
                }
            } else {
                AppLogger.info("BluetoothManager is Not Registered")
            }
        }
    }

    /**
     * Read without the lock, so a caller may see a value that another thread is about to change.
     */
    fun isRegistered(): Boolean {
        return isRegistered
    }
}
