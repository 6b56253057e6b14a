/*
 * Models one page of translate order items, together with its paging metadata and a list of SortX
 * entries.
 */
package com.telnevio.smartv3.util.websocket.data

import androidx.annotation.Keep
import androidx.annotation.Nullable

/**
 * Every field except totalPages defaults to null; totalPages is a non-null Int defaulting to 1, so
 * it always holds a count even when none is supplied.
 */
@Keep
data class TranslateOrderEntity (

    @Nullable val content: List<TranslateOrderItemEntity>? = null,

    @Nullable val empty: Boolean? = null,

    @Nullable val first: Boolean? = null,

    @Nullable val last: Boolean? = null,

    @Nullable val number: Int? = null,

    @Nullable val numberOfElements: Int? = null,

    @Nullable val pageable: Pageable? = null,

    @Nullable val size: Int? = null,

    @Nullable val sort: List<SortX>? = null,

    @Nullable val totalElements: Int? = null,

    val totalPages: Int = 1

)
