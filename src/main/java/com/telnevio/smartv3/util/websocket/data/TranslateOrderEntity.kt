package com.telnevio.smartv3.util.websocket.data

import androidx.annotation.Keep
import com.android.mltcode.paycertificationapi.Nullable3

/**
 * Every field except totalPages may be null. totalPages is a plain Int that defaults to 1 when not
 * supplied, so it never needs a null check.
 */
@Keep
data class TranslateOrderEntity (

    @Nullable3 val content: List<TranslateOrderItemEntity>? = null,

    @Nullable3 val empty: Boolean? = null,

    @Nullable3 val first: Boolean? = null,

    @Nullable3 val last: Boolean? = null,

    @Nullable3 val number: Int? = null,

    @Nullable3 val numberOfElements: Int? = null,

    @Nullable3 val pageable: Pageable? = null,

    @Nullable3 val size: Int? = null,

    @Nullable3 val sort: List<SortX>? = null,

    @Nullable3 val totalElements: Int? = null,

    val totalPages: Int = 1

)
