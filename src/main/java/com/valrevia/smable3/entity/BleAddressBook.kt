package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleAddressBook(
    var mAddBook: List<BleContactPerson> = mutableListOf()
) : BleWritable() {

    override fun encode() {
        super.encode()
        writeList(mAddBook)
    }

    override fun decode() {
        super.decode()
        val list = mutableListOf<BleContactPerson>()
        // Each contact takes a fixed 40-byte record.
        mBytes?.let {
            // Integer division drops any partial record at the end: 85 bytes give 2 contacts, and
            // the last 5 bytes are never read.
            for (i in 0 until it.size / BleContactPerson.ITEM_LENGTH) {
                val readable = BleContactPerson::class.java.newInstance()
                readable.mBytes = readBytes(BleContactPerson.ITEM_LENGTH)
                readable.decode()
                list.add(readable)
            }
        }
        mAddBook = list
    }

    /**
     * Must stay in step with the 40-byte record (ITEM_LENGTH) that decode reads for each contact.
     */
    override val mLengthToWrite: Int
        get() = mAddBook.size * BleContactPerson.ITEM_LENGTH
}
