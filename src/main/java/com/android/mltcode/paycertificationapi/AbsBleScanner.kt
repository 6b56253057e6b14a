/*
 * Base for Bluetooth LE scanners: subclasses implement scanLeDevice to start or stop a scan, and
 * the with* setters configure duration, filter, mode, enabled flag and listener, each returning
 * this for chaining. scheduleStop posts stopRunnable on a main-looper handler so that
 * scanLeDevice(false) runs after stopDelay seconds, and cancelStopDelay withdraws it.
 */
package com.android.mltcode.paycertificationapi

import android.bluetooth.BluetoothAdapter
import android.os.Handler
import android.os.Looper
import com.brinomex.baseble.scanner.ScanMode
import java.util.UUID

abstract class AbsBleScanner(val serviceUuids: Array<UUID>? = null) {
    val handler = Handler(Looper.getMainLooper())

    /**
     * One shared instance, so removeCallbacks in cancelStopDelay matches exactly what scheduleStop
     * posted.
     */
    private val stopRunnable = Runnable {
        scanLeDevice(false)
    }

    /**
     * 扫描持续时间
     */
    private var stopDelay = DEFAULT_DELAY

    /**
     * 设备过滤器
     */
    var filter: DeviceFilter? = null

    /**
     * 扫描模式
     */
    var scanMode = ScanMode.BALANCED

    /**
     * 扫描监听
     */
    var callback: BleScanListener? = null

    /**
     * 是否在扫描
     */
    @Volatile
    var scanning = false

    /**
     * 是否允许扫描
     */
    @Volatile
    var enabled = true
        /**
         * Writable only inside this class; callers change it through withEnabled.
         */
        private set

    /**
     * Null on a device without Bluetooth support.
     */
    val adapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()

    open fun reset() {
        scanLeDevice(false)
        callback = null
    }

    abstract fun scanLeDevice(enable: Boolean)

    fun withStopDelay(stopDelay: Int): AbsBleScanner {
        this.stopDelay = stopDelay
        return this
    }

    fun withFilter(filter: DeviceFilter): AbsBleScanner {
        this.filter = filter
        return this
    }

    fun withScanMode(mode: ScanMode): AbsBleScanner {
        this.scanMode = mode
        return this
    }

    fun withEnabled(enabled: Boolean): AbsBleScanner {
        this.enabled = enabled
        return this
    }

    fun withCallback(callback: BleScanListener?): AbsBleScanner {
        this.callback = callback
        return this
    }

    fun cancelStopDelay() {
        AppLogger.log("AbsBleScanner -> removeStop")
        handler.removeCallbacks(stopRunnable)
    }

    fun scheduleStop() {
        AppLogger.log("AbsBleScanner -> stopScanDelay $stopDelay")
        // stopDelay is in seconds: the default of 10 posts the stop 10000 ms later.
        handler.postDelayed(stopRunnable, (stopDelay * 1000).toLong())
    }


    companion object {
        const val DEFAULT_DELAY = 10
    }
}
