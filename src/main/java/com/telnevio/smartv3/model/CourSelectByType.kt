/*
 * Serializable dictionary entry; its code, sort, label, value and type strings all default to
 * empty.
 */
package com.telnevio.smartv3.model

import java.io.Serializable

data class CourSelectByType(
    val dictCode: String = "",
    val dictSort: String = "",
    val dictLabel: String = "",
    val dictValue: String = "",
    val dictType: String = "",
) : JsonFieldContainer(), Serializable
