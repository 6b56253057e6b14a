/*
 * User extras nested under "ext" in the global JSON, all as strings.
 */
package com.galnevex.businesssdk.trace.uploader.formatter

internal data class ExtData(
    val brand: String,
    val isMember: String,
    val userid: String,
)
