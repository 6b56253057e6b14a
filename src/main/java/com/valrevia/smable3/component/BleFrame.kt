package com.valrevia.smable3.component

import com.android.mltcode.paycertificationapi.Crc16
import com.brinomex.baseble.data.mHexString
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag

/**
 * One message between the app and the watch, as it goes over the write and notify
 * characteristics (cut into MTU-sized chunks):
 *
 * ```
 * 0     0xAB (MAGIC)
 * 1     flags: FLAG_REPLY (answers the other side's command), FLAG_NAK (the last frame came
 *       in broken: send it again; no payload)
 * 2..3  payload length, big-endian
 * 4..5  CRC-16 of the payload, big-endian
 * 6     sequence number
 * 7     reserved, 0
 * 8..   payload: key (2 bytes, big-endian: BleCommand, key number), BleKeyFlag (1 byte), data
 * ```
 *
 * A reply to a command other than a read carries a status byte (0 = done) as the first data
 * byte; a reply to a read carries what was read.
 */
class BleFrame(
    val mFlags: Int,
    val mSequence: Int,
    val mKey: Int,
    val mBleKeyFlag: BleKeyFlag,
    val mData: ByteArray,
) {
    constructor(flags: Int, sequence: Int, bleKey: BleKey, bleKeyFlag: BleKeyFlag, data: ByteArray) :
        this(flags, sequence, bleKey.mKey, bleKeyFlag, data)

    val mBleKey: BleKey
        get() = BleKey.of(mKey)

    val isReply: Boolean
        get() = mFlags and FLAG_REPLY != 0

    val isNak: Boolean
        get() = mFlags and FLAG_NAK != 0

    /** The status byte of a reply to a command other than a read. */
    val mStatus: Int
        get() = if (mData.isEmpty()) STATUS_FAILED else mData[0].toInt() and 0xFF

    fun encode(): ByteArray {
        val payload = if (isNak) ByteArray(0) else {
            ByteArray(PAYLOAD_HEADER_LENGTH + mData.size).also {
                it[0] = (mKey shr 8).toByte()
                it[1] = mKey.toByte()
                it[2] = mBleKeyFlag.mBleKeyFlag.toByte()
                mData.copyInto(it, PAYLOAD_HEADER_LENGTH)
            }
        }
        val crc = crc16(payload)
        val out = ByteArray(HEADER_LENGTH + payload.size)
        out[0] = MAGIC.toByte()
        out[1] = mFlags.toByte()
        out[2] = (payload.size shr 8).toByte()
        out[3] = payload.size.toByte()
        out[4] = (crc shr 8).toByte()
        out[5] = crc.toByte()
        out[6] = mSequence.toByte()
        payload.copyInto(out, HEADER_LENGTH)
        return out
    }

    override fun toString(): String =
        "BleFrame(flags=0x${Integer.toHexString(mFlags)}, seq=$mSequence, key=$mBleKey, flag=$mBleKeyFlag, data=${mData.mHexString})"

    /** Why a frame was refused. */
    class FrameException(message: String) : Exception(message)

    companion object {
        const val MAGIC = 0xAB
        const val HEADER_LENGTH = 8
        const val PAYLOAD_HEADER_LENGTH = 3
        const val FLAG_REPLY = 0x80
        const val FLAG_NAK = 0x40

        const val STATUS_OK = 0
        const val STATUS_FAILED = 1

        /** Most bytes a frame may carry, as its 16-bit length field allows. */
        const val MAX_PAYLOAD = 0xFFFF

        @JvmStatic
        fun crc16(bytes: ByteArray): Int {
            val crc = Crc16()
            crc.update(bytes, 0, bytes.size)
            return crc.value.toInt() and 0xFFFF
        }

        @JvmStatic
        fun nak(sequence: Int): BleFrame = BleFrame(FLAG_NAK, sequence, 0, BleKeyFlag.NONE, ByteArray(0))

        /** How many bytes the frame that starts [buffer] takes, once its header is there. */
        @JvmStatic
        fun frameLength(buffer: ByteArray): Int =
            if (buffer.size < HEADER_LENGTH) -1
            else HEADER_LENGTH + (((buffer[2].toInt() and 0xFF) shl 8) or (buffer[3].toInt() and 0xFF))

        /** Checks and reads one whole frame. */
        @JvmStatic
        @Throws(FrameException::class)
        fun parse(bytes: ByteArray): BleFrame {
            if (bytes.size < HEADER_LENGTH || (bytes[0].toInt() and 0xFF) != MAGIC) {
                throw FrameException("no frame header: ${bytes.mHexString}")
            }
            if (frameLength(bytes) != bytes.size) {
                throw FrameException("length ${frameLength(bytes) - HEADER_LENGTH} but ${bytes.size - HEADER_LENGTH} payload bytes")
            }
            val flags = bytes[1].toInt() and 0xFF
            val sequence = bytes[6].toInt() and 0xFF
            val payload = bytes.copyOfRange(HEADER_LENGTH, bytes.size)
            val crc = ((bytes[4].toInt() and 0xFF) shl 8) or (bytes[5].toInt() and 0xFF)
            if (crc16(payload) != crc) {
                throw FrameException("checksum 0x${Integer.toHexString(crc)} does not match the payload")
            }
            if (flags and FLAG_NAK != 0) return nak(sequence)
            if (payload.size < PAYLOAD_HEADER_LENGTH) {
                throw FrameException("payload of ${payload.size} bytes has no key")
            }
            val key = ((payload[0].toInt() and 0xFF) shl 8) or (payload[1].toInt() and 0xFF)
            val flag = BleKeyFlag.of(payload[2].toInt() and 0xFF)
            return BleFrame(flags, sequence, key, flag, payload.copyOfRange(PAYLOAD_HEADER_LENGTH, payload.size))
        }
    }
}
