/*
 * Singleton that keeps BLE peripherals keyed by address and drives a repeating cycle to connect
 * every active peripheral whose state is not 4. Each change to the registry or to a peripheral's
 * status goes through updateScanState, which either stops the cycle or starts connectRunnable on
 * the main looper. The runnable alternates between a 16-second direct connect phase and a filtered
 * scan phase whose length grows with scanRound, and scanState records which phase runs next. The
 * scanner's ScanListener connects peripherals as they are found, and a Bluetooth state receiver
 * closes connections when the adapter turns off. init must run before any connect call, since
 * connect uses mContext.
 */
package com.brinomex.baseble.abh

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.android.mltcode.paycertificationapi.AbsBleScanner
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.BleConnection
import com.android.mltcode.paycertificationapi.BleScanListener
import com.android.mltcode.paycertificationapi.DeviceAddressFilter
import com.android.mltcode.paycertificationapi.ScanFilterFactory
import com.android.mltcode.paycertificationapi.WriteMessage
import com.brinomex.baseble.connector.AbsBleConnector
import com.brinomex.baseble.scanner.BleDevice
import java.util.concurrent.ConcurrentHashMap

@SuppressLint("StaticFieldLeak")
object AbhBleCentral {

    private val logTag = javaClass.simpleName

    private lateinit var mContext: Context

    private val bluetoothAdapter: BluetoothAdapter = BluetoothAdapter.getDefaultAdapter() // 蓝牙适配器

    /**
     * This counts runnable runs, and both phases advance it; the scan window is scanRound *
     * scanMultiplier seconds.
     */
    private var scanRound = 0

    private var scanState = 0 // 当前的扫描状态，0是停止扫描，1是后台扫描，2是离线连接

    private val mainHandler = Handler(Looper.getMainLooper())

    var scanMultiplier = 5

    /**
     * Once the window would exceed this, scanRound goes back to 1. With 5 and 30, rounds 1 to 6
     * give 5 to 30 seconds, and round 7 gives 35, which restarts at 5.
     */
    var maxScanSeconds = 30

    var maxConnectBatch = 12

    private val peripheralManager by lazy { DeviceAddressFilter() }

    /**
     * Built on first use and disabled at first; only addresses held by peripheralManager pass its
     * filter.
     */
    private val scanner: AbsBleScanner by lazy {
        ScanFilterFactory.createFilter()
            .withFilter(peripheralManager)
            .withEnabled(false)
            .withCallback(ScanListener())
    }

    private val mReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (TextUtils.equals(intent.action, BluetoothAdapter.ACTION_STATE_CHANGED)) {
                    val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)
                    AppLogger.debug(
                        "$logTag " +
                                "BluetoothAdapter.ACTION_STATE_CHANGED -> " +
                                "${AbsBleConnector.stateToString(state)}"
                    )
                    when (state) {
                        BluetoothAdapter.STATE_ON -> {
                            updateScanState()
                        }
                        // With the adapter off, startScan returns early, and a runnable that is
                        // already pending sets scanState to 0 on its next run.
                        BluetoothAdapter.STATE_OFF -> {
                            peripherals.values.filter { it.isActive() }.forEach {
                                it.closeConnection()
                                it.updateState(0)
                            }
                            updateScanState()
                        }
                    }
                }
            }
        }
    }

    private val peripherals by lazy { ConcurrentHashMap<String, BleConnection>() }

    /**
     * An entry with the same address is released and replaced first, so each address has at most
     * one connection.
     */
    fun addPeripheral(peripheral: BleConnection) {
        removePeripheral(peripheral.address)
        peripherals[peripheral.address] = peripheral.also {
            it.activate()
        }
        scanRound = 0
        peripheralManager.addAddress(peripheral.address)
        updateScanState()
    }

    fun startPeripheralQueue(address: String) {
        peripherals[address]?.startQueue()
    }

    fun getPeripheralCollection(): Collection<BleConnection> {
        return peripherals.values
    }

    @Synchronized
    private fun stopScan() {
        // Calling this twice does nothing more; it also cancels the pending runnable so no further
        // phase runs.
        if (scanState == 0) return
        scanState = 0
        mainHandler.removeCallbacks(connectRunnable)
        scanner.scanLeDevice(false)
    }

    fun onPeripheralStatusChanged(peripheral: BleConnection) {
        // State 4 is the value that every filter here treats as connected, and 0 is what the
        // adapter-off path sets.
        if (peripheral.state == 4 || peripheral.state == 0) {
            mainHandler.post {
                updateScanState()
            }
        }
    }

    fun canConnect(): Boolean {
        val canConnect = bluetoothAdapter.isEnabled
        AppLogger.info("$logTag canConnect -> $canConnect, BluetoothAdapter isEnabled: ${bluetoothAdapter.isEnabled}")
        return canConnect
    }

    @Synchronized
    private fun startScan(peripheralsNotConnected: List<BleConnection>) {
        if (!canConnect()) return
        // The cycle is not started twice. Because scanState becomes 1, the first run takes the
        // direct connect branch.
        if (scanState != 0) return
        peripheralsNotConnected.forEach {
            it.updateState(1)
        }
        scanState = 1
        scanRound = 0
        mainHandler.post(connectRunnable)
    }

    // Alternates between scanning for the peripherals and connecting to them directly.
    private val connectRunnable = object : Runnable {
        override fun run() {
            // The lock is qualified because a bare this would be the runnable. It is the same lock
            // the @Synchronized methods use.
            synchronized(this@AbhBleCentral) {
                val peripheralsNotConnected =
                    peripherals.values.filter { it.isActive() && it.state != 4 }
                // Earlier attempts are closed so that each phase begins from no open connection.
                peripheralsNotConnected.forEach { peripheral ->
                    peripheral.closeConnection()
                }
                if (canConnect()) {
                    scanRound++
                    if (scanRound < 1) scanRound = 1
                    // Sequence with the defaults: run 1 (round 1) connects directly, and run 2
                    // (round 2) scans for 10 seconds.
                    var scanSeconds = scanRound * scanMultiplier
                    if (scanSeconds > maxScanSeconds) {
                        scanRound = 1
                        scanSeconds = scanRound * scanMultiplier
                    }
                    if (scanState == 2) {
                        // At 10 seconds this gives 7. At 30 seconds it gives 22, which is capped
                        // to 12.
                        var connectBatch = scanSeconds * 3 / 4
                        if (connectBatch > maxConnectBatch) {
                            connectBatch = maxConnectBatch
                        }
                        AppLogger.info(
                            "$logTag connect scan " +
                                    "$maxConnectBatch " +
                                    "$maxScanSeconds " +
                                    "$scanRound " +
                                    "$scanSeconds " +
                                    "$connectBatch"
                        )
                        scanner.withStopDelay(connectBatch)
                        scanner.scanLeDevice(true)
                        // The next run comes after the full scan window, so it is always the
                        // direct connect phase, since scanState becomes 1.
                        mainHandler.postDelayed(this, (scanSeconds * 1000).toLong())
                        scanState = 1
                    } else {
                        AppLogger.info("$logTag connect directly $scanRound ")
                        peripheralsNotConnected.forEach {
                            it.connect(mContext, bluetoothAdapter.getRemoteDevice(it.address))
                        }
                        // Direct connect phases always last 16 seconds, whatever the round, and
                        // then a scan phase follows.
                        mainHandler.postDelayed(this, 16000L)
                        scanState = 2
                    }
                } else {
                    // No reschedule happens here, so the cycle ends until the adapter turns on or
                    // a peripheral changes.
                    scanState = 0
                }
            }
        }
    }

    @Synchronized
    internal fun updateScanState() {
        val peripheralsNotConnected =
            peripherals.values.filter { it.isActive() && it.state != 4 }

        if (peripheralsNotConnected.isEmpty()) {
            stopScan()
        } else {
            startScan(peripheralsNotConnected)
        }
    }

    fun getPeripheral(address: String): BleConnection? {
        return peripherals[address]
    }

    /**
     * Unregistering the address also stops the scanner from matching it. The cycle then stops if
     * nothing is left to connect.
     */
    fun removePeripheral(address: String) {
        peripherals.remove(address)?.release()
        peripheralManager.removeAddress(address)
        updateScanState()
    }

    @SuppressLint("WrongConstant")
    fun init(context: Context) {
        mContext = context.applicationContext
        ContextCompat.registerReceiver(
            mContext,
            mReceiver,
            IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED),
            2 // RECEIVER_EXPORTED
        )
    }

    fun setPeripheralAutoReconnect(address: String, activate: Boolean) {
        // The flag is passed through unchanged to deactivate.
        peripherals[address]?.deactivate(activate)
    }

    fun writeToPeripheral(address: String, writeMessage: WriteMessage) {
        peripherals[address]?.write(writeMessage)
    }

    class ScanListener : BleScanListener {
        override fun onDeviceFound(device: BleDevice) {
            AppLogger.info("${logTag} onDeviceFound -> $device")
            // Found devices that are not in the registry are ignored.
            peripherals[device.mAddress]?.connect(
                mContext, device.mBluetoothDevice
            )
            // This test uses a null gatt, not state 4, so the scan stops as soon as every active
            // peripheral has a connection object, even one still connecting.
            val peripheralsNotConnected = peripherals.values.filter { it.isActive() && it.gatt == null }
            if (peripheralsNotConnected.isEmpty()) {
                scanner.scanLeDevice(false)
            }
        }

        override fun onScanStateChanged(isScanning: Boolean) {
            AppLogger.info("${logTag} onScan -> $isScanning")
        }

        override fun onScanFinished() {}
    }
}
