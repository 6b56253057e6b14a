/*
 * Runs Android's BLE scan and turns each result into a BleDevice for the base scanner's filter and
 * callback. scanLeDevice(true) checks the enabled and scanning flags and the adapter, sets
 * scanning before startScan, then schedules the stop. scanLeDevice(false) clears the flag first,
 * then stops the platform scan and reports the end. onResult drops any result that arrives while
 * the flag is clear.
 */
package com.android.mltcode.paycertificationapi

import android.annotation.SuppressLint
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.ParcelUuid
import com.brinomex.baseble.scanner.BleDevice
import com.brinomex.baseble.scanner.ScanMode
import java.util.UUID

/**
 * The BLE scanner ScanFilterFactory hands out: scans with the adapter's BluetoothLeScanner
 * (optionally for some service UUIDs), reports each device the filter lets through, and stops
 * after the stop delay.
 */
@SuppressLint("MissingPermission")
class ScanFilterImpl(serviceUuids: Array<UUID>?, scanMode: ScanMode) : AbsBleScanner(serviceUuids) {

    init {
        // The mode is stored at construction; scanLeDevice reads it each time it builds the scan
        // settings.
        this.scanMode = scanMode
    }

    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            onResult(result)
        }

        override fun onBatchScanResults(results: MutableList<ScanResult>) {
            results.forEach { onResult(it) }
        }

        override fun onScanFailed(errorCode: Int) {
            AppLogger.d("ScanFilterImpl onScanFailed -> $errorCode")
            // Going through scanLeDevice(false) clears the scanning flag, so a later start is not
            // refused, and tells the callback the scan ended.
            scanLeDevice(false)
        }
    }

    private fun onResult(result: ScanResult) {
        if (!scanning) return
        val device = result.device
        val record = result.scanRecord
        val bleDevice = BleDevice(
            device = device,
            name = record?.deviceName ?: device.name,
            address = device.address,
            rssi = result.rssi,
            type = device.type,
            scanRecord = record?.bytes,
        )
        // A null filter lets every device through, since null != false; only a filter that returns
        // false drops the device.
        if (filter?.matches(bleDevice) != false) callback?.onDeviceFound(bleDevice)
    }

    override fun scanLeDevice(enable: Boolean) {
        val scanner = adapter?.bluetoothLeScanner
        if (enable) {
            if (!enabled || scanning || adapter?.isEnabled != true || scanner == null) return
            // With no service UUIDs the filter list is null and the scan is not narrowed to any
            // service.
            val filters = serviceUuids?.map { ScanFilter.Builder().setServiceUuid(ParcelUuid(it)).build() }
            val settings = ScanSettings.Builder().setScanMode(
                when (scanMode) {
                    ScanMode.LOW_POWER -> ScanSettings.SCAN_MODE_LOW_POWER
                    ScanMode.BALANCED -> ScanSettings.SCAN_MODE_BALANCED
                    ScanMode.LOW_LATENCY -> ScanSettings.SCAN_MODE_LOW_LATENCY
                }
            ).build()
            scanning = true
            scanner.startScan(filters, settings, scanCallback)
            callback?.onScanStateChanged(true)
            scheduleStop()
        } else {
            cancelStopDelay()
            if (!scanning) return
            scanning = false
            try {
                // With the adapter off the platform scan is not stopped, yet the flag and the
                // callbacks are still reset below.
                if (adapter?.isEnabled == true) scanner?.stopScan(scanCallback)
            } catch (e: IllegalStateException) {
                AppLogger.d("ScanFilterImpl stopScan -> $e")
            }
            callback?.onScanStateChanged(false)
            callback?.onScanFinished()
        }
    }
}
