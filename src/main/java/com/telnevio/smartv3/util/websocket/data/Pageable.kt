/*
 * Paging metadata; every field is nullable and defaults to null, including the SortX list.
 */
package com.telnevio.smartv3.util.websocket.data

import androidx.annotation.Keep

@Keep
data class Pageable(
    val offset: Int?=null,
    val pageNumber: Int?=null,
    val pageSize: Int?=null,
    val paged: Boolean?=null,
    val sort: List<SortX>?=null,
    val unpaged: Boolean?=null
)
