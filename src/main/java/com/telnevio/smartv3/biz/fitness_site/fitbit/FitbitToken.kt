/*
 * Mutable holder for token fields; every property defaults to an empty string or zero, so a
 * no-argument instance exists.
 */
package com.telnevio.smartv3.biz.fitness_site.fitbit

internal data class FitbitToken(
        var access_token: String = "",
        var expires_in: Int = 0,
        var refresh_token: String = "",
        var expires_at: Long = 0L,
        var token_type: String = "",
        var user_id: String = ""
)
