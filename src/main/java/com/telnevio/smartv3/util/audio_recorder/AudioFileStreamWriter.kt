/*
 * Buffers audio chunks in a bounded channel and writes them to a file from one coroutine launched
 * by start. writeBytes suspends once 100 chunks are waiting, and chunks sent after the channel
 * closes are dropped. waitWriteAudioAndCancel closes the channel and joins the consumer, which
 * exits after draining the queue; close then flushes and closes the stream.
 */
package com.telnevio.smartv3.util.audio_recorder

import com.android.mltcode.paycertificationapi.AsyncByteWriter
import com.android.mltcode.paycertificationapi.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream

class AudioFileStreamWriter(
    val file: File
) : AsyncByteWriter {
    private val audioChannel = Channel<ByteArray>(100)
    private var writeJob: Job? = null
    /**
     * Opened on first write or close; without append mode it overwrites any existing content of
     * the file.
     */
    private val fileStream: FileOutputStream by lazy { FileOutputStream(file) }
    private val bufferedStream: BufferedOutputStream by lazy { BufferedOutputStream(fileStream) }

    init {
        // 1. 确保文件存在
        if (!file.exists()) {
            file.parentFile?.mkdirs()
            file.createNewFile()
        }
    }

    override suspend fun writeBytes(bs: ByteArray) {
        // Chunks that arrive after flush or close are dropped.
        try {
            audioChannel.send(bs)
        } catch (e: ClosedSendChannelException) {
        }
    }

    // Closes the channel so no more audio is accepted
    fun closeChannel() = audioChannel.close()

    /**
     * Errors are printed, not rethrown.
     */
    override fun close() {
        try {
            bufferedStream.run {
                flush()
                close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun start(scope: CoroutineScope) {
        writeJob = scope.launch(CoroutineDispatchers.unconfinedDispatcher) {
            // Ends only once the channel is closed and empty.
            for (bytes in audioChannel) {
                bufferedStream.write(bytes)
            }
        }
    }

    suspend fun waitWriteAudioAndCancel() {
        closeChannel()
        writeJob?.join()
        writeJob = null
    }
}
