package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * A state of a chat app's link on the watch (mType is the app, as in BleChatMessage): mCommand
 * says what happens (login code, logging in, logged in, failed...), with the account, nickname
 * and text that go with it.
 */
data class BleChatApp(
    var mType: Int = 0,
    var mCommand: Int = 0,
    var mAccount: String = "",
    var mNickName: String = "",
    var mContent: String = "",
) : BleWritable() {

    override val mLengthToWrite: Int
        get() = 2 + ACCOUNT_LENGTH + NAME_LENGTH + CONTENT_LENGTH

    override fun decode() {
        super.decode()
        mType = readUInt8()
        mCommand = readUInt8()
        mAccount = readString(ACCOUNT_LENGTH)
        mNickName = readString(NAME_LENGTH)
        mContent = readString(CONTENT_LENGTH)
    }

    override fun encode() {
        super.encode()
        writeInt8(mType)
        writeInt8(mCommand)
        writeStringWithFix(mAccount, ACCOUNT_LENGTH)
        writeStringWithLimit(mNickName, NAME_LENGTH)
        writeStringWithFix(mContent, CONTENT_LENGTH)
    }

    companion object {
        const val ACCOUNT_LENGTH = 24
        const val NAME_LENGTH = 36
        const val CONTENT_LENGTH = 256
    }
}
