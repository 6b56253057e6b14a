package com.android.mltcode.paycertificationapi

import java.io.File
import java.io.FileOutputStream
import java.util.Random

/**
 * Records the watch's Opus packets (20 ms each) as they arrive into an Ogg Opus file at [path],
 * one packet a page (OpusOggEncoder's page writer). Ogg Opus counts time at 48 kHz whatever the
 * rate of the recording.
 */
class RecordingSession(private val path: String) {
    private var out: FileOutputStream? = null
    private val serial = Random().nextInt()
    private var packets = 0
    private var pages = 2
    private var pending: ByteArray? = null

    fun start(channelCount: Int, sampleRate: Int) {
        File(path).parentFile?.mkdirs()
        out = FileOutputStream(path).also { OpusOggEncoder.writeOpusHeaders(it, channelCount, serial, 0) }
    }

    fun writeAudio(packet: ByteArray) {
        val stream = out ?: return
        pending?.let { write(stream, it, false) }
        pending = packet
    }

    fun stop() {
        val stream = out ?: return
        pending?.let { write(stream, it, true) }
        pending = null
        stream.close()
        out = null
    }

    private fun write(stream: FileOutputStream, packet: ByteArray, last: Boolean) {
        packets++
        OpusOggEncoder.writeOggPageInternal(stream, packet, false, last, FRAME_SAMPLES_48K * packets, packets + 1, serial, pages++)
    }

    companion object {
        private const val FRAME_SAMPLES_48K = 960L
    }
}
