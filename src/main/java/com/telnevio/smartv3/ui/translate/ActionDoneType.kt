package com.telnevio.smartv3.ui.translate

/**
 * Whether an action on a stored record is done; the flag is the value kept in the table
 * (a session's isDelete, a record's status).
 */
enum class ActionDoneType(val flag: Int) {
    INCOMPLETE(0),
    COMPLETE(1),
}
