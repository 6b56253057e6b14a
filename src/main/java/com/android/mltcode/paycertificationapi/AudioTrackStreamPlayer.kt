/*
 * Plays 16 kHz mono 16-bit PCM through one streaming AudioTrack that is built when the object is
 * created and is never rebuilt. writePcm pushes bytes with blocking writes, startPlay and
 * stopAndFlush do nothing unless the track initialized, and after release the object cannot play
 * again.
 */
package com.android.mltcode.paycertificationapi

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import com.smart.opus.OpusConstants
import com.smart.opus.SmartOpus

/**
 * 直接接收 PCM，再播放音频的类
 */
class AudioTrackStreamPlayer {
    // 例如使用 16000 Hz 采样率，单声道
    val sampleRate = 16000
    val channelConfig = AudioFormat.CHANNEL_OUT_MONO
    val audioFormat = AudioFormat.ENCODING_PCM_16BIT

    // 根据采样率、声道数和采样位深选择最小缓冲区（这里偏位深16bits，字节数计算与实际可有偏差）
    val minBufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat)
    
    private val TAG = "AudioTrackStreamPlayer"

    val bufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat)

    /**
     * Uses minBufferSize as its buffer, and every method below shares this single track.
     */
    val audioTrack = AudioTrack(
        AudioManager.STREAM_MUSIC,
        sampleRate,
        channelConfig,
        audioFormat,
        minBufferSize,
        AudioTrack.MODE_STREAM
    )
    
    private val opusDecoder by lazy { 
        SmartOpus()
    }
    
    /**
     * 解码 Opus 数据并写入音频播放器
     * @param data Opus 编码的音频数据
     */
    private fun decodeAndWrite(data: ByteArray) {
        val frameSize = OpusConstants.FrameSize.fromValue(1920)
        val decoded = opusDecoder.decode(data, frameSize)
        
        // 如果有解码后的 PCM 数据，写入播放器
        decoded?.let { pcmData ->
            audioTrack.write(pcmData, 0, pcmData.size)
        }
    }

    /**
     * 启动播放器：准备好PCM 数据后可以调用这个方法开始播放。
     */
    fun startPlay() {
        AppLogger.log("$TAG 准备先播放")
        if (audioTrack.state != AudioTrack.STATE_INITIALIZED) return  
        // play() is called only when the track is not already playing, so repeated startPlay calls
        // just log.
        if (audioTrack.playState != AudioTrack.PLAYSTATE_PLAYING) {
            AppLogger.log("$TAG 开始播放")
            audioTrack.play()
        }
    }

    /**
     * 释放资源，在不再需要播放音频时调用。
     */
    fun release() {
        audioTrack.release()
    }

    /**
     * 暂停 / 停止播放
     */
    fun stopAndFlush() {
        if (audioTrack.state != AudioTrack.STATE_INITIALIZED) return
        // A paused or stopped track is left as it is, so its queued data is not flushed.
        if (audioTrack.playState == AudioTrack.PLAYSTATE_PLAYING) {
            audioTrack.stop()
            // flush会丢弃还未播放的缓冲区数据
            audioTrack.flush()
        }
    }


    /**
     * 接收新的 PCM 数据并写入到 AudioTrack 中进行播放
     */
    fun writePcm(pcmData: ByteArray) {
        AppLogger.log("PlaySize:" + pcmData.size)
        // 循环写，处理部分写入的情况
        var offset = 0
        while (offset < pcmData.size) {
            val remaining = pcmData.size - offset
            // A blocking write may accept fewer bytes than asked; e.g. for 3200 bytes with 2048
            // accepted, offset becomes 2048 and the next pass writes the remaining 1152.
            val written = audioTrack.write(pcmData, offset, remaining, AudioTrack.WRITE_BLOCKING)
            // Zero or a negative error code ends the loop, and the rest of the chunk is not
            // written.
            if (written <= 0) {
                // 写入失败或结束，跳出循环
                break
            }
            offset += written
        }
    }
}
