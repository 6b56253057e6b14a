/*
 * Acts as a Transport that writes audio to a new local file instead of a connection. attach
 * creates the writer at a fresh path and starts its coroutine; send, flush and close forward to
 * it, and do nothing before attach.
 */
package com.telnevio.smartv3.util.audio_recorder

import kotlinx.coroutines.CoroutineScope
import com.android.mltcode.paycertificationapi.Transport
import com.blankj.utilcode.util.PathUtils
import java.io.File
import java.util.UUID

class AudioFileOutputManager(
    private val fileExtension: String = "pcm"
) : Transport {
    private val outputDir = PathUtils.getExternalAppDataPath()
    private var writer: AudioFileStreamWriter? = null

    /**
     * Null until attach; after that, the current file's absolute path.
     */
    override fun getId(): String? = writer?.file?.absolutePath

    override fun attach(scope: CoroutineScope) {
        writer = AudioFileStreamWriter(File(createFilePath())).also {
            it.start(scope)
        }
    }

    private fun createFilePath(): String {
        val timestamp = System.currentTimeMillis()
        // A random suffix keeps two files created in the same millisecond apart.
        val uuid = UUID.randomUUID().toString().take(6)
        val fileName = "${timestamp}_${uuid}"

        return "$outputDir/file/audio/$fileName.$fileExtension"
    }

    override suspend fun flush() {
        writer?.waitWriteAudioAndCancel()
    }

    override suspend fun send(bs: ByteArray) {
        writer?.writeBytes(bs)
    }

    override suspend fun close() {
        writer?.run {
            closeChannel()
            waitWriteAudioAndCancel()
            close()
        }
    }

    /** A file needs no connection. */
    override suspend fun connect() {}

    /**
     * Like close, but without the separate closeChannel call, because the wait closes the channel
     * itself.
     */
    suspend fun closeAudioWrite() {
        writer?.run {
            waitWriteAudioAndCancel()
            close()
        }
    }
}
