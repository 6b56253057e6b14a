package com.brinomex.baseble.data

/** The bytes as upper-case hex pairs separated by spaces, for logs; "null" for no array. */
val ByteArray?.mHexString: String
    get() = this?.joinToString(" ") { String.format("%02X", it.toInt() and 0xFF) } ?: "null"
