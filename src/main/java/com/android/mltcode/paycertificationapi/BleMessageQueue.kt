/*
 * Serializes BLE GATT operations for one BleConnection so that only one command is in flight at a
 * time. Callers enqueue messages. A background thread takes each message under a single message
 * permit and posts a CommandTask to the main looper. That task starts the GATT call and reruns
 * itself every TIMEOUT_MS until cancelPendingTask frees the permit or its run count is used up.
 * Write payloads go to a second thread that sends them in MTU-sized chunks, one chunk per write
 * permit, which releaseWritePermit hands back. A generation counter that reset bumps makes both
 * threads and any posted task drop work from before the reset.
 */
package com.android.mltcode.paycertificationapi

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothStatusCodes
import android.os.Build
import android.os.Handler
import android.os.Looper
import java.util.UUID
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.Semaphore
import kotlin.NoWhenBranchMatchedException
import kotlin.concurrent.thread

class BleMessageQueue(private val mPeripheral: BleConnection) {

    /**
     * The task that currently holds the message permit; cancelPendingTask uses it to remove the
     * task's scheduled rerun from the main handler.
     */
    @Volatile
    private var mPendingTask: CommandTask? = null

    /**
     * Only reset increments this. Work captures it when it starts and is discarded if the value no
     * longer matches.
     */
    @Volatile
    private var mGeneration = 0

    @Volatile
    private var mRunning = true
    private val mMainHandler = Handler(Looper.getMainLooper())
    private val mPendingMessages: LinkedBlockingDeque<ValueHolder> = LinkedBlockingDeque()
    /**
     * One permit means one GATT command in flight. It is returned by cancelPendingTask and reset,
     * and neither lets the count rise above one.
     */
    private val mMessagePermit = Semaphore(1)
    private val mWriteQueue: LinkedBlockingQueue<WriteMessage> = LinkedBlockingQueue()
    /**
     * Allows one write chunk in flight; releaseWritePermit returns it so the next chunk can go
     * out.
     */
    private val mWritePermit = Semaphore(1)

    /**
     * Starts at construction and runs until stop interrupts it; take blocks while the deque is
     * empty.
     */
    private val bleMessageThread = thread(name = TAG + " BleMessageThread") {
        try {
            while (mRunning) {
                val message = mPendingMessages.take()
                // The generation is read before waiting for the permit, so a reset during the wait
                // is caught by the check below.
                val generation = mGeneration
                mMessagePermit.acquire()
                if (!mRunning) break

                // a reset happened while waiting for the permit: drop the stale message
                if (generation != mGeneration) {
                    mMessagePermit.release()
                    continue
                }

                val task = CommandTask(message)
                mPendingTask = task
                mMainHandler.post(task)
            }
        } catch (_: InterruptedException) {
            BleLogger.d("$TAG BleMessageThread interrupted -> exit")
        }
    }

    private val writeMessageThread = thread(name = TAG + " WriteMessageThread") {
        try {
            while (mRunning) {
                val writeMessage = mWriteQueue.take()
                val generation = mGeneration

                // send the data in chunks, one chunk per write permit
                while (writeMessage.attempts < writeMessage.data.size) {
                    // attempts serves as the byte offset of the next unsent chunk.
                    mWritePermit.acquire()
                    if (!mRunning) break
                    if (generation != mGeneration) {
                        mWritePermit.release()
                        break
                    }

                    val gatt = mPeripheral.getGatt()
                    val service = gatt?.getService(UUID.fromString(mPeripheral.getServiceUuid()))
                    val characteristic =
                        service?.getCharacteristic(UUID.fromString(mPeripheral.getWriteUuid()))

                    var success = false
                    if (gatt != null && characteristic != null) {
                        // The chunk size is the MTU value capped by the bytes left. For example,
                        // 50 bytes with an MTU of 20 go out as 20, 20 and 10, and attempts moves
                        // 0, 20, 40, 50.
                        val chunkSize =
                            mPeripheral.getMtu().coerceAtMost(writeMessage.data.size - writeMessage.attempts)
                        val chunk = ByteArray(chunkSize)
                        writeMessage.data.copyInto(chunk, 0, writeMessage.attempts, writeMessage.attempts + chunkSize)

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            success = gatt.writeCharacteristic(
                                characteristic,
                                chunk,
                                BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                            ) == BluetoothStatusCodes.SUCCESS
                        } else {
                            @Suppress("DEPRECATION")
                            characteristic.setValue(chunk)
                            @Suppress("DEPRECATION")
                            success = gatt.writeCharacteristic(characteristic)
                        }

                        // After a successful write the permit stays taken, so the next acquire
                        // blocks until releaseWritePermit is called.
                        if (success) {
                            writeMessage.attempts += chunkSize
                        }
                    }

                    // A failed write, or a missing gatt or characteristic, drops the rest of this
                    // message and returns the permit so the next queued write can start.
                    if (!success) {
                        BleLogger.d("$TAG writeCharacteristic failed")
                        mWritePermit.release()
                        break
                    }
                }
            }
        } catch (_: InterruptedException) {
            BleLogger.d("$TAG WriteMessageThread interrupted -> exit")
        }
    }

    private inner class CommandTask(val message: ValueHolder) : Runnable {
        /**
         * Captured when the task is created, so a reset before the task runs on the main thread
         * turns it into a no-op.
         */
        val generation: Int = mGeneration

        override fun run() {
            if (!mRunning || generation != mGeneration)
                return

            // value counts the remaining runs, and each run decrements it and reposts after
            // TIMEOUT_MS. With value 2, the command is issued twice, 8 s apart, and the third run
            // sees 0, gives up and frees the permit.
            if (message.value <= 0) {
                cancelPendingTask()
                return
            }

            val gatt: BluetoothGatt? = getPeripheral().getGatt()

            when (message) {
                is BleReadMessage -> {
                    val service = gatt?.getService(UUID.fromString(getPeripheral().getServiceUuid()))
                    val characteristic = service?.getCharacteristic(UUID.fromString(message.uuid))
                    if (gatt != null && characteristic != null && gatt.readCharacteristic(characteristic)) {
                        // wait for callback
                    } else {
                        BleLogger.e("$TAG readCharacteristic failed -> ${message.uuid}")
                        cancelPendingTask()
                        return
                    }
                }

                is WriteMessage -> {
                    // Restarts at the first byte, so a timed rerun resends the whole payload.
                    message.attempts = 0
                    mWriteQueue.add(message)

                    // A write flagged isNeedResponse frees the message permit at once. Other
                    // writes keep it until cancelPendingTask runs or the run count is used up.
                    if (message.isNeedResponse) {
                        cancelPendingTask()
                        return
                    } else {
                        // wait for semaphore
                    }
                }

                is NotifyMessage -> {
                    val service = gatt?.getService(UUID.fromString(getPeripheral().getServiceUuid()))
                    val characteristic = service?.getCharacteristic(UUID.fromString(getPeripheral().getNotifyUuid()))
                    // This is the standard client characteristic configuration descriptor; writing
                    // it turns notifications from the peripheral on or off.
                    val descriptor = characteristic?.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"))
                    var success = false
                    // If the gatt, characteristic or descriptor is missing, the task falls through
                    // to the timed rerun instead of cancelling.
                    if (gatt != null && characteristic != null && descriptor != null) {
                        gatt.setCharacteristicNotification(characteristic, message.enabled)

                        val value = if (message.enabled) {
                            BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                        } else {
                            BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
                        }

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            success =
                                gatt.writeDescriptor(descriptor, value) == BluetoothStatusCodes.SUCCESS
                        } else {
                            @Suppress("DEPRECATION")
                            run {
                                descriptor.setValue(value)
                                success = gatt.writeDescriptor(descriptor)
                            }
                        }

                        if (!success) {
                            BleLogger.d("$TAG writeDescriptor failed -> ${getPeripheral().getNotifyUuid()}")
                            cancelPendingTask()
                            return
                        }
                    }
                }

                is RequestMtuMessage -> {
                    if (gatt?.requestMtu(message.mtu) == true) {
                        // wait for callback
                    } else {
                        BleLogger.d("$TAG requestMtu failed ->")
                        cancelPendingTask()
                        return
                    }
                }

                is BleConnPriorityRequest -> {
                    // No result is awaited for connection priority: the permit is freed whether or
                    // not the request started.
                    if (gatt?.requestConnectionPriority(message.priority) == true) {
                        // wait for callback
                    } else {
                        BleLogger.d("$TAG requestConnectionPriority failed ->")
                    }

                    cancelPendingTask()
                    return
                }

                else -> {
                    throw NoWhenBranchMatchedException()
                }
            }


            // Only operations that wait for a callback reach this point. The rerun keeps the
            // permit held until it is cancelled or value reaches zero.
            message.value -= 1
            mMainHandler.postDelayed(this, TIMEOUT_MS)
        }
    }

    fun getPeripheral(): BleConnection {
        return mPeripheral
    }

    /**
     * When no task is pending, this only restores the message permit to one.
     */
    @Synchronized
    fun cancelPendingTask() {
        mPendingTask?.let {
            mMainHandler.removeCallbacks(it)
            mPendingTask = null
        }
        if (mMessagePermit.availablePermits() == 0) {
            mMessagePermit.release()
        }
    }

    /**
     * Stopping is permanent: both threads exit on interruption and are never restarted, so this
     * instance cannot be reused.
     */
    @Synchronized
    fun stop() {
        BleLogger.d("$TAG -> release")
        mRunning = false
        reset()
        bleMessageThread.interrupt()
        writeMessageThread.interrupt()
    }

    /**
     * Leaves exactly one permit, whatever the count was before.
     */
    private fun resetSemaphore(semaphore: Semaphore) {
        semaphore.drainPermits()
        semaphore.release()
    }

    /**
     * The generation is bumped first so that threads already past take discard their message. Then
     * every posted task is removed, both queues are emptied and each semaphore is restored to one
     * permit.
     */
    @Synchronized
    fun reset() {
        BleLogger.d("$TAG -> reset")
        mGeneration++
        mMainHandler.removeCallbacksAndMessages(null)
        mPendingTask = null
        mPendingMessages.clear()
        mWriteQueue.clear()
        resetSemaphore(mMessagePermit)
        resetSemaphore(mWritePermit)
    }

    /**
     * An isNeedResponse write jumps to the head of the deque and runs before messages queued
     * earlier; all other messages are handled in order.
     */
    fun enqueue(message: ValueHolder) {
        if (message is WriteMessage && message.isNeedResponse) {
            mPendingMessages.putFirst(message)
        } else {
            mPendingMessages.add(message)
        }
    }

    /**
     * The check keeps extra calls from raising the permit count above one.
     */
    @Synchronized
    fun releaseWritePermit() {
        if (mWritePermit.availablePermits() == 0) {
            mWritePermit.release()
        }
    }

    companion object {
        private val TAG: String? = BleMessageQueue::class.simpleName
        /**
         * Delay in milliseconds between reruns of a command that is still waiting for its
         * callback.
         */
        const val TIMEOUT_MS = 8000L
    }
}
