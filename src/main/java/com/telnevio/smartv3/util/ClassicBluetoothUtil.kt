/*
 * Singleton around the default BluetoothAdapter for classic Bluetooth: discovery, bonding, one
 * shared socket, and A2DP connection checks. Found devices and already-bonded devices are sent as
 * BleDevice values into a shared flow that callers collect through deviceFlow. Scan results only
 * arrive while the internal receiver is registered, so the expected order is startListening,
 * startScan, then stopScan and stopListening. Nothing in this object opens socket; isConnected and
 * disconnect only read it and close it. The two suspend functions turn a broadcast or a
 * profile-proxy callback into a single coroutine result.
 */
package com.telnevio.smartv3.util

import android.Manifest
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.bluetooth.BluetoothSocket
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.provider.Settings

import androidx.annotation.RequiresPermission

import com.android.mltcode.paycertificationapi.AppLogger
import com.brinomex.baseble.scanner.BleDevice
import com.blankj.utilcode.util.ActivityUtils

import java.util.UUID

import kotlin.coroutines.resume
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.suspendCancellableCoroutine

object ClassicBluetoothUtil {

    private val TAG = "ClassicScanner"

    private val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

    /**
     * There is no replay, so a collector that subscribes late misses earlier devices, and
     * emissions made while nobody collects are dropped. When the 60-slot buffer fills behind a
     * slow collector, tryEmit returns false and that device is lost, because its result is
     * ignored.
     */
    private val deviceChannel = MutableSharedFlow<BleDevice>(extraBufferCapacity = 60)
    val deviceFlow: SharedFlow<BleDevice> = deviceChannel.asSharedFlow()

    /**
     * The socket reports connected only when it is non-null, connected, and both streams can be
     * obtained. Any exception while touching the socket is reported as not connected.
     */
    fun isConnected(): Boolean {
        return try {
            (socket != null
                && socket!!.isConnected
                && socket!!.outputStream != null &&
                socket!!.inputStream != null)

        } catch (e: Exception) {
            false
        }
    }

    // 经典蓝牙连接
    var socket: BluetoothSocket? = null

    // 经典蓝牙扫描结果广播接收器
    private val myReceiver = object : BroadcastReceiver() {
        @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            if (intent == null || action == null) return
            when (action) {
                BluetoothDevice.ACTION_FOUND -> {
                    val device: BluetoothDevice? = intent.getParcelableExtra(
                        BluetoothDevice.EXTRA_DEVICE
                    )
                    val deviceName = device?.name
                    val deviceAddress = device?.address
                    val deviceType = device?.type ?: 0

                    // Devices with no name or address are skipped. A null device also ends here,
                    // because its name is null.
                    if (deviceName.isNullOrEmpty() || deviceAddress.isNullOrEmpty()) return

                    // LE-only devices are dropped, while classic, dual-mode and unknown types pass
                    // through. rssi is sent as 0 and scanRecord as null, because neither is read
                    // from the broadcast.
                    if (deviceType == BluetoothDevice.DEVICE_TYPE_LE) return

                    deviceChannel.tryEmit(
                        BleDevice(
                            device = device,
                            name = deviceName,
                            address = deviceAddress,
                            rssi = 0,
                            type = deviceType,
                            scanRecord = null,
                        )
                    )
                }

                // The end of discovery is only logged, and nothing is emitted into the flow, so
                // collectors cannot tell from the flow that a scan ended.
                BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> {
                    AppLogger.instance.log("$TAG Discovery Finished")
                }
            }
        }
    }

    @RequiresPermission(allOf = [Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT])
    fun startScan() {
        // Any running discovery is cancelled first so that a new one starts. Bonded devices are
        // emitted before discovery and skip the name and LE filters, so a device can appear both
        // as bonded and as found. Collectors need to deduplicate by address.
        stopScan()
        loadBondedDevices()
        bluetoothAdapter.startDiscovery()
        AppLogger.instance.log("$TAG StartScan")
    }

    @RequiresPermission(Manifest.permission.BLUETOOTH_SCAN)
    fun stopScan() {
        AppLogger.instance.log("$TAG StopScan")
        val adapter = bluetoothAdapter ?: return
        if (adapter.isDiscovering) {
            adapter.cancelDiscovery()
        }
    }


    // SPP 串口服务 UUID
    private val SPP_UUID: UUID = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb")

    // A2DP 音频接收端 UUID
    private val AUDIO_SINK_UUID: UUID = UUID.fromString("0000110b-0000-1000-8000-00805f9b34fb")


    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    fun loadBondedDevices() {
        (bluetoothAdapter.bondedDevices ?: return).forEach { device ->
            deviceChannel.tryEmit(
                BleDevice(
                    device = device,
                    name = device.name,
                    address = device.address,
                    rssi = 0,
                    type = device.type,
                    scanRecord = null,
                )
            )
        }
    }

    /**
     * 判断设备是否已经配对
     */
    fun isDeviceBonded(deviceAddress: String?): Boolean {
        // The addresses are compared as exact strings, so a different letter case does not match.
        // With no adapter, the result is false.
        if (deviceAddress == null) return false
        val adapter = bluetoothAdapter ?: return false
        return adapter.bondedDevices?.any { it?.address == deviceAddress } ?: false
    }


    /**
     * 配对设备
     * @return true: 配对请求已发送; false: 配对失败
     */
    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    fun pairDevice(device: BluetoothDevice?): Boolean {
        // createBond returning true only means bonding started. The outcome arrives later as an
        // ACTION_BOND_STATE_CHANGED broadcast. Exceptions such as a missing permission are logged
        // and returned as false.
        if (device == null) return false
        return try {
            device.createBond()
        } catch (e: Exception) {
            AppLogger.instance.log("$TAG pair Exception:${e.message}")
            false
        }
    }

    /**
     * 开始监听经典蓝牙扫描结果
     */
    fun startListening(context: Context) {
        registerReceiver(context)
    }

    /**
     * 停止监听经典蓝牙扫描结果
     */
    fun stopListening(context: Context) {
        unregisterReceiver(context)
    }

    private fun registerReceiver(context: Context) {
        val intentFilter = IntentFilter().apply {
            addAction(BluetoothDevice.ACTION_FOUND)
            addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
        }
        // Android throws IllegalArgumentException when a receiver is unregistered without being
        // registered, so each stopListening must follow a startListening.
        context.registerReceiver(myReceiver, intentFilter)
    }

    private fun unregisterReceiver(context: Context) {
        context.unregisterReceiver(myReceiver)
    }

    fun disconnectDevice(bleDevice: BleDevice?) {
        disconnect()
    }

    fun disconnect() {
        try {
            // The closed socket stays in the field. isConnected then returns false because the
            // socket is no longer connected.
            socket?.close()
            AppLogger.instance.log("关闭连接，重新请求")
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.instance.log("$TAG DisConnect Failed ${e.message}")
        }
    }

    // 挂起等待 A2DP 连接状态变为已连接
    suspend fun awaitA2dpConnected(context: Context): BluetoothDevice? =
        suspendCancellableCoroutine { cont ->
            val filter = IntentFilter(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
            // Resumes on the first STATE_CONNECTED for any device, not one in particular, and the
            // device it returns can be null. The receiver unregisters itself before resuming so
            // that it fires only once. Cancellation unregisters it, and without a caller timeout
            // the wait never ends.
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(ctx: Context?, intent: Intent?) {
                    if (intent == null) return
                    val newState = intent.getIntExtra(
                        BluetoothProfile.EXTRA_STATE,
                        -1
                    )
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        val dev = intent.getParcelableExtra<BluetoothDevice>(
                            BluetoothDevice.EXTRA_DEVICE
                        )
                        context.unregisterReceiver(this)
                        cont.resume(dev)
                    }
                }
            }
            context.registerReceiver(receiver, filter)
            cont.invokeOnCancellation { context.unregisterReceiver(receiver) }
        }

    suspend fun isA2dpDeviceConnected(context: Context, address: String): Boolean =
        suspendCancellableCoroutine { cont ->
            // 1. 获取默认蓝牙适配器
            val adapter = BluetoothAdapter.getDefaultAdapter()

            // 2. 获取 A2DP profile proxy
            val requested = adapter.getProfileProxy(
                context,
                object : BluetoothProfile.ServiceListener {
                    override fun onServiceConnected(profile: Int, proxy: BluetoothProfile) {
                        if (profile == BluetoothProfile.A2DP) {
                            // 3. 获取该 profile 下所有已连接设备
                            proxy.connectedDevices.isEmpty()
                            // The check uses an exact string match against the address argument.
                            // The proxy is closed before resuming, so it is not held after the
                            // answer.
                            val isConnected = proxy.connectedDevices.any { it.getAddress() == address }

                            adapter.closeProfileProxy(BluetoothProfile.A2DP, proxy)

                            // 4. 返回结果
                            cont.resume(isConnected)
                        }
                    }

                    override fun onServiceDisconnected(profile: Int) {
                    }
                },
                BluetoothProfile.A2DP
            )
            // getProfileProxy returns false when the request cannot be made, and the result then
            // becomes false at once instead of waiting for a callback.
            if (!requested) cont.resume(false)
        }


    /**
     * 打开系统经典蓝牙设置页
     */
    fun openBluetoothSettings() {
        // FLAG_ACTIVITY_NEW_TASK lets the settings screen start even when the launching context is
        // not an activity.
        Intent(Settings.ACTION_BLUETOOTH_SETTINGS).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }.also {
            ActivityUtils.startActivity(it)
        }
    }

}
