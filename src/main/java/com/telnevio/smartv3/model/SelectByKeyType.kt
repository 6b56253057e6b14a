package com.telnevio.smartv3.model

/**
 * A server-side setting looked up by its key (/config/selectByKey).
 */
data class SelectByKeyType(
    var configKey: String = "",
    var configValue: Int = 0,
) : JsonFieldContainer()
