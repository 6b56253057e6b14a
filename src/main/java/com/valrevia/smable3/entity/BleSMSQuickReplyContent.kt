/*
 * Maps one quick-reply text and its id, inherited from BleIdObject, to a 65-byte record. The
 * record is a one-byte id, then the text in a fixed 64-byte field.
 */
package com.valrevia.smable3.entity


/**
 * One quick reply text.
 */
data class BleSMSQuickReplyContent(
    var mContent: String = ""
) : BleIdObject() {

    companion object {
        const val ITEM_LENGTH = 65
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mId = readUInt8()
        mContent = readString(64)
    }

    override fun encode() {
        super.encode()
        writeInt8(mId)
        writeStringWithFix(mContent, 64)
    }
}
