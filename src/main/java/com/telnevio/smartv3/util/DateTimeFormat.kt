/*
 * Maps stored integer codes to date orders; unknown codes, for example fromType(5), fall back to
 * MMddyyyy.
 */
package com.telnevio.smartv3.util

enum class DateTimeFormat(val type: Int) {
    yyyyMMdd(0),
    ddMMyyyy(1),
    MMddyyyy(2);

    companion object {
        fun fromType(type: Int) = values().firstOrNull { it.type == type } ?: MMddyyyy
    }

}
