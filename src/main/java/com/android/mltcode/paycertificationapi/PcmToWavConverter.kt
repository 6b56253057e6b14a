/*
 * Writes a 44-byte RIFF/WAVE header for uncompressed PCM, then the whole PCM file read into
 * memory.
 */
package com.android.mltcode.paycertificationapi

import android.media.AudioFormat
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Wraps raw PCM in a WAV file: [sampleRate] in Hz, [channelConfig] an AudioFormat.CHANNEL_IN_*
 * value, [audioFormat] an AudioFormat.ENCODING_PCM_* value (e.g. 16000, CHANNEL_IN_MONO = 16,
 * ENCODING_PCM_16BIT = 2).
 */
class PcmToWavConverter(private val sampleRate: Int, private val channelConfig: Int, private val audioFormat: Int) {

    @Throws(IOException::class)
    fun convert(pcmPath: String, wavPath: String) {
        val pcm = File(pcmPath).readBytes()
        // Only CHANNEL_IN_STEREO counts as two channels and only ENCODING_PCM_8BIT as 8 bits; any
        // other value is treated as mono or 16-bit.
        val channels = if (channelConfig == AudioFormat.CHANNEL_IN_STEREO) 2 else 1
        val bits = if (audioFormat == AudioFormat.ENCODING_PCM_8BIT) 8 else 16
        // For example, at 16000 Hz, mono, 16-bit: 16000 × 1 × 16 / 8 = 32000 bytes a second, with
        // a block align of 2.
        val byteRate = sampleRate * channels * bits / 8
        // The RIFF size is 36 plus the data length: the 44-byte header minus the 8 bytes of the
        // RIFF id and size fields.
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + pcm.size).put("WAVE".toByteArray())
            .put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(channels.toShort())
            .putInt(sampleRate).putInt(byteRate).putShort((channels * bits / 8).toShort()).putShort(bits.toShort())
            .put("data".toByteArray()).putInt(pcm.size)
        File(wavPath).apply { parentFile?.mkdirs() }.outputStream().use {
            it.write(header.array())
            it.write(pcm)
        }
    }

    @Throws(IOException::class)
    fun pcmToWav(pcmPath: String, wavPath: String) = convert(pcmPath, wavPath)
}
