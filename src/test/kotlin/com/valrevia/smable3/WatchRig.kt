package com.valrevia.smable3

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.Utils
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.component.ConnectorManage
import com.valrevia.smable3.entity.BleDeviceInfo
import com.valrevia.smable3.standin.StandInWatch
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/**
 * Puts the stand-in watch within reach of the app under Robolectric's Bluetooth shadows: the
 * adapter is on, the watch advertises its name, and a GATT connection to its address reaches it.
 * The app side is BleConnector as the app builds it, with a clean cache.
 */
class WatchRig(
    val address: String = "C0:FF:EE:00:00:01",
    val name: String = "SW-A1",
    dataKeys: List<Int> = emptyList(),
) {
    val app = RuntimeEnvironment.getApplication()
    val adapter: BluetoothAdapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter

    val watch = StandInWatch(
        BleDeviceInfo(
            mBleName = name,
            mBleAddress = address,
            mPlatform = "Nordic",
            mPrototype = "SW01",
            mFirmwareFlag = "SW01A",
            mDataKeys = dataKeys,
            mIOBufferSize = 64,
        ),
        "1.0.3",
    )

    init {
        Utils.init(app)
        shadowOf(adapter).setEnabled(true)
        val device = adapter.getRemoteDevice(address)
        shadowOf(device).setName(name)
        shadowOf(device).setGattConnectionInterceptor { gatt ->
            val shadowGatt = shadowOf(gatt)
            shadowGatt.addDiscoverableService(watch.mService)
            shadowGatt.allowCharacteristicNotification(watch.mNotifyCharacteristic)
            shadowGatt.setGattCallback(watch.attach(gatt, shadowGatt.gattCallback))
            Handler(Looper.getMainLooper()).post { shadowGatt.notifyConnection(address) }
        }
        BleConnector.closeConnection(true)
        BleConnector.removeHandleCallbackAll()
        // as BleInitializer does; ConnectorManage keeps the first app it is given, a test's own is set
        ReflectionHelpers.setStaticField(ConnectorManage::class.java, "mApp", app)
        BleConnector.Builder(app).build()
        BleCache.mDeviceInfo = null
        BleCache.clear()
        BleConnector.setMTargetAddress("")
    }

    /** The watch's advertisement, as the LE scanner reports it. */
    fun advertise() {
        val record = ReflectionHelpers.callStaticMethod<ScanRecord>(
            ScanRecord::class.java, "parseFromBytes",
            ReflectionHelpers.ClassParameter.from(ByteArray::class.java, watch.advertisement()),
        )
        shadowOf(adapter.bluetoothLeScanner).addScanResult(
            ScanResult(adapter.getRemoteDevice(address), record, -48, System.nanoTime())
        )
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun idleFor(duration: Duration) = shadowOf(Looper.getMainLooper()).idleFor(duration)

    /** Connects to the watch and binds it, as AddDeviceActivity does, until the session is open. */
    fun bind(vararg callbacks: BleHandleCallback) {
        callbacks.forEach { BleConnector.addHandleCallback(it) }
        BleConnector.setAddress(address).connect(true)
        idle()
    }

    fun close() {
        // a watch picked in MultiDeviceManagerActivity is let go: BleConnector talks on its own link again
        ConnectorManage.getMultiDeviceList().map { it.address }.forEach { ConnectorManage.deleteMultiDeviceBleConnector(it ?: "") }
        ReflectionHelpers.setStaticField(BleConnector::class.java, "multiDeviceActiveConnector", null)
        BleCache.activateMultiDeviceActiveBleCache(BleCache)
        ConnectorManage.isMultiDevice = false
        BleConnector.closeConnection(true)
        BleConnector.removeHandleCallbackAll()
        idle()
        // utilcodex keeps the Application it was given; later tests must find their own
        ReflectionHelpers.setStaticField(Utils::class.java, "sApp", null)
    }
}
