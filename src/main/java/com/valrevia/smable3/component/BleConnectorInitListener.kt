package com.valrevia.smable3.component

import android.bluetooth.BluetoothAdapter
import com.android.mltcode.paycertificationapi.BleGattListener
import com.android.mltcode.paycertificationapi.Logger2

class BleConnectorInitListener: BleGattListener {

    override fun onConnectionStateChange(state: Boolean) {
        if (state) {
            // Without a GATT device, the adapter's device for mTargetAddress is used.
            val bluetoothDevice = BleConnector.mBluetoothGatt?.device
                ?: BluetoothAdapter.getDefaultAdapter().getRemoteDevice(BleConnector.mTargetAddress)
            Logger2.debug("BleConnector onDeviceConnected -> $bluetoothDevice")
            BleConnector.mBleState = 0

            BleConnector.notifyHandlers {
                it.onDeviceConnected(bluetoothDevice)
            }

            // 重置传输进度
            BleConnector.mStreamProgressTotal = -1
            BleConnector.mStreamProgressCompleted = -1
        } else {
            Logger2.debug("BleConnector onSessionStateChange -> false")
            BleConnector.mBleState = -1

            BleConnector.notifyHandlers {
                it.onSessionStateChange(false)
            }

            // 清除同步状态
            if (BleConnector.mDataKeys.isNotEmpty()) {
                // Only the first pending key gets the -2 sync state. Then every key is dropped and
                // the sync timeout is removed, so no stale timeout fires after the link drops.
                BleConnector.notifySyncState(-2, BleConnector.mDataKeys[0])
                BleConnector.mDataKeys.clear()
                BleConnector.removeSyncTimeout()
            }
            if (BleConnector.mBleStream != null) {
                val streamKey = BleConnector.mBleStream!!.mBleKey
                BleConnector.notifyHandlers {
                    it.onStreamProgress(false, -1, 0, 0, streamKey)
                }
            }
            BleConnector.checkStreamProgress()
        }

        // 停止任何传输行为
        BleConnector.mBleStream = null
    }

    override fun onMtuChanged() {
        BleConnector.mBleState = 1
        // In Nordic OTA mode this returns early, so neither bind nor login runs after the MTU
        // change.
        if (BleConnector.isNordicOtaMode) {
            if (BleConnector.isNeedBind) {
                BleConnector.sendOta()
            }
            return
        }

        val device = BleCache.mDeviceInfo
        // A missing cached device info or a refresh request leads to bind instead of login. Bind
        // is skipped when isNeedBind is false.
        if (device == null || BleConnector.isRefreshDeviceInfo) {
            Logger2.info("BleConnector DeviceInfo is null or needs to be refreshed -> bind")
            if (BleConnector.isNeedBind) {
                BleConnector.bind()
            }
        } else {
            Logger2.info("BleConnector DeviceInfo not null -> login")
            if (device.mPlatform == "SIFLI") {
                BleConnector.refreshDeviceCache = true
            }
            BleConnector.login(device.mId)
        }
    }

    override fun onCharacteristicChanged(value: ByteArray) {
        BleConnector.handleData(value)
    }

    override fun onCharacteristicWrite(characteristicUuid: String, value: ByteArray) {
        if (characteristicUuid == "c6a22924-f821-18bf-9704-0266f20e80fd") {
            // Only writes on this characteristic count toward completed stream progress.
            BleConnector.mStreamProgressCompleted++
            BleConnector.checkStreamProgress()
        }
    }

    override fun onCharacteristicRead(characteristicUuid: String, value: ByteArray, text: String) {
        if (characteristicUuid == "c6a22916-f821-18bf-9704-0266f20e80fd") {
            BleCache.putMtkOtaMeta(text)
            BleConnector.notifyHandlers {
                it.onReadMtkOtaMeta()
            }
        }
    }

}
