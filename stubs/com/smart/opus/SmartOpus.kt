// Stand-in for the vendor's JNI Opus wrapper (com.smart.opus): encodes and decodes Opus frames
// with Concentus (a Java Opus codec); PCM is 16-bit little-endian.
package com.smart.opus

import io.github.jaredmdobson.concentus.OpusApplication
import io.github.jaredmdobson.concentus.OpusDecoder
import io.github.jaredmdobson.concentus.OpusEncoder
import io.github.jaredmdobson.concentus.OpusException

class SmartOpus {
    private var decoder: OpusDecoder? = null
    private var decoderChannels = 1
    private var encoder: OpusEncoder? = null
    private var encoderChannels = 1

    fun decoderInit(sampleRate: OpusConstants.SampleRate, channels: OpusConstants.Channels) {
        decoder = OpusDecoder(sampleRate.value, channels.value)
        decoderChannels = channels.value
    }

    fun encoderInit(sampleRate: OpusConstants.SampleRate, channels: OpusConstants.Channels, application: OpusConstants.Application) {
        val app = if (application.value == OpusConstants.Application.AUDIO) OpusApplication.OPUS_APPLICATION_AUDIO
        else OpusApplication.OPUS_APPLICATION_VOIP
        encoder = OpusEncoder(sampleRate.value, channels.value, app)
        encoderChannels = channels.value
    }

    /** The PCM of one Opus packet, or null when it cannot be decoded. A decoder not set up takes 16 kHz mono. */
    fun decode(data: ByteArray, frameSize: OpusConstants.FrameSize): ByteArray? {
        val dec = decoder ?: OpusDecoder(16000, 1).also { decoder = it; decoderChannels = 1 }
        val pcm = ShortArray(frameSize.value * decoderChannels)
        val samples = try {
            dec.decode(data, 0, data.size, pcm, 0, frameSize.value, false)
        } catch (e: OpusException) {
            return null
        }
        return toBytes(pcm, samples * decoderChannels)
    }

    /** One Opus packet of a frame of PCM, or null without an encoder or on a codec error. */
    fun encode(pcm: ByteArray, frameSize: OpusConstants.FrameSize): ByteArray? {
        val enc = encoder ?: return null
        val samples = ShortArray(frameSize.value * encoderChannels)
        for (i in samples.indices) {
            val lo = pcm.getOrElse(i * 2) { 0 }.toInt() and 0xFF
            val hi = pcm.getOrElse(i * 2 + 1) { 0 }.toInt()
            samples[i] = ((hi shl 8) or lo).toShort()
        }
        val out = ByteArray(1275)
        val length = try {
            enc.encode(samples, 0, frameSize.value, out, 0, out.size)
        } catch (e: OpusException) {
            return null
        }
        return out.copyOf(length)
    }

    fun release() {
        decoder = null
        encoder = null
    }

    private fun toBytes(pcm: ShortArray, count: Int): ByteArray {
        val bytes = ByteArray(count * 2)
        for (i in 0 until count) {
            bytes[i * 2] = pcm[i].toInt().toByte()
            bytes[i * 2 + 1] = (pcm[i].toInt() shr 8).toByte()
        }
        return bytes
    }
}
