package com.telnevio.smartv3.util.websocket.data

import androidx.annotation.Keep
import com.android.mltcode.paycertificationapi.Nullable3

/**
 * Every field is nullable and defaults to null, so an absent value reads as null, not false or
 * empty.
 */
@Keep
data class SortX (

    @Nullable3 val ascending: Boolean? = null,

    @Nullable3 val descending: Boolean? = null,

    @Nullable3 val direction: String? = null,

    @Nullable3 val ignoreCase: Boolean? = null,

    @Nullable3 val nullHandling: String? = null,

    @Nullable3 val property: String? = null
)
