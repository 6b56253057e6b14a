/*
 * Holds the token endpoint path and a token record that judges its own expiry by counting
 * expiresIn from expiresAt, which defaults to the moment the record is created.
 */
package com.telnevio.smartv3.biz.fitness_site.hyky

import androidx.annotation.Keep
import java.util.concurrent.TimeUnit

@Keep
object GetTokenHYKY {
    const val URL = "/ac-health-user/oauth/token"

    data class HykyTokenData(
        /**
         * access_token
         */
        var accessToken: String = "",

        /**
         * refresh_token
         */
        var refreshToken: String = "",

        /**
         * token_type
         */
        var tokenType: String = "",

        /**
         * expires_in
         */
        var expiresIn: Long = -1,

        /**
         * expires_at
         */
        var expiresAt: Long = System.currentTimeMillis()
    ) {

        fun isExpired(): Boolean {
            // Adds expiresIn as milliseconds and subtracts a ten-minute margin, so expiresAt
            // 1,000,000 with expiresIn 3,600,000 turns true once the clock passes 4,000,000.
            return System.currentTimeMillis() > (expiresAt + expiresIn - TimeUnit.MINUTES.toMillis(10))
        }

    }
}
