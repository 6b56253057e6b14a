package com.telnevio.smartv3.biz.voice.ai

/**
 * Audio kept while the socket is not connected, with the time it arrived.
 */
class TimestampedAudioData(val data: ByteArray, val timestamp: Long)
