/*
 * Describes one sort entry; every field is nullable and defaults to null, so it can be built from
 * any subset of values.
 */
package com.telnevio.smartv3.util.websocket.data

import androidx.annotation.Keep
import androidx.annotation.Nullable

@Keep
data class SortX (

    @Nullable val ascending: Boolean? = null,

    @Nullable val descending: Boolean? = null,

    @Nullable val direction: String? = null,

    @Nullable val ignoreCase: Boolean? = null,

    @Nullable val nullHandling: String? = null,

    @Nullable val property: String? = null
)
