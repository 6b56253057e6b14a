/*
 * Converts a guided workout to and from a variable-length record: its id, a 32-byte title, a
 * 128-byte description, a repeat byte, a segment count byte and that many fixed-size
 * BleCoachingSegment records. decode reads the count before it builds the list, and encode writes
 * mSegments.size in the same place, which keeps the two paired.
 */
package com.valrevia.smable3.entity

/**
 * A coaching (guided workout): title, description, how often its segments repeat, and the
 * segments.
 */
data class BleCoaching(
    var mTitle: String = "",
    var mDescription: String = "",
    var mRepeat: Int = 1,
    var mSegments: List<BleCoachingSegment> = emptyList(),
) : BleIdObject() {

    override val mLengthToWrite: Int
        get() = 1 + TITLE_LENGTH + DESCRIPTION_LENGTH + 2 + mSegments.size * BleCoachingSegment.ITEM_LENGTH

    override fun decode() {
        super.decode()
        mId = readUInt8()
        mTitle = readString(TITLE_LENGTH)
        mDescription = readString(DESCRIPTION_LENGTH)
        mRepeat = readUInt8()
        // The count is one unsigned byte, so at most 255 segments are read.
        val count = readUInt8()
        mSegments = List(count) {
            BleCoachingSegment().apply {
                // Each segment decodes from its own slice of BleCoachingSegment.ITEM_LENGTH bytes,
                // so this buffer moves on one segment at a time.
                mBytes = this@BleCoaching.readBytes(BleCoachingSegment.ITEM_LENGTH)
                decode()
            }
        }
    }

    override fun encode() {
        super.encode()
        writeInt8(mId)
        writeStringWithFix(mTitle, TITLE_LENGTH)
        writeStringWithFix(mDescription, DESCRIPTION_LENGTH)
        writeInt8(mRepeat)
        writeInt8(mSegments.size)
        writeList(mSegments)
    }

    companion object {
        const val TITLE_LENGTH = 32
        const val DESCRIPTION_LENGTH = 128
    }
}
