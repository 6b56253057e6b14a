/*
 * Serializes a notification as a category byte, a BleTime, a 32-byte package field, a 32-byte
 * title field, a one-byte content length and the content; mTime is converted through
 * BleTime.ofLocal on encode and back through BleTime.timeInMillis on decode.
 */
package com.valrevia.smable3.entity

import com.android.mltcode.paycertificationapi.TextCharsets
import com.brinomex.baseble.data.BleWritable

/**
 * A phone notification shown on the watch: its category, when it came, the app, title and text
 * (the text is cut to CONTENT_MAX_LENGTH bytes).
 */
data class BleNotification(
    var mCategory: Int = 0,
    var mTime: Long = 0L,
    var mPackage: String = "",
    var mTitle: String = "",
    var mContent: String = "",
) : BleWritable() {

    private val contentLength: Int
        get() = minOf(mContent.toByteArray(TextCharsets.DEFAULT).size, CONTENT_MAX_LENGTH)

    override val mLengthToWrite: Int
        get() = 1 + BleTime.ITEM_LENGTH + PACKAGE_LENGTH + TITLE_LENGTH + 1 + contentLength

    override fun decode() {
        super.decode()
        mCategory = readUInt8()
        mTime = BleTime.timeInMillis(BleTime().apply { mBytes = this@BleNotification.readBytes(BleTime.ITEM_LENGTH); decode() })
        mPackage = readString(PACKAGE_LENGTH)
        mTitle = readString(TITLE_LENGTH)
        // The content length is read unsigned from the byte before it, and CONTENT_MAX_LENGTH 250
        // keeps that length within 0..255.
        mContent = readString(readUInt8())
    }

    override fun encode() {
        super.encode()
        writeInt8(mCategory)
        writeObject(BleTime.ofLocal(mTime))
        writeStringWithFix(mPackage, PACKAGE_LENGTH)
        writeStringWithLimit(mTitle, TITLE_LENGTH)
        // Read once, so the length byte and the written content use the same cut.
        val length = contentLength
        writeInt8(length)
        writeStringWithFix(mContent, length)
    }

    companion object {
        const val CATEGORY_INCOMING_CALL = 1
        const val CATEGORY_MISSED_CALL = 2
        const val CATEGORY_SMS = 3
        const val CATEGORY_EMAIL = 4
        const val CATEGORY_NICK_NAME = 12
        const val CATEGORY_MESSAGE = 127

        const val PACKAGE_LENGTH = 32
        const val TITLE_LENGTH = 32
        const val CONTENT_MAX_LENGTH = 250

        /**
         * Matched against the whole package name; isEmail returns false for null and for any name
         * not in this set.
         */
        private val EMAIL_PACKAGES = setOf(
            "com.google.android.gm",
            "com.microsoft.office.outlook",
            "com.yahoo.mobile.client.android.mail",
            "com.tencent.androidqqmail",
            "com.netease.mail",
            "com.android.email",
            "com.samsung.android.email.provider",
        )

        /** Mail apps put the whole text in EXTRA_BIG_TEXT, so their text is read from there. */
        @JvmStatic
        fun isEmail(packageName: String?): Boolean = packageName != null && packageName in EMAIL_PACKAGES
    }
}
