package com.telnevio.smartv3.model

/**
 * The newest app version the server offers, as it sends it.
 */
class AppVersion : JsonFieldContainer()
