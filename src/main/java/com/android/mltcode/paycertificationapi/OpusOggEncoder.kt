/*
 * Converts a file of raw 16-bit mono PCM, treated as 16 kHz, into an Ogg Opus file using Android's
 * MediaCodec Opus encoder. encodePcmToOgg checks the input and works out the playable length. It
 * writes the OpusHead and OpusTags pages through writeOpusHeaders, then feeds 640-byte frames to
 * the codec and puts each encoded packet on its own Ogg page through writeOggPageInternal. Each
 * packet is held back by one step so the last one can carry the end-of-stream flag. Page numbers
 * run on from the header pages, and writeInt32LE and writeInt64LE build the page's little-endian
 * fields.
 */
package com.android.mltcode.paycertificationapi

import android.media.MediaCodec
import android.media.MediaFormat
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Random

/**
 * PCM转OGG Opus编码工具
 */
class OpusOggEncoder {

    /**
     * Fixed encoder settings: mono, 32 kbit/s, with 16 kHz input and 48 kHz used for granule
     * positions and pre-skip.
     */
    companion object {
        const val TAG = "MediaOpusEncoder"
        const val INTERNAL_SAMPLE_RATE = 48000
        const val SAMPLE_RATE_16K = 16000
        const val CHANNEL_COUNT = 1
        const val BITRATE = 32000

        /**
         * 960 samples at 48 kHz and 320 samples at 16 kHz both span 20 ms, which is the frame the
         * loop feeds.
         */
        const val FRAME_SAMPLES_48K = 960
        const val FRAME_SAMPLES_16K = 320
        /**
         * Subtracted from the 48 kHz sample count for the DURATION tag and written into OpusHead
         * as the pre-skip value.
         */
        const val PRE_SKIP = 312

        /**
         * PCM转OGG格式核心方法
         */
        fun encodePcmToOgg(pcmPath: String, oggPath: String): Int {
            // Returns 0 on success and -1 on missing or empty input, any exception, or an empty
            // output file. The handles are declared outside try so that finally can release
            // whatever was opened.
            var codec: MediaCodec? = null
            var fis: FileInputStream? = null
            var fos: FileOutputStream? = null

            try {
                // 1. 校验输入参数
                val pcmFile = File(pcmPath)
                if (!pcmFile.exists() || pcmFile.length() == 0L) {
                    Log.e(TAG, "PCM文件不存在或为空")
                    return -1
                }
                val oggFile = File(oggPath)
                oggFile.parentFile?.mkdirs()
                if (oggFile.exists()) {
                    oggFile.delete()
                }

                // 2. 动态计算真实时长
                val totalSampleNum16k = pcmFile.length() / 2
                // Example: a 32000-byte file gives 16000 samples, then 48000 at 48 kHz, then 47688
                // after pre-skip, then Math.round(993.5) = 994 ms.
                val totalSampleNum48k = Math.round(totalSampleNum16k.toDouble() * INTERNAL_SAMPLE_RATE / SAMPLE_RATE_16K)
                val playDuration48k = totalSampleNum48k - PRE_SKIP
                // coerceAtLeast keeps the duration at 0 rather than negative for inputs under 104
                // samples (208 bytes).
                val finalDurationMs = Math.round((playDuration48k.coerceAtLeast(0L)).toDouble() * 1000 / INTERNAL_SAMPLE_RATE)

                // 3. MediaCodec初始化
                val mediaFormat = MediaFormat.createAudioFormat(
                    MediaFormat.MIMETYPE_AUDIO_OPUS,
                    SAMPLE_RATE_16K,
                    CHANNEL_COUNT
                ).apply {
                    setInteger(MediaFormat.KEY_BIT_RATE, BITRATE)
                    // 640 bytes is one 20 ms frame, 320 samples of 2 bytes each, which matches
                    // pcmFrameSizeBytes below.
                    setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 640)
                    setInteger(MediaFormat.KEY_PCM_ENCODING, android.media.AudioFormat.ENCODING_PCM_16BIT)
                }

                // Throws when no Opus encoder exists; the catch turns that into -1.
                codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_OPUS)
                codec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
                codec.start()

                fis = FileInputStream(pcmFile)
                fos = FileOutputStream(oggPath)
                // One random serial number is shared by every page of this stream.
                val serialNumber = Random().nextInt()

                // 4. 写入OGG Opus头部包
                writeOpusHeaders(fos, CHANNEL_COUNT, serialNumber, finalDurationMs)

                val inputBuffers = codec.inputBuffers
                val outputBuffers = codec.outputBuffers
                val bufferInfo = MediaCodec.BufferInfo()
                var isInputEnd = false
                var isOutputEnd = false
                var totalEncodedFrames = 0
                val pcmFrameSizeBytes = 640
                val frameReadBuffer = ByteArray(pcmFrameSizeBytes)
                // Pages 0 and 1 are taken by the header pages, so data pages start at 2.
                var pageSeqNum = 2
                // Advances 20000 µs per queued frame, i.e. 20 ms of 16 kHz audio.
                var pcmTimestampUs = 0L

                // 头部包0 + 注释包1，数据包从2开始
                var nextPacketSeqNum: Int = 2
                // 上一帧暂存，待下一帧到来后再写出
                var lastBufferedOggPage: OggPageData? = null

                // 5. 核心转码主循环
                // Runs until the encoder's end-of-stream output, so packets it still holds when the
                // input ends are written too.
                while (!isOutputEnd) {
                    // After end of stream has been queued no more input buffers are requested; -1
                    // skips straight to draining output.
                    val inputBufferIndex = if (isInputEnd) -1 else codec.dequeueInputBuffer(10000)
                    if (inputBufferIndex >= 0) {
                        // Read only once a buffer is free, so a frame is never read and then dropped.
                        val readByte = fis.read(frameReadBuffer)
                        val inputBuffer = inputBuffers[inputBufferIndex]
                        inputBuffer.clear()
                        if (readByte <= 0) {
                            // End of input is signalled with an empty buffer and timestamp 0.
                            codec.queueInputBuffer(inputBufferIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                            isInputEnd = true
                        } else {
                            // A short read is padded with zeros to a full frame. For example, 100
                            // bytes read leaves bytes 100..639 zeroed, so every queued buffer is
                            // 640 bytes.
                            if (readByte < pcmFrameSizeBytes) frameReadBuffer.fill(0, readByte, pcmFrameSizeBytes)
                            inputBuffer.put(frameReadBuffer)
                            codec.queueInputBuffer(inputBufferIndex, 0, pcmFrameSizeBytes, pcmTimestampUs, 0)
                            pcmTimestampUs += 20000L
                        }
                    }

                    // Drains every output buffer that is ready, waiting up to 10 ms for each,
                    // before going back to feed input.
                    var outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, 10000)
                    while (outputBufferIndex >= 0) {
                        // Output buffers with no data, and the codec-config buffers the encoder emits
                        // at start, are released without counting a packet or taking a packet number.
                        if (bufferInfo.size > 0 && (bufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                            val outputBuffer = outputBuffers[outputBufferIndex]
                            val opusFrameData = ByteArray(bufferInfo.size)
                            outputBuffer.get(opusFrameData)

                            // The counter is raised before the granule is computed, so the first
                            // packet ends at 960, the third at 2880.
                            totalEncodedFrames++
                            val currentGranulePos = FRAME_SAMPLES_48K.toLong() * totalEncodedFrames
                            val isCurrentEos = (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0

                            // 写入OGG上一帧
                            lastBufferedOggPage?.let { prevPage ->
                                writeOggPageInternal(
                                    fos!!,
                                    prevPage.data,
                                    false,
                                    false,
                                    prevPage.granulePos,
                                    prevPage.packetNo,
                                    serialNumber,
                                    pageSeqNum++
                                )
                            }

                            // The current packet waits here and is written only once the next
                            // packet arrives or the loop ends.
                            lastBufferedOggPage = OggPageData(
                                data = opusFrameData,
                                granulePos = currentGranulePos,
                                packetNo = nextPacketSeqNum,
                                isEos = isCurrentEos
                            )

                            nextPacketSeqNum++
                        }
                        // The end-of-stream flag ends the outer loop even when that buffer carries
                        // no data.
                        if ((bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) isOutputEnd = true
                        // Releasing returns the buffer to the codec; without it the encoder runs
                        // out of output buffers.
                        codec.releaseOutputBuffer(outputBufferIndex, false)
                        outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, 10000)
                    }
                }

                // EOS尾帧写入
                if (lastBufferedOggPage != null) {
                    // The held packet is written with the end-of-stream bit and a granule equal to
                    // the input's 48 kHz length, not frame count × 960. For example, 33000 bytes
                    // gives 52 padded frames (49920) but a granule of 49500.
                    val lastPage = lastBufferedOggPage!!
                    writeOggPageInternal(
                        fos!!,
                        lastPage.data,
                        false,
                        true,
                        totalSampleNum48k,
                        lastPage.packetNo,
                        serialNumber,
                        pageSeqNum++
                    )
                    Log.i(TAG, "编码完成 | 音频时长: ${finalDurationMs}ms(${finalDurationMs/1000}s) | 总帧数:$totalEncodedFrames")
                }

                // Success is judged only by the file having any bytes at all.
                fos.flush()
                if (oggFile.length() != 0L) return 0
                Log.e(TAG, "编码失败，输出文件为空")
                return -1
            } catch (e: Exception) {
                // Any failure after the input check, including codec errors, is logged and
                // reported as -1.
                Log.e(TAG, "编码异常:${e.message}", e)
                return -1
            } finally {
                // Runs on every return path, including the early ones inside try.
                releaseResources(codec, fis, fos)
            }
        }

        /** OGG Opus头部包 */
        fun writeOpusHeaders(fos: FileOutputStream, channelCount: Int, serialNumber: Int, durationMs: Long) {
            // 19-byte OpusHead: magic, version 1, channel count, 16-bit pre-skip, a four-byte
            // input-rate field, a two-byte output gain and a one-byte mapping family.
            val head = byteArrayOf(
                0x4F.toByte(), 0x70.toByte(), 0x75.toByte(), 0x73.toByte(), 0x48.toByte(), 0x65.toByte(), 0x61.toByte(), 0x64.toByte(), // OpusHead
                0x01.toByte(),
                channelCount.toByte(),
                0x38.toByte(), 0x01.toByte(), // 312小端
                0x80.toByte(), 0xBB.toByte(), 0x00.toByte(), 0x00.toByte(),
                0x00.toByte(), 0x00.toByte(), 0x00.toByte()
            )

            val vendorStr = "libopus 1.4"
            // The only user comment holds the playable length in milliseconds that encodePcmToOgg
            // computed.
            val durationComment = "DURATION=$durationMs"
            val vendorBytes = vendorStr.toByteArray()
            val durationBytes = durationComment.toByteArray()
            val fieldCount = 1

            // Layout: 8-byte magic, vendor length, vendor, comment count, comment length, comment.
            // With an 11-byte vendor and "DURATION=994" this is 8+4+11+4+4+12 = 43 bytes.
            val comments = ByteArray(8 + 4 + vendorBytes.size + 4 + 4 + durationBytes.size)
            "OpusTags".toByteArray().copyInto(comments, 0)
            writeInt32LE(comments, 8, vendorBytes.size)
            vendorBytes.copyInto(comments, 12)
            writeInt32LE(comments, 12 + vendorBytes.size, fieldCount)
            writeInt32LE(comments, 16 + vendorBytes.size, durationBytes.size)
            durationBytes.copyInto(comments, 20 + vendorBytes.size)

            // granule_position=0，包0→包1序号递增
            writeOggPageInternal(fos, head, true, false, 0, 0, serialNumber, 0)
            writeOggPageInternal(fos, comments, false, false, 0, 1, serialNumber, 1)
        }

        // 固定serial为随机值，page_number全局递增
        fun writeOggPageInternal(
            fos: FileOutputStream,
            payload: ByteArray,
            isFirstPage: Boolean,
            isLastPage: Boolean,
            granulePosition: Long,
            packetSeqNum: Int, // 包序号（全局递增，不重置）
            serialNumber: Int, // 固定随机序列号
            pageSeqNum: Int    // 页序号（全局递增）
        ) {
            // 空负载也占用一个分段
            val segmentTableLen = if (payload.isEmpty()) 1 else (payload.size + 254) / 255
            // Segment count is ceil(size/255). For example, 600 bytes needs 3 lacing values (255,
            // 255, 90), and the page is 27 + 3 + 600 = 630 bytes.
            val pageTotalLen = 27 + segmentTableLen + payload.size
            val page = ByteArray(pageTotalLen)

            // 写入OGG头
            "OggS".toByteArray().copyInto(page, 0)
            page[4] = 0x00.toByte() // version
            // Bit 0x02 marks the first page of the stream and 0x04 marks the last one.
            var headerType = 0x00.toByte()
            if (isFirstPage) headerType = (headerType.toInt() or 0x02).toByte()
            if (isLastPage) headerType = (headerType.toInt() or 0x04).toByte()
            page[5] = headerType
            // Fixed offsets: granule at 6, serial at 14, page sequence at 18, checksum at 22,
            // segment count at 26.
            writeInt64LE(page, 6, granulePosition)
            writeInt32LE(page, 14, serialNumber) // 固定serial
            writeInt32LE(page, 18, pageSeqNum)   // 全局递增page_number
            writeInt32LE(page, 22, 0)            // CRC预留
            page[26] = segmentTableLen.toByte()

            // 写入分段表
            var remainPayloadLen = payload.size
            var segmentTableOffset = 27
            // Each lacing value is min(remaining, 255), so only the final value can be less than
            // 255.
            for (i in 0 until segmentTableLen) {
                val segLen = remainPayloadLen.coerceAtMost(255)
                page[segmentTableOffset++] = segLen.toByte()
                remainPayloadLen -= segLen
            }

            // The payload starts right after the segment table, at 27 + segmentTableLen.
            payload.copyInto(page, segmentTableOffset)
            // The checksum is computed only after the whole page is built, because it covers the
            // header, the segment table and the payload, with the checksum field still zero. Ogg's
            // CRC-32: polynomial 0x04C11DB7, initial 0, unreflected, no final xor.
            var crc = 0
            for (b in page) {
                crc = crc xor ((b.toInt() and 0xFF) shl 24)
                // crc < 0 tests the top bit of the signed Int, i.e. whether a 1 is shifted out and
                // the polynomial must be xored in.
                repeat(8) { crc = if (crc < 0) (crc shl 1) xor 0x04C11DB7 else crc shl 1 }
            }
            // The checksum is stored little-endian like the other fields, over the zero written
            // earlier.
            writeInt32LE(page, 22, crc)
            fos.write(page)
        }

        /**
         * Least significant byte first. For example, 312 becomes 0x38, 0x01, 0x00, 0x00.
         */
        fun writeInt32LE(data: ByteArray, offset: Int, value: Int) {
            data[offset] = (value and 0xFF).toByte()
            data[offset + 1] = ((value shr 8) and 0xFF).toByte()
            data[offset + 2] = ((value shr 16) and 0xFF).toByte()
            data[offset + 3] = ((value shr 24) and 0xFF).toByte()
        }

        /**
         * Same byte order over eight bytes, used for the page granule position.
         */
        fun writeInt64LE(data: ByteArray, offset: Int, value: Long) {
            data[offset] = (value and 0xFF).toByte()
            data[offset+1] = ((value shr 8) and 0xFF).toByte()
            data[offset+2] = ((value shr 16) and 0xFF).toByte()
            data[offset+3] = ((value shr 24) and 0xFF).toByte()
            data[offset+4] = ((value shr 32) and 0xFF).toByte()
            data[offset+5] = ((value shr 40) and 0xFF).toByte()
            data[offset+6] = ((value shr 48) and 0xFF).toByte()
            data[offset+7] = ((value shr 56) and 0xFF).toByte()
        }

        /**
         * Holds one encoded packet with the granule and packet number it will be written with once
         * its successor is known.
         */
        data class OggPageData(
            val data: ByteArray,
            val granulePos: Long,
            val packetNo: Int,
            val isEos: Boolean
        )

        /**
         * Stops the codec before releasing it, then closes both streams. An exception here is
         * logged and not rethrown, so the result already returned stands.
         */
        private fun releaseResources(codec: MediaCodec?, fis: FileInputStream?, fos: FileOutputStream?) {
            try {
                codec?.stop()
                codec?.release()
                fis?.close()
                fos?.close()
            } catch (e: Exception) {
                Log.e(TAG, "资源释放异常", e)
            }
        }
    }
}
