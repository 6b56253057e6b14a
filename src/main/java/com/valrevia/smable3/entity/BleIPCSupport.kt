/*
 * Decodes a fixed-layout capability record from a BLE payload into integer flags and two
 * resolution lists. decode reads each field in sequence, so the order of reads defines the byte
 * layout and must match the sender. The two bitmask fields become enum lists through the nested
 * fromMask helpers.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable
import java.nio.ByteOrder

data class BleIPCSupport(
    var mSupportP2P: Int = 0,
    var mSupportOrientation: Int = 0,
    var mSupportedVideoResolution: List<VideoResolution> = emptyList(),
    var mSupportVideoCalls: Int = 0,
    var mSupportWeChatCall: Int = 0,
    var mSupportLiveVideo: Int = 0,
    var mSupportedAIImageResolution: List<AIImageResolution> = emptyList(),
    var mSupportAlipay: Int = 0,
    var mSupportHttpProtocolVersion: Int = 0

) : BleReadable() {
    override fun decode() {
        super.decode()
        mSupportP2P = readUInt8()
        mSupportOrientation = readUInt8()
        // Eight little-endian bytes; bit n set selects the entry whose value is n, so a mask of 9
        // yields VR_100WP25 and VR_200WP30.
        mSupportedVideoResolution = VideoResolution.fromMask(readInt64(ByteOrder.LITTLE_ENDIAN))
        // two bytes read and discarded
        readUInt16(ByteOrder.LITTLE_ENDIAN)
        mSupportVideoCalls = readUInt8()
        mSupportWeChatCall = readUInt8()
        mSupportLiveVideo = readUInt8()
        mSupportedAIImageResolution = AIImageResolution.fromMask(readUInt8())
        mSupportAlipay = readUInt8()
        mSupportHttpProtocolVersion = readUInt8()
    }

    enum class VideoResolution(val value: Int, val label: String) {
        VR_100WP25(0, "720P/25 FPS"),
        VR_100WP30(1, "720P/30 FPS"),
        VR_200WP20(2, "1080P/20 FPS"),
        VR_200WP30(3, "1080P/30 FPS"),
        VR_500WP20(4, "2K/20 FPS"),
        VR_500WP30(5, "2K/30 FPS"),
        VR_800WP20(6, "4K/20 FPS"),
        VR_800WP30(7, "4K/30 FPS"),
        VR_1300WP20(8, "4K/20 FPS"),
        VR_1300WP30(9, "4K/30 FPS"),
        VR_400WP30(10, "2K/30 FPS");

        companion object {
            // each resolution is supported when the bit at its value is set in the mask
            fun fromMask(mask: Long): List<VideoResolution> = entries.filter { (1L shl it.value) and mask != 0L }
            /**
             * Unknown values fall back to VR_100WP25, so of(11) returns it.
             */
            fun of(value: Int) = entries.firstOrNull { it.value == value } ?: VR_100WP25
        }
    }

    companion object {
        /**
         * Matches the bytes decode reads: 1+1+8+2+1+1+1+1+1+1 = 18.
         */
        const val ITEM_LENGTH = 18
    }

}
