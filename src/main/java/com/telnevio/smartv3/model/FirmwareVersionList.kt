/*
 * Pairs a mutable total count with a mutable list of FirmwareVersion entries, defaulting to zero
 * and an empty list.
 */
package com.telnevio.smartv3.model

data class FirmwareVersionList(
    var total: Int = 0,
    var data: ArrayList<FirmwareVersion> = arrayListOf(),
) : JsonFieldContainer()
