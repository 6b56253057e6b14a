/*
 * Holds a numeric fs_id and a dlink string, both defaulting empty.
 */
package com.telnevio.smartv3.model

data class TeraBoxItemDLink(
    val fs_id: Long = 0,
    val dlink: String = ""
)
