/*
 * Converts a video-call setup record (Wi-Fi credentials, language settings, a command code and two
 * groups of identifier strings) to and from a byte stream of type-length-value fields, using the
 * read and write helpers inherited from BleWritable. encode always writes the command field first,
 * then each non-empty string in a fixed order. mLengthToWrite adds up the same fields, so its
 * total matches what encode writes. decode walks fields until it reads a type byte of zero,
 * filling whichever properties the type codes name. Empty strings are never written, so a decoded
 * object keeps its default empty string for any field the sender left blank.
 */
package com.valrevia.smable3.entity

import com.android.mltcode.paycertificationapi.TextEncodings
import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

// Each field is written as: type (1 byte), length (2 bytes, little endian), value (length bytes).

data class BleVideoCallInfo(
    var mCommand: Int = 0,
    var mWifiName: String = "",
    var mWifiPassword: String = "",
    var mSWAppId: String = "",
    var mSWChannelName: String = "",
    var mSWToken: String = "",
    var mLanguage: String = "",
    var mTargetLanguage: String = "",
    var mWxProductId: String = "",
    var mWxDeviceName: String = "",
    var mWxDeviceSecret: String = "",
    var mWxModelId: String = "",
    var mWxAppId: String = "",
    var mWxTargetOpenId: String = ""
) : BleWritable() {
    /**
     * Each field opens with one of these type codes. The COMMAND values below are what the
     * one-byte TYPE_COMMAND field carries.
     */
    companion object {
        const val TYPE_WIFI_NAME: Int = 0x01
        const val TYPE_WIFI_PASSWORD: Int = 0x02
        const val TYPE_SW_APP_ID: Int = 0x03
        const val TYPE_SW_CHANNEL: Int = 0x04
        const val TYPE_SW_TOKEN: Int = 0x05
        const val TYPE_LANGUAGE: Int = 0x06
        const val TYPE_TARGET_LANGUAGE: Int = 0x07
        const val TYPE_COMMAND: Int = 0x08

        const val TYPE_WX_PRODUCT_ID: Int = 0x09
        const val TYPE_WX_DEVICE_NAME: Int = 0x0A
        const val TYPE_WX_DEVICE_SECRET: Int = 0x0B
        const val TYPE_WX_MODEL_ID: Int = 0x0C
        const val TYPE_WX_APP_ID: Int = 0x0D
        const val TYPE_WX_TARGET_OPEN_ID: Int = 0x0E

        /**
         * Values meant for mCommand; encode writes whatever number is set without checking it
         * against this list.
         */
        const val COMMAND_SW = 0
        const val COMMAND_WX = 1
        const val COMMAND_WX_CALL = 2
        const val COMMAND_WX_CALL_END = 3
    }

    /**
     * The first type byte is read before the loop, so the input is expected to hold at least one
     * field. After each field the next type byte is read, and a value of zero ends decoding.
     */
    override fun decode() {
        super.decode()
        var type = readUInt8()
        do {
            // The two-byte length is read for every field, including the command, before the type
            // decides how it is used.
            val length = readInt16(ByteOrder.LITTLE_ENDIAN)
            when (type) {
                // String fields consume exactly length bytes. Field order in the stream does not
                // matter, and if a type appears twice the later value overwrites the earlier one.
                TYPE_WIFI_NAME -> mWifiName = readString(length, TextEncodings.CHARSET_MAIN)
                TYPE_WIFI_PASSWORD -> mWifiPassword = readString(length, TextEncodings.CHARSET_MAIN)
                TYPE_SW_APP_ID -> mSWAppId = readString(length, TextEncodings.CHARSET_MAIN)
                TYPE_SW_CHANNEL -> mSWChannelName = readString(length, TextEncodings.CHARSET_MAIN)
                TYPE_SW_TOKEN -> mSWToken = readString(length, TextEncodings.CHARSET_MAIN)
                TYPE_LANGUAGE -> mLanguage = readString(length, TextEncodings.CHARSET_MAIN)
                TYPE_TARGET_LANGUAGE -> mTargetLanguage =
                    readString(length, TextEncodings.CHARSET_MAIN)

                // The command is read as a single byte whatever the length says; encode always
                // declares its length as 1, so the two agree.
                TYPE_COMMAND -> mCommand = readUInt8()

                TYPE_WX_PRODUCT_ID -> mWxProductId = readString(length, TextEncodings.CHARSET_MAIN)
                TYPE_WX_DEVICE_NAME -> mWxDeviceName = readString(length, TextEncodings.CHARSET_MAIN)
                TYPE_WX_DEVICE_SECRET -> mWxDeviceSecret = readString(length, TextEncodings.CHARSET_MAIN)
                TYPE_WX_MODEL_ID -> mWxModelId = readString(length, TextEncodings.CHARSET_MAIN)
                TYPE_WX_APP_ID -> mWxAppId = readString(length, TextEncodings.CHARSET_MAIN)
                TYPE_WX_TARGET_OPEN_ID -> mWxTargetOpenId = readString(length, TextEncodings.CHARSET_MAIN)
            }
            // Reading the next type here is what lets a trailing zero byte after the last field
            // stop the loop.
            type = readUInt8()
        } while (type > 0)
    }

    /**
     * Fields are written in the same order and under the same emptiness tests that mLengthToWrite
     * counts. Change both together, or the declared length will not match the bytes written.
     */
    override fun encode() {
        super.encode()
        // The command field is unconditional: type 0x08, then length 1 as the bytes 01 00 in
        // little endian, then the command byte itself.
        writeInt8(TYPE_COMMAND)
        writeInt16(1, ByteOrder.LITTLE_ENDIAN)
        writeInt8(mCommand)

        // An empty string is skipped entirely, type and length included, so no zero-length string
        // field is ever produced.
        if (mWifiName.isNotEmpty()) {
            writeInt8(TYPE_WIFI_NAME)
            // The length is the byte count of the encoded string, not its character count. For
            // example, a value that encodes to 5 bytes gets the length bytes 05 00.
            writeInt16(
                mWifiName.toByteArray(TextEncodings.CHARSET_BYTES).size, ByteOrder.LITTLE_ENDIAN
            )
            writeString(mWifiName, TextEncodings.CHARSET_MAIN)
        }
        if (mWifiPassword.isNotEmpty()) {
            writeInt8(TYPE_WIFI_PASSWORD)
            writeInt16(
                mWifiPassword.toByteArray(TextEncodings.CHARSET_BYTES).size, ByteOrder.LITTLE_ENDIAN
            )
            writeString(mWifiPassword, TextEncodings.CHARSET_MAIN)
        }
        if (mSWAppId.isNotEmpty()) {
            writeInt8(TYPE_SW_APP_ID)
            writeInt16(
                mSWAppId.toByteArray(TextEncodings.CHARSET_BYTES).size, ByteOrder.LITTLE_ENDIAN
            )
            writeString(mSWAppId, TextEncodings.CHARSET_MAIN)
        }
        if (mSWChannelName.isNotEmpty()) {
            writeInt8(TYPE_SW_CHANNEL)
            writeInt16(
                mSWChannelName.toByteArray(TextEncodings.CHARSET_BYTES).size, ByteOrder.LITTLE_ENDIAN
            )
            writeString(mSWChannelName, TextEncodings.CHARSET_MAIN)
        }
        if (mSWToken.isNotEmpty()) {
            writeInt8(TYPE_SW_TOKEN)
            writeInt16(
                mSWToken.toByteArray(TextEncodings.CHARSET_BYTES).size, ByteOrder.LITTLE_ENDIAN
            )
            writeString(mSWToken, TextEncodings.CHARSET_MAIN)
        }
        if (mLanguage.isNotEmpty()) {
            writeInt8(TYPE_LANGUAGE)
            writeInt16(
                mLanguage.toByteArray(TextEncodings.CHARSET_BYTES).size, ByteOrder.LITTLE_ENDIAN
            )
            writeString(mLanguage, TextEncodings.CHARSET_MAIN)
        }
        if (mTargetLanguage.isNotEmpty()) {
            writeInt8(TYPE_TARGET_LANGUAGE)
            writeInt16(
                mTargetLanguage.toByteArray(TextEncodings.CHARSET_BYTES).size,
                ByteOrder.LITTLE_ENDIAN
            )
            writeString(mTargetLanguage, TextEncodings.CHARSET_MAIN)
        }

        // These fields use type codes 0x09 to 0x0E. Their position here only affects byte layout,
        // since decode accepts fields in any order.
        if (mWxProductId.isNotEmpty()) {
            writeInt8(TYPE_WX_PRODUCT_ID)
            writeInt16(
                mWxProductId.toByteArray(TextEncodings.CHARSET_BYTES).size, ByteOrder.LITTLE_ENDIAN
            )
            writeString(mWxProductId, TextEncodings.CHARSET_MAIN)
        }
        if (mWxDeviceName.isNotEmpty()) {
            writeInt8(TYPE_WX_DEVICE_NAME)
            writeInt16(
                mWxDeviceName.toByteArray(TextEncodings.CHARSET_BYTES).size, ByteOrder.LITTLE_ENDIAN
            )
            writeString(mWxDeviceName, TextEncodings.CHARSET_MAIN)
        }
        if (mWxDeviceSecret.isNotEmpty()) {
            writeInt8(TYPE_WX_DEVICE_SECRET)
            writeInt16(
                mWxDeviceSecret.toByteArray(TextEncodings.CHARSET_BYTES).size, ByteOrder.LITTLE_ENDIAN
            )
            writeString(mWxDeviceSecret, TextEncodings.CHARSET_MAIN)
        }
        if (mWxModelId.isNotEmpty()) {
            writeInt8(TYPE_WX_MODEL_ID)
            writeInt16(
                mWxModelId.toByteArray(TextEncodings.CHARSET_BYTES).size, ByteOrder.LITTLE_ENDIAN
            )
            writeString(mWxModelId, TextEncodings.CHARSET_MAIN)
        }
        if (mWxAppId.isNotEmpty()) {
            writeInt8(TYPE_WX_APP_ID)
            writeInt16(
                mWxAppId.toByteArray(TextEncodings.CHARSET_BYTES).size, ByteOrder.LITTLE_ENDIAN
            )
            writeString(mWxAppId, TextEncodings.CHARSET_MAIN)
        }
        if (mWxTargetOpenId.isNotEmpty()) {
            writeInt8(TYPE_WX_TARGET_OPEN_ID)
            writeInt16(
                mWxTargetOpenId.toByteArray(TextEncodings.CHARSET_BYTES).size, ByteOrder.LITTLE_ENDIAN
            )
            writeString(mWxTargetOpenId, TextEncodings.CHARSET_MAIN)
        }
    }

    /**
     * Total number of bytes encode will produce, derived from the same emptiness tests and encoded
     * byte sizes that encode uses.
     */
    override val mLengthToWrite: Int
        get() {
            var length = 0
            // The command field always costs 3 header bytes (1 type, 2 length) plus 1 value byte.
            // For example, if only a Wi-Fi name encoding to 5 bytes is set, the total is 4 + 3 + 5
            // = 12.
            length += 3 + 1
            if (mWifiName.isNotEmpty()) {
                // Each present string adds its 3 header bytes plus the size of its encoded bytes.
                length += 3 + mWifiName.toByteArray(TextEncodings.CHARSET_BYTES).size
            }
            if (mWifiPassword.isNotEmpty()) {
                length += 3 + mWifiPassword.toByteArray(TextEncodings.CHARSET_BYTES).size
            }
            if (mSWAppId.isNotEmpty()) {
                length += 3 + mSWAppId.toByteArray(TextEncodings.CHARSET_BYTES).size
            }
            if (mSWChannelName.isNotEmpty()) {
                length += 3 + mSWChannelName.toByteArray(TextEncodings.CHARSET_BYTES).size
            }
            if (mSWToken.isNotEmpty()) {
                length += 3 + mSWToken.toByteArray(TextEncodings.CHARSET_BYTES).size
            }
            if (mLanguage.isNotEmpty()) {
                length += 3 + mLanguage.toByteArray(TextEncodings.CHARSET_BYTES).size
            }
            if (mTargetLanguage.isNotEmpty()) {
                length += 3 + mTargetLanguage.toByteArray(TextEncodings.CHARSET_BYTES).size
            }
            if (mWxProductId.isNotEmpty()) {
                length += 3 + mWxProductId.toByteArray(TextEncodings.CHARSET_BYTES).size
            }
            if (mWxDeviceName.isNotEmpty()) {
                length += 3 + mWxDeviceName.toByteArray(TextEncodings.CHARSET_BYTES).size
            }
            if (mWxDeviceSecret.isNotEmpty()) {
                length += 3 + mWxDeviceSecret.toByteArray(TextEncodings.CHARSET_BYTES).size
            }
            if (mWxModelId.isNotEmpty()) {
                length += 3 + mWxModelId.toByteArray(TextEncodings.CHARSET_BYTES).size
            }
            if (mWxAppId.isNotEmpty()) {
                length += 3 + mWxAppId.toByteArray(TextEncodings.CHARSET_BYTES).size
            }
            if (mWxTargetOpenId.isNotEmpty()) {
                length += 3 + mWxTargetOpenId.toByteArray(TextEncodings.CHARSET_BYTES).size
            }
            // With every string empty the result is 4, matching the command-only output of encode.
            return length
        }
}
