package com.telnevio.smartv3.ui.device

import android.app.Application
import android.net.Uri
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.TransferFile
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.FileTransfer
import com.valrevia.smable3.entity.MultipleFileTransfer
import java.io.File

/**
 * Sends the files the user picks (music, e-books) into the watch's "music" folder, one after the
 * other: the folder is announced, then each file's CRC and path, then its bytes as a stream. The
 * screens hear of each file through their [TransferCallback].
 */
object MusicTransferManager {

    interface TransferCallback {
        /** The queue is read and the transfer about to start ([isTaskReady]). */
        fun onTransferReady(index: Int) {}

        fun onTransferStart(index: Int)

        /** [progress] of the file at [index], 0-100. */
        fun onTransferProgress(index: Int, progress: Int)

        fun onFileTransferFinish(index: Int, success: Boolean)

        fun onTransferFailed(index: Int, code: Int, message: String)

        fun onTransferCancel(index: Int)
    }

    private const val TAG = "MusicTransferManager"
    private const val FOLDER = "/music"

    private var app: Application? = null
    private val tasks = mutableListOf<TransferFile>()
    private val callbacks = mutableListOf<TransferCallback>()
    private var index = -1
    private var bytes = ByteArray(0)
    private var ready = false

    /** What the watch's next answer is to: the folder (false) or the file's header (true). */
    private var headerSent = false

    private val link = object : BleHandleCallback {
        override fun onMultiFileTransferResponse(value: Int) {
            if (index !in tasks.indices) return
            if (value != 0) {
                fail(value, "the watch refused the file")
            } else if (!headerSent) {
                headerSent = true
                val header = FileTransfer(mCRC16 = OfflineMapsActivity.calculate(bytes), mFileName = "$FOLDER/${tasks[index].title}", mFileByteArray = bytes)
                BleConnector.sendData(BleKey.MULTIPLE_FILES_CONTROLLER, BleKeyFlag.UPDATE, header.toByteArray())
            } else {
                BleConnector.sendStream(BleKey.FILE_TRANSFER, bytes)
            }
        }

        override fun onStreamProgress(status: Boolean, errorCode: Int, total: Int, completed: Int, bleKey: BleKey) {
            if (bleKey != BleKey.FILE_TRANSFER || index !in tasks.indices) return
            if (!status) {
                fail(errorCode, "the file did not reach the watch")
                return
            }
            val done = index
            callbacks.forEach { it.onTransferProgress(done, if (total == 0) 100 else (completed.toLong() * 100 / total).toInt()) }
            if (completed >= total) {
                callbacks.forEach { it.onFileTransferFinish(done, true) }
                next()
            }
        }

        override fun onCommandSendTimeout(bleKey: BleKey, bleKeyFlag: BleKeyFlag) {
            if (bleKey == BleKey.MULTIPLE_FILES_CONTROLLER && index in tasks.indices) fail(-1, "the watch did not answer")
        }
    }

    fun init(application: Application) {
        app = application
        BleConnector.addHandleCallback(link)
    }

    /** Forgets the queue (a transfer under way stops) and stops hearing the watch. */
    fun reset() {
        if (index in tasks.indices) {
            val stopped = index
            callbacks.forEach { it.onTransferCancel(stopped) }
        }
        tasks.clear()
        index = -1
        bytes = ByteArray(0)
        ready = false
        BleConnector.removeHandleCallback(link)
    }

    fun addCallback(callback: TransferCallback) {
        if (callback !in callbacks) callbacks.add(callback)
    }

    fun removeCallback(callback: TransferCallback) {
        callbacks.remove(callback)
    }

    fun addTask(file: TransferFile) {
        tasks.add(file)
    }

    fun transferList(): List<TransferFile> = tasks.toList()

    fun isTaskReady(): Boolean = ready

    /** Starts with the first file not sent yet; the folder is announced with the queue's size. */
    fun startTransfer() {
        ready = true
        callbacks.forEach { it.onTransferReady(maxOf(index, 0)) }
        if (index in tasks.indices || tasks.isEmpty()) return
        next()
    }

    private fun next() {
        index++
        bytes = ByteArray(0)
        if (index !in tasks.indices) {
            tasks.clear()
            index = -1
            ready = false
            return
        }
        val file = tasks[index]
        val content = try {
            read(file)
        } catch (e: Exception) {
            AppLogger.e("$TAG read ${file.title}: $e")
            fail(-2, e.message ?: e.toString())
            return
        }
        val start = index
        callbacks.forEach { it.onTransferStart(start) }
        bytes = content
        headerSent = false
        BleConnector.addHandleCallback(link)
        // the folder first; the watch's answer leads to the file's header, whose answer to its bytes
        BleConnector.sendData(BleKey.MULTIPLE_FILES_CONTROLLER, BleKeyFlag.CREATE,
            MultipleFileTransfer(mFilesTotalSize = content.size, mFileName = FOLDER).toByteArray())
    }

    private fun fail(code: Int, message: String) {
        val failed = index
        callbacks.forEach { it.onTransferFailed(failed, code, message) }
        callbacks.forEach { it.onFileTransferFinish(failed, false) }
        next()
    }

    private fun read(file: TransferFile): ByteArray {
        val uri = file.uri
        if (uri != null) {
            val resolver = checkNotNull(app) { "not initialised" }.contentResolver
            return checkNotNull(resolver.openInputStream(Uri.parse(uri))) { "cannot open $uri" }.use { it.readBytes() }
        }
        return File(checkNotNull(file.url) { "no file" }).readBytes()
    }
}
