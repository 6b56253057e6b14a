/*
 * Wraps a single shareUrl string, which is empty unless one is supplied.
 */
package com.telnevio.smartv3.model

data class TeraBoxShareLink(
    val shareUrl: String = ""
)
