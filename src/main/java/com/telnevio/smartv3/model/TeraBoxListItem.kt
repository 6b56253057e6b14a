/*
 * Value record for one listed entry: id, category, timestamps, name, size, directory flag and
 * path. Serializable lets instances pass through Java object streams.
 */
package com.telnevio.smartv3.model

import java.io.Serializable

data class TeraBoxListItem(
    val fs_id: Long = 0,
    val category: String = "",
    val local_mtime: Long = 0,
    val server_ctime: Long = 0,
    val server_filename: String = "",
    val size: Int = 0,
    val isdir: Int = 0,
    val path: String = ""
) : Serializable
