package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * The watch wants to reply to an SMS with a quick reply.
 */
data class BleSMSQuickReply(
    var mPhone: String = "",
    var mContent: String = ""
) : BleWritable() {

    companion object {
        const val ITEM_LENGTH = 88
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mPhone = readString(24)
        mContent = readString(64)
    }

    override fun encode() {
        super.encode()
        writeStringWithFix(mPhone, 24)
        writeStringWithFix(mContent, 64)
    }
}
