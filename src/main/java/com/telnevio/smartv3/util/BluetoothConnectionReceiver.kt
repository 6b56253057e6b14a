/*
 * Turns system Bluetooth broadcasts into log lines and, for bonding and link changes, into online
 * or offline events. onReceive branches on the intent action: a finished bond and an ACL connect
 * go through markDeviceOnline, while a removed bond and an ACL disconnect go through
 * markDeviceOffline. Each of those posts a THIRD_PARTY_DEVICE_STATE_CHANGE event to EventTracker
 * with an A2DPInfo holding the device address and an online flag. A2DP connection and
 * playing-state broadcasts are only logged. The receiver keeps no state, so each broadcast is
 * handled on its own.
 */
package com.telnevio.smartv3.util

import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.annotation.Keep

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.EventTracker

class BluetoothConnectionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {

        // A null intent or action does nothing, and any action not matched below falls through the
        // when with no effect.
        intent?.action?.let {
            when (it) {
                BluetoothDevice.ACTION_BOND_STATE_CHANGED -> {
                    // A missing bond-state extra defaults to BluetoothDevice.ERROR, which matches
                    // no branch, so the broadcast is dropped. BOND_BONDING only logs.
                    when (intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR)) {
                        BluetoothDevice.BOND_BONDING -> {
                            val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                            AppLogger.instance.log("Paring: ${device?.name}")
                        }
                        // A device that both finishes bonding and opens an ACL link goes through
                        // markDeviceOnline twice, so listeners can get the same online event more
                        // than once.
                        BluetoothDevice.BOND_BONDED -> {
                            val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                            markDeviceOnline(device)
                            AppLogger.instance.log("Pair Success: ${device?.name}")
                        }
                        BluetoothDevice.BOND_NONE -> {
                            val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                            markDeviceOffline(device)
                            AppLogger.instance.log("Pair Canceled: ${device?.name}")
                        }
                    }
                }

                BluetoothDevice.ACTION_ACL_CONNECTED -> {
                    val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                    markDeviceOnline(device)
                    AppLogger.instance.log("BleDevice Connected: ${device?.name} ${device?.address}")
                }

                BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                    val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                    markDeviceOffline(device)
                    AppLogger.instance.log("BleDevice DisConnected: ${device?.name} ${device?.address}")
                }

                BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED -> {
                    val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                    // The default of -1 matches no state. The intermediate CONNECTING and
                    // DISCONNECTING states are ignored, as is every A2DP state other than
                    // connected and disconnected.
                    when (intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1)) {
                        BluetoothProfile.STATE_CONNECTED -> {
                            AppLogger.instance.log("A2DP Connect: ${device?.name}")
                        }

                        BluetoothProfile.STATE_DISCONNECTED -> {
                            AppLogger.instance.log("A2DP Disconnect: ${device?.name}")
                        }
                    }
                }

                BluetoothA2dp.ACTION_PLAYING_STATE_CHANGED -> {
                    val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                    when (intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1)) {
                        BluetoothA2dp.STATE_PLAYING -> {
                            AppLogger.instance.log("A2dp Playing : ${device?.name}")
                        }

                        BluetoothA2dp.STATE_NOT_PLAYING -> {
                            AppLogger.instance.log("A2dp Not Playing: ${device?.name}")
                        }
                    }
                }
            }
        }
    }


    /**
     * A broadcast without EXTRA_DEVICE reaches here as null and posts no event, although the
     * caller still writes its own log line.
     */
    fun markDeviceOffline(device: BluetoothDevice?) {
        if (device == null) return
        AppLogger.instance.log("checkCurrentDeviceOffline ${device.name} ${device.address}")
        EventTracker.post("THIRD_PARTY_DEVICE_STATE_CHANGE", A2DPInfo(device.address, false))
    }

    fun markDeviceOnline(device: BluetoothDevice?) {
        if (device == null) return
        AppLogger.instance.log("checkCurrentDeviceOnLine ${device.name} ${device.address}")
        EventTracker.post("THIRD_PARTY_DEVICE_STATE_CHANGE", A2DPInfo(device.address, true))
    }


    @Keep
    data class A2DPInfo(val address: String, val online: Boolean)

}
