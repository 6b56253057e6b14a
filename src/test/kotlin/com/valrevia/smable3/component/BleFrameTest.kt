/*
 * Checks BleFrame on the plain JVM, with no watch: the checksum against a known value, and that
 * encode then parse gives the same frame back. Also checks that parse throws FrameException for
 * four kinds of damage, and that a golf score survives toByteArray and BleReadable.ofObject.
 */
package com.valrevia.smable3.component

import com.brinomex.baseble.data.BleReadable
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.entity.BleGolfWatchScore
import com.valrevia.smable3.entity.BleWatchScoreSegment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** The framing rules of BleFrame. */
class BleFrameTest {

    @Test
    fun checksumIsCrc16Arc() {
        // "123456789" is the usual check string for CRC-16/ARC, which gives 0xBB3D for it.
        assertEquals(0xBB3D, BleFrame.crc16("123456789".toByteArray()))
    }

    @Test
    fun aFrameReadsBackAsItWasWritten() {
        // The -1 is a byte with its top bit set, and it must come back as -1.
        val data = byteArrayOf(1, 2, 3, -1)
        val bytes = BleFrame(BleFrame.FLAG_REPLY, 7, BleKey.ALARM, BleKeyFlag.CREATE, data).encode()

        // With 4 data bytes, the size must be HEADER_LENGTH plus 3 plus 4. frameLength must read
        // that same total from the bytes.
        assertEquals(BleFrame.HEADER_LENGTH + 3 + data.size, bytes.size)
        assertEquals(bytes.size, BleFrame.frameLength(bytes))
        val frame = BleFrame.parse(bytes)
        assertEquals(BleKey.ALARM, frame.mBleKey)
        assertEquals(BleKeyFlag.CREATE, frame.mBleKeyFlag)
        assertEquals(7, frame.mSequence)
        assertTrue(frame.isReply)
        assertArrayEquals(data, frame.mData)
    }

    @Test
    fun brokenFramesAreRefused() {
        val good = BleFrame(0, 1, BleKey.SEDENTARINESS, BleKeyFlag.UPDATE, byteArrayOf(1, 2, 3)).encode()

        val badMagic = good.copyOf().also { it[0] = 0x55 }
        val badChecksum = good.copyOf().also { it[it.size - 1] = (it[it.size - 1] + 1).toByte() }
        val tooLong = good + byteArrayOf(0)
        // A NAK frame with byte 1 set to 0, the case the test names as having no key.
        val noKey = BleFrame.nak(1).encode().also { it[1] = 0 }

        for (bytes in listOf(badMagic, badChecksum, tooLong, noKey)) {
            assertThrows(BleFrame.FrameException::class.java) { BleFrame.parse(bytes) }
        }
    }

    @Test
    fun aGolfScoreWithShortNamesReadsBackAsItWasWritten() {
        val score = BleGolfWatchScore().apply {
            mCourseId = "C7"; mCourseName = "Pine Links"; mHoleCount = 1; mDifficultyName = "Blue"; mSlope = 113f
            mHoleScores = listOf(BleWatchScoreSegment().apply { mPar = 4; mStrokeCount = 5 })
        }

        // The two scores are compared through toString, so only what toString prints is checked.
        assertEquals(score.toString(), BleReadable.ofObject(score.toByteArray(), BleGolfWatchScore::class.java).toString())
    }
}
