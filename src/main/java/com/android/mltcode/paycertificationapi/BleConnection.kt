/*
 * Manages one GATT link to a BLE peripheral: connect opens it, and GattCallback moves the internal
 * state from connected to notification-enabled to MTU-negotiated through updateState. After
 * service discovery the callback queues a notify request and then an MTU request on the
 * RequestQueue. Each completion advances the state and calls cancelPendingTask so the queue can go
 * on to the next task. Writes are accepted only in state 4. Incoming notification chunks gather in
 * a shared buffer and are assembled into messages according to the listener's verifyPacket result,
 * while status calls to the listener are posted to the main thread.
 */
package com.android.mltcode.paycertificationapi

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.brinomex.baseble.abh.AbhBleCentral
import com.brinomex.baseble.connector.AbsBleConnector
import com.brinomex.baseble.data.mHexString

class BleConnection(
    val name: String,
    val address: String,
    val serviceUuid: String,
    val notifyUuid: String,
    val writeUuid: String,
    val transport: Int = BluetoothDevice.TRANSPORT_LE,
) {
    /**
     * Collapses the internal state into three outward values: 1 (state 1) stays 1, 4 becomes 2,
     * and 0, 2 and 3 all read as 0. For example, a link that has discovered services but has not
     * yet negotiated its MTU (state 3) still reports 0.
     */
    val publicState: Int
        get() = when (state) {
            1 -> 1
            4 -> 2
            else -> 0
        }

    // Internal states: 0 after a disconnect, 2 once connected, 3 after the descriptor write,
    // 4 once the MTU has been negotiated.
    @Volatile
    var state: Int = 0
        private set

    @Volatile
    var isActive = false
        private set

    @Volatile
    private var released = false
    /**
     * When true, closeConnection disconnects and refreshes the device cache before closing;
     * otherwise it only closes.
     */
    var refreshOnClose = false

    @Volatile
    var gatt: BluetoothGatt? = null
        private set

    var listener: BlePeripheralCallback? = null
    private val requestQueue = RequestQueue(this)
    /**
     * Starts as the size requested in the MTU request and is replaced by the negotiated MTU minus
     * 3 once state 4 is reached.
     */
    var mtu = BufferSizes.chooseBufferSize()
        private set
    /**
     * Holds notification chunks until verifyPacket reports a complete message; it is cleared on
     * entering state 0 or 2.
     */
    private val buffer = BoundedByteArrayOutputStream()
    /**
     * Lazy, so every connect call on this object passes the same callback instance.
     */
    val callback: GattCallback by lazy { GattCallback(this) }
    private val handler = Handler(Looper.getMainLooper())
    @Synchronized
    fun activate() {
        AppLogger.d("$TAG activate -> mActive=$isActive, mReleased=$released")
        // Once release has run, the connection can never be reactivated.
        if (released) {
            AppLogger.w("$TAG activate after released, ignored")
            return
        }
        isActive = true
    }

    @Synchronized
    fun deactivate(closeConnection: Boolean) {
        AppLogger.d("$TAG deactivate -> mActive=$isActive, closeConnection=$closeConnection")
        isActive = false
        if (closeConnection) {
            closeConnection()
        }
    }

    @Synchronized
    fun release() {
        AppLogger.d("$TAG release ->")
        // Set before deactivating, so an activate call that waits on the lock afterwards is
        // ignored.
        released = true
        deactivate(true)
        requestQueue.stop()
    }

    @Synchronized
    fun startQueue() {
        // Does nothing until the MTU has been negotiated.
        if (state != 4) return
        requestQueue.cancelPendingTask()
    }

    @SuppressLint("MissingPermission")
    @Synchronized
    fun write(writeMessage: WriteMessage) {
        // Empty payloads and writes made before state 4 are dropped silently rather than queued.
        if (state != 4 || writeMessage.data.isEmpty()) return
        requestQueue.enqueue(writeMessage)
    }

    fun refreshDeviceCache() {
        try {
            // Looks up refresh on BluetoothGatt by reflection; any exception, including a missing
            // method, is logged and swallowed.
            BluetoothGatt::class.java.getMethod("refresh")?.let {
                val success = (it.invoke(gatt) as Boolean)
                AppLogger.i("$TAG refreshDeviceCache -> $success")
            }
        } catch (e: Exception) {
            AppLogger.w("$TAG refreshDeviceCache -> $e")
            e.printStackTrace()
        }
    }

    @SuppressLint("MissingPermission")
    @Synchronized
    fun closeConnection() {
        AppLogger.d("$TAG closeConnection ")
        // Does nothing if there is no GATT. Otherwise it always closes and clears it, so a later
        // connect can create a new one.
        gatt?.run {
            if (refreshOnClose) {
                disconnect()
                refreshDeviceCache()
            }
            close()
            gatt = null
        }
    }

    @SuppressLint("MissingPermission")
    fun connect(context: Context, bluetoothDevice: BluetoothDevice) {
        AppLogger.d("$TAG connectGatt -> mBluetoothGatt=$gatt, bluetoothDevice=$bluetoothDevice")
        // A connect while a GATT exists is ignored. If connectGatt throws, gatt stays null and the
        // error is only logged.
        if (gatt == null) {
            try {
                // A transport value of 3 selects BR/EDR; every other value, including the default,
                // connects over LE.
                gatt = if (transport == 3) {
                    bluetoothDevice.connectGatt(
                        context,
                        false,
                        callback,
                        BluetoothDevice.TRANSPORT_BREDR
                    )
                } else {
                    bluetoothDevice.connectGatt(
                        context,
                        false,
                        callback,
                        BluetoothDevice.TRANSPORT_LE
                    )
                }
            } catch (e: Exception) {
                AppLogger.w("$TAG connectGatt $e")
                e.printStackTrace()
            }
        }
    }

    fun postListenerCall(action: (BlePeripheralCallback?) -> Unit) {
        // Runs on the main looper and reads listener when the action runs, not when it is posted.
        handler.post { action(listener) }
    }

    @Synchronized
    fun updateState(newState: Int): Boolean {
        AppLogger.d("$TAG updateState -> state=" + BleStates.toString(newState) + ", mState=" + BleStates.toString(state))
        // Each state may be entered only from its predecessor (0 from 2, 3 or 4, 1 from 0, 2 from
        // 1, 3 from 2, 4 from 3); any other request returns false and changes nothing.
        when (newState) {
            0 -> {
                if (state == 0 || state == 1) return false
                state = newState
                requestQueue.reset()
                buffer.reset()
                // The listener's onMtuChanged receives the same codes as publicState: 0 here, 1 on
                // entering state 1, and 2 on entering state 4.
                postListenerCall { it?.onMtuChanged(this, 0) }
                AbhBleCentral.IoOoX(this)
            }

            1 -> {
                if (state != 0) return false
                state = newState
                postListenerCall { it?.onMtuChanged(this, 1) }
            }

            2 -> {
                if (state != 1) return false
                state = newState
                requestQueue.reset()
                buffer.reset()
            }

            3 -> {
                if (state != 2) return false
                state = newState
            }

            4 -> {
                if (state != 3) return false
                state = newState
                postListenerCall { it?.onMtuChanged(this, 2) }
                AbhBleCentral.IoOoX(this)
            }
        }
        return true
    }

    class GattCallback(private val connection: BleConnection) : BluetoothGattCallback() {

        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            // Anything other than a successful connect, including a failed connect attempt, is
            // treated as a disconnect.
            val success = BluetoothGatt.GATT_SUCCESS == status && newState == BluetoothProfile.STATE_CONNECTED
            AppLogger.i(
                "$TAG onConnectionStateChange -> $success, status=${
                    AbsBleConnector.I0Io(status)
                }, newState=${AbsBleConnector.II0xO0(newState)}"
            )
            if (success) {
                gatt.discoverServices()
                // Keeps a GATT that is already set and adopts the callback's one only when none is
                // held.
                if (connection.gatt == null) {
                    connection.gatt = gatt
                }
                // This takes effect only from state 1. From any other state updateState returns
                // false and the state stays as it was.
                connection.updateState(2)
            } else {
                connection.updateState(0)
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            AppLogger.i("$TAG -> onServicesDiscovered")
            // The notify request goes first. Its descriptor write moves the state to 3, which
            // updateState(4) requires, so an MTU reply that arrived first would be rejected and
            // the mtu would stay unchanged.
            connection.requestQueue.enqueue(NotifyMessage(true))

            connection.requestQueue.enqueue(RequestMtuMessage(connection.mtu))
        }

        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
            AppLogger.i("$TAG onMtuChanged -> mtu=$mtu")
            // The MTU is updated only if the step from 3 to 4 is accepted. For example, a
            // negotiated 247 leaves 244 bytes after the 3-byte ATT header.
            if (connection.updateState(4)) {
                connection.mtu = mtu - 3
                connection.requestQueue.cancelPendingTask()
            }
        }

        override fun onCharacteristicWrite(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            status: Int
        ) {
            AppLogger.i(
                "$TAG onCharacteristicWrite -> ${
                    AbsBleConnector.I0Io(status)
                }, ${characteristic.uuid}, ${characteristic.value.mHexString}"
            )
            // Frees the queue to send the next write, then hands the written bytes to the listener
            // directly on the binder thread.
            connection.requestQueue.releaseWritePermit()
            connection.listener?.onNotify(connection, characteristic.value)
        }

        override fun onCharacteristicRead(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            status: Int
        ) {
            val value = characteristic.value
            val stringValue = characteristic.getStringValue(0)
            AppLogger.i("$TAG onCharacteristicRead -> ${characteristic.uuid}, ${value.mHexString}, $stringValue")
            connection.requestQueue.cancelPendingTask()
        }

        override fun onCharacteristicChanged(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic
        ) {
            AppLogger.i(
                "$TAG onCharacteristicChanged -> ${characteristic.uuid}, ${
                    characteristic.value.mHexString
                }"
            )
            // With no listener the result is null and falls to the else branch, which discards the
            // buffer.
            when (connection.listener?.verifyPacket(
                connection, connection.buffer.toByteArray(), characteristic.value
            )) {
                // Leaves the buffered bytes untouched
                0 -> {
                }

                1 -> {
                    connection.buffer.write(characteristic.value)
                }

                2 -> {
                    connection.buffer.write(characteristic.value)
                    val message = connection.buffer.toByteArray()
                    connection.listener?.onCharacteristicChanged(
                        connection, WriteMessage(message, false)
                    )
                    connection.buffer.reset()
                }

                // Like 2, but the message is flagged true and the current queued task is ended
                // early.
                3 -> {
                    connection.buffer.write(characteristic.value)
                    connection.requestQueue.cancelPendingTask() // 提前结束当前任务, 继续发送下一个数据.
                    val message = connection.buffer.toByteArray()
                    connection.listener?.onCharacteristicChanged(
                        connection, WriteMessage(message, true)
                    )
                    connection.buffer.reset()
                }

                else -> {
                    connection.buffer.reset()
                }
            }
        }

        override fun onDescriptorWrite(
            gatt: BluetoothGatt,
            descriptor: BluetoothGattDescriptor,
            status: Int
        ) {
            AppLogger.i("$TAG -> onDescriptorWrite")
            // Waits one second on the main thread before marking notifications enabled and letting
            // the queue send the MTU request.
            connection.handler.postDelayed({
                connection.updateState(3)
                connection.requestQueue.cancelPendingTask()
            }, 1_000L)
        }
    }

    companion object {
        private val TAG = BleConnection::class.simpleName
    }
}
