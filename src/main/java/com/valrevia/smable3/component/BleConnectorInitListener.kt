/*
 * Turns GATT callbacks into state changes and handler notifications on one connector, which
 * defaults to BleConnector. When the link comes up, the connector is marked CONNECTED and stream
 * progress is reset. When it goes down, it is marked DISCONNECTED and the first pending sync key
 * and any active stream are reported as ended. Either way, the current stream is dropped. An MTU
 * change marks it READY and leads to OTA, bind or login.
 */
package com.valrevia.smable3.component

import android.bluetooth.BluetoothAdapter
import com.android.mltcode.paycertificationapi.BleGattListener
import com.android.mltcode.paycertificationapi.Logger2

/** Drives the connector it belongs to (BleConnector's own link, or a watch's MultiDeviceBleConnector). */
class BleConnectorInitListener(private val connector: BaseBleConnector = BleConnector): BleGattListener {

    override fun onConnectionStateChange(state: Boolean) {
        if (state) {
            val bluetoothDevice = connector.mBluetoothGatt?.device
                ?: BluetoothAdapter.getDefaultAdapter().getRemoteDevice(connector.mTargetAddress)
            Logger2.debug("BleConnector onDeviceConnected -> $bluetoothDevice")
            connector.mBleState = BleState.CONNECTED

            connector.notifyHandlers {
                it.onDeviceConnected(bluetoothDevice)
            }

            // 重置传输进度
            connector.mStreamProgressTotal = -1
            connector.mStreamProgressCompleted = -1
        } else {
            Logger2.debug("BleConnector onSessionStateChange -> false")
            connector.mBleState = BleState.DISCONNECTED

            connector.notifyHandlers {
                it.onSessionStateChange(false)
            }

            // 清除同步状态
            if (connector.mDataKeys.isNotEmpty()) {
                // Only the first queued key gets the disconnected sync state before the queue is
                // cleared and its timeout removed.
                connector.notifySyncState(BaseBleConnector.SYNC_STATE_DISCONNECTED, connector.mDataKeys[0])
                connector.mDataKeys.clear()
                connector.removeSyncTimeout()
            }
            if (connector.mBleStream != null) {
                val streamKey = connector.mBleStream!!.mBleKey
                connector.notifyHandlers {
                    // The active stream's key is reported with false and -1 before the stream is
                    // dropped below.
                    it.onStreamProgress(false, -1, 0, 0, streamKey)
                }
            }
            connector.checkStreamProgress()
        }

        // 停止任何传输行为
        connector.mBleStream = null
    }

    override fun onMtuChanged() {
        connector.mBleState = BleState.READY
        // In Nordic OTA mode the bind/login flow is skipped, and OTA is sent only when binding is
        // needed.
        if (connector.isNordicOtaMode) {
            if (connector.isNeedBind) {
                connector.sendOta()
            }
            return
        }

        val device = connector.bleCache.mDeviceInfo
        // Binding runs when nothing is cached or a refresh is requested; otherwise the cached id
        // is used to log in.
        if (device == null || connector.isRefreshDeviceInfo) {
            Logger2.info("BleConnector DeviceInfo is null or needs to be refreshed -> bind")
            if (connector.isNeedBind) {
                connector.bind()
            }
        } else {
            Logger2.info("BleConnector DeviceInfo not null -> login")
            // SIFLI devices also flag the device cache for refresh before login.
            if (device.mPlatform == "SIFLI") {
                connector.refreshDeviceCache = true
            }
            connector.login(device.mId)
        }
    }

    override fun onCharacteristicChanged(value: ByteArray) {
        connector.handleData(value)
    }

    override fun onCharacteristicWrite(characteristicUuid: String, value: ByteArray) {
        if (characteristicUuid == BaseBleConnector.CH_WRITE_UUID) {
            // Each confirmed write on the write characteristic counts as one completed unit, and
            // writes on other characteristics are ignored.
            connector.mStreamProgressCompleted++
            connector.checkStreamProgress()
        }
    }

    override fun onCharacteristicRead(characteristicUuid: String, value: ByteArray, text: String) {
        if (characteristicUuid == BleConnector.CH_MTK_OTA_META) {
            connector.bleCache.putMtkOtaMeta(text)
            connector.notifyHandlers {
                it.onReadMtkOtaMeta()
            }
        }
    }

}
