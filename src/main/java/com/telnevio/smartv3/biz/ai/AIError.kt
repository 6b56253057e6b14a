/*
 * Holds message, type, param and code strings, each defaulting to empty.
 */
package com.telnevio.smartv3.biz.ai

import com.telnevio.smartv3.model.JsonFieldContainer

data class AIError(
    var message: String = "",
    var type: String = "",
    var param: String = "",
    var code: String = "",
) : JsonFieldContainer()
