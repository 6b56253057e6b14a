/*
 * Packs a contact's name and phone number into a fixed 40-byte record for BLE writes and reads one
 * back; decode and encode take the same fields in the same order, so the two must change together.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleContactPerson(var mName: String = "", var mPhone: String = "") : BleWritable() {
    companion object {
        private const val NAME_LENGTH = 24
        private const val PHONE_LENGTH = 16
        /**
         * 24 name bytes plus 16 phone bytes gives 40.
         */
        const val ITEM_LENGTH = NAME_LENGTH + PHONE_LENGTH
    }

    override val mLengthToWrite get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mName = readString(NAME_LENGTH)
        mPhone = readString(PHONE_LENGTH)
    }

    override fun encode() {
        super.encode()
        writeStringWithFix(mName, NAME_LENGTH)
        writeStringWithFix(mPhone, PHONE_LENGTH)
    }

    override fun toString(): String {
        return "BleContactPerson(mName=$mName, mPhone='$mPhone')"
    }
}
