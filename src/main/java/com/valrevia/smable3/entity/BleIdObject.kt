package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * An entry of a list the watch keeps by id (alarms, schedules, world clocks...): the app
 * creates, updates and deletes single entries by mId, which each entry writes as its first byte.
 */
open class BleIdObject : BleWritable() {
    var mId: Int = 0

    companion object {
        /** The id of a DELETE that removes every entry. */
        const val ID_ALL = 0xFF
    }
}
