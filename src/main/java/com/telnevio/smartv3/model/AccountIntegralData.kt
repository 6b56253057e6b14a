package com.telnevio.smartv3.model

/**
 * The account's points (integral) record as the server sends it; the app caches it whole.
 */
class AccountIntegralData : JsonFieldContainer()
